/*
 * Builds analytics ad info from the post-ad form fields, using an empty title and zero category or
 * price when a value is missing.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.analytics.events.IAdInfo
import ng.jiji.app.pages.base.adapter.fields.Value

/**
 * Lightweight [IAdInfo] implementation used as analytics context.
 */
class PostAdViewModelAdInfo(
    override val adID: Long,
    fieldsMap: Map<String, Value>,
    categoryId: Int?,
) : IAdInfo {

    /**
     * A title held as any non-string value also yields an empty title.
     */
    override val title: String = (fieldsMap["title"] as? Value.Str)
        ?.value ?: ""
    override val categoryId: Int = categoryId
        ?: 0
    /**
     * Only a numeric price counts; a null number or any other value type gives 0.
     */
    override val priceAmount: Long = when (val p = fieldsMap["price"]) {
        is Value.Num -> p.value?.toLong() ?: 0L
        else -> 0L
    }
    /**
     * These four properties stay null for every instance.
     */
    override val xListingID: String? = null
    override val disableFbEvents: Boolean? = null
    override val adGUID: String? = null
    override val eventParams: String? = null
}
