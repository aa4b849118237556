/*
 * Pairs a child field with the attribute values fetched for the given value id, or returns null
 * when that lookup returns null.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.adapter.fields.SelectValue

internal suspend fun PostAdViewModel.childValues(
    child: Field,
    valueId: Int?
): Pair<Field, List<SelectValue>>? {
    val virtualValues = getAttributeValues(child, valueId)
    if (virtualValues != null) {
        return child to virtualValues
    }
    return null
}
