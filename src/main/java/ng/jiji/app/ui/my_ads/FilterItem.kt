/*
 * Describes one filter chip in the my-ads list. Chips match by name, and are counted as changed
 * only when their title or selection differs.
 */
package ng.jiji.app.ui.my_ads

import androidx.annotation.LayoutRes
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class FilterItem(
    val name: String,
    val title: String,
    val selected: Boolean
) : MyAdvertsItem() {
    /**
     * The layout id doubles as the view type that FiltersItemsAdapter inflates.
     */
    override val type: Int
        @LayoutRes get() = R.layout.item_my_ads_filters_filter

    override fun idSameAs(other: Item): Boolean {
        return (other is FilterItem) && (name == other.name)
    }

    override fun contentSameAs(other: Item): Boolean {
        return (other is FilterItem) &&
            (title == other.title) &&
            (selected == other.selected)
    }
}
