/*
 * Returns the extended fields for a parent field slug and a chosen value. A cached entry is
 * returned as is; otherwise the fields are fetched from the network. On success, it preselects
 * each unit that has no form value yet, preferring the advert's saved attribute over the unit's
 * selected option. It then passes a copy of the cache with the new entry to
 * setDynamicExtendedFields. Any non-success result returns null and leaves the cache unchanged.
 */
package ng.jiji.app.ui.post_ad

import kotlin.Pair

import ng.jiji.app.api.model.Field
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.Value

internal suspend fun PostAdViewModel.loadExtendedFields(
    extended: Map<Pair<String, Int?>, List<Field>>,
    name: String,
    valueId: Int?,
    categoryId: Int,
    advertId: Long,
): List<Field>? {
    // The cache key pairs the slug with valueId, so a null valueId is its own entry.
    extended[name to valueId]?.let {
        // already loaded
        return it
    }

    // A null valueId is sent as an empty string.
    val value = valueId?.toString()

    showLoading(BaseViewModel.Loading.NON_BLOCKING)
    val result =
        api.loadExtendFields(
            categoryId = categoryId,
            parentFieldSlug = name,
            advertId = advertId,
            valueId = value.orEmpty(),
        )
    showLoading(BaseViewModel.Loading.NONE)

    return when (result) {
        is NetworkResult.Success -> {
            result.result.formFields
                .also { fields ->
                    // preselect the unit of each field that has none yet
                    fields.forEach { field ->
                        val unit = field.optionUnit
                        if (unit != null && formValues.getInt(unit.slug) == null) {
                            // A numeric attribute such as 3.0 becomes 3. A non-numeric attribute
                            // falls back to the unit's selected id.
                            val unitId =
                                (postAdvert?.attributes?.get(unit.slug) as? Number)?.toInt()
                                    ?: unit.selected?.id
                            if (unitId != null) {
                                formValues.set(unit.slug, Value.Num(unit.slug, unitId))
                            }
                        }
                    }
                    // The passed-in map is copied, so the caller's map is not changed.
                    setDynamicExtendedFields(
                        extended.toMutableMap().apply { put(name to valueId, fields) }
                    )
                }
        }

        else -> null
    }
}
