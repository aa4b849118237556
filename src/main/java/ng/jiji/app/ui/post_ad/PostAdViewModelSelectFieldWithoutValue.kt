/*
 * Starts single selection for a field with no current value, passing null as the value with the
 * given options.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.adapter.fields.SelectValue

internal fun PostAdViewModel.selectFieldWithoutValue(
    field: Field,
    values: List<SelectValue>
) {
    onSelectClicked(
        fieldName = field.name,
        value = null,
        values = values
    )
}
