package ng.jiji.app.ui.base.adapter

import ng.jiji.app.R

/**
 * Item splits one block of items from another in ListAdapter
 */
data class SplitterItem(
    val location: String,
    val endOfBlock: Boolean = true
) : Item {
    override val type: Int = R.layout.item_splitter

    /**
     * Splitters are matched by location, and only endOfBlock counts as a content change.
     */
    override fun idSameAs(other: Item): Boolean {
        return (other as? SplitterItem)?.location == location
    }

    override fun contentSameAs(other: Item): Boolean {
        return (other as? SplitterItem)?.endOfBlock == endOfBlock
    }
}
