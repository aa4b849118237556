/*
 * A suggestion row for the range filter list. Its layout id doubles as the view type that the
 * adapter switches on.
 */
package ng.jiji.app.pages.search_filters.range

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class RangeFilterSuggestionItem(
    val text: String,
    val adsCount: Int?,
    val from: Long?,
    val to: Long?
) : Item {

    override val type: Int = R.layout.item_range_fillter_suggestion

    /**
     * Rows with equal text count as the same item, so a changed count or bound shows up as a
     * content change.
     */
    override fun idSameAs(other: Item): Boolean =
        other is RangeFilterSuggestionItem && other.text == text

    override fun contentSameAs(other: Item): Boolean =
        other is RangeFilterSuggestionItem && other == this
}
