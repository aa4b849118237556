/*
 * Seller opinion thumbnail row matched by id; content always compares equal, so a changed icon
 * under the same id is not rebound.
 */
package ng.jiji.app.ui.feedbacks.seller

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class OpinionImagesItem(
        val id: Long,
        val icon: String,
        val opinionId: Long
) : Item {
    override val type = R.layout.item_seller_feedbacks_opinion_image
    override fun idSameAs(other: Item) = other is OpinionImagesItem && id == other.id
    override fun contentSameAs(other: Item) = true
}
