/*
 * Models the two row kinds of the guides list, the video intro and the tips. Each kind returns its
 * own layout id as its view type, and the adapter uses that id to pick a holder.
 */
package ng.jiji.app.ui.pro_sales.guides

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class GuidesItem : Item {
    data class Info(
        val videoId: String?,
        val videoPreview: String?,
        val title: String,
        val description: String,
    ) : GuidesItem() {
        override val type = R.layout.item_guides_video
        
        override fun idSameAs(other: Item): Boolean {
            // Any two Info rows count as the same item, whatever their fields hold.
            return other is Info
        }
        
        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }
    
    data class Tip(
        val title: String,
        val image: String?,
    ) : GuidesItem() {
        override val type = R.layout.item_guides_guide
        
        override fun idSameAs(other: Item): Boolean {
            // Tips are matched by title, so two tips with equal titles are treated as one item.
            return other is Tip && title == other.title
        }
        
        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }
}
