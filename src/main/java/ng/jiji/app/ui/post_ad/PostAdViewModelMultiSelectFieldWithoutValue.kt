/*
 * Starts the multi-select flow for a field with nothing chosen, passing an empty selection list
 * along with the options.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.adapter.fields.SelectValue

internal fun PostAdViewModel.multiSelectFieldWithoutValue(
    field: Field,
    values: List<SelectValue>
) {
    onMultiSelectClicked(
        fieldName = field.name,
        list = emptyList(),
        values = values
    )
}
