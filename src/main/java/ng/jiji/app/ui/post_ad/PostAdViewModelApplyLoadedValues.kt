/*
 * Merges loaded values into the form values, then redraws the items.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.pages.base.adapter.fields.Value

internal fun PostAdViewModel.applyLoadedValues(values: Map<String, Value>) {
    formValues.values.putAll(values)
    showItems()
}
