/*
 * A car comment row holding a title and a value.
 */
package ng.jiji.app.ui.advert

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class CarCommentItem(
    val title: String,
    val value: String,
): Item {
    override val type: Int = R.layout.item_advert_details_car_comments_comment

    override fun idSameAs(other: Item): Boolean {
        return other is CarCommentItem &&
                title == other.title && value == other.value
    }

    override fun contentSameAs(other: Item): Boolean {
        // Identity already compares both fields, so matching items have equal content.
        return true
    }
}
