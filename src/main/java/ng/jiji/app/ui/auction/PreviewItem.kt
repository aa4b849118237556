/*
 * List item for a media preview: two items count as the same item when their URLs match, and as
 * unchanged only while their selection and video flags also match.
 */
package ng.jiji.app.ui.auction

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class PreviewItem(
    val url: String,
    var selected: Boolean,
    val isVideo: Boolean = false,
) : Item {

    override val type: Int = R.layout.item_auction_preview

    override fun idSameAs(other: Item): Boolean {
        return other is PreviewItem && url == other.url
    }

    override fun contentSameAs(other: Item): Boolean {
        return other is PreviewItem && selected == other.selected && isVideo == other.isVideo
    }
}
