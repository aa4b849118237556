/*
 * List entry for one discount suggestion. Two entries count as the same only when both id and
 * title match, so contents always compare equal.
 */
package ng.jiji.app.ui.my_ads.discount.ad

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class SuggestionItem(
    val id: String,
    val title: String
) : Item {
    override val type = R.layout.item_discount_suggest
    override fun idSameAs(other: Item) = other is SuggestionItem
            && id == other.id && title == other.title
    override fun contentSameAs(other: Item) = true
}
