/*
 * Models the two kinds of row in the leave-feedback image list, an add card and an uploaded image,
 * each giving its layout as view type plus the identity and content checks used for diffing.
 */
package ng.jiji.app.ui.feedbacks.leave

import ng.jiji.app.R
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class LeaveFeedbackImageItem : Item {

    data class Add(val showText: Boolean) : LeaveFeedbackImageItem() {
        override val type = R.layout.item_leave_feedback_images_add
        override fun idSameAs(other: Item) = other is Add
        override fun contentSameAs(other: Item) =
            other is Add && showText == other.showText
    }

    data class Image(val image: OpinionsResponse.Opinion.Image) : LeaveFeedbackImageItem() {
        override val type = R.layout.item_leave_feedback_images_image
        override fun idSameAs(other: Item) = other is Image && image.id == other.image.id
        /**
         * An image with the same id but a changed url counts as changed and is rebound.
         */
        override fun contentSameAs(other: Item) = other is Image && image.url == other.image.url
    }
}
