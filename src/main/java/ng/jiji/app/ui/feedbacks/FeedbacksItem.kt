/*
 * Defines the row types that a feedback list adapter can show. Each variant points to its own
 * layout through type and tells the adapter's diff step two things: whether two rows are the same
 * entry (idSameAs) and whether that entry must be redrawn (contentSameAs). Rows built from an
 * opinion match on the opinion id. Rating, empty, sort and filter rows match any other row of the
 * same class. Several fields are var, so text, like state and reply paging can be set on an
 * existing row.
 */
package ng.jiji.app.ui.feedbacks

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertLeaveFeedbacksResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel

sealed class FeedbacksItem : Item {

    data class AdvertLeaveFeedback(val advert: AdvertLeaveFeedbacksResponse.AdvertLeaveFeedback) : FeedbacksItem() {

        override val type = R.layout.item_feedbacks_advert_leave

        override fun idSameAs(other: Item) = other is AdvertLeaveFeedback
            && advert.advertId == other.advert.advertId

        /**
         * Always true, so once the advert ids match the row is never redrawn, even if other advert
         * fields differ.
         */
        override fun contentSameAs(other: Item) = true

    }

    data class Opinion(
            val opinion: OpinionsResponse.Opinion,
            var comment: String,
            var liked: Boolean,
            var likesCount: Int,
            val canBlock: Boolean,
            var moreReplies: SellerFeedbacksViewModel.MoreReplies? = null
    ) : FeedbacksItem()  {
        override val type = R.layout.item_seller_feedbacks_opinion

        override fun idSameAs(other: Item) = other is Opinion
            && opinion.id == other.opinion.id

        /**
         * Compares the whole opinion by data-class equality plus the mutable fields. canBlock is
         * not compared, so a change in it alone does not count as new content.
         */
        override fun contentSameAs(other: Item): Boolean {
            if (other !is Opinion) return false

            return opinion == other.opinion
                && comment == other.comment
                && liked == other.liked
                && likesCount == other.likesCount
                && moreReplies == other.moreReplies

        }

    }

    data class RatingAndLeaveFeedback(
            val rating: Double,
            val total: Int,
            val canLeaveOpinion: Boolean,
            val showCopyLink: Boolean
    ): FeedbacksItem() {
        override val type: Int = R.layout.item_seller_feedbacks_leave

        /**
         * Any two RatingAndLeaveFeedback rows share an id, so the list holds one such header. Its
         * four fields decide redraws: rating going from 4.5 to 4.6 with the same total keeps the
         * row but rebinds it.
         */
        override fun idSameAs(other: Item) = other is RatingAndLeaveFeedback

        override fun contentSameAs(other: Item): Boolean {
            if (other !is RatingAndLeaveFeedback) return false
            return rating == other.rating
            && total == other.total
            && canLeaveOpinion == other.canLeaveOpinion
            && showCopyLink == other.showCopyLink
        }

    }

    data class Reply(
            val reply: OpinionsResponse.Opinion,
            var comment: String,
            var liked: Boolean,
            var likesCount: Int,
            val canBlock: Boolean,
            val isAdOwner: Boolean = false,
            val isReplyToReply: Boolean,
            var moreReplies: SellerFeedbacksViewModel.MoreReplies?
    ) : FeedbacksItem()  {
        override val type = R.layout.item_seller_feedbacks_reply

        override fun idSameAs(other: Item) = other is Reply
            && reply.id == other.reply.id

        /**
         * Unlike Opinion, this also compares canBlock and isAdOwner. isReplyToReply is still left
         * out of the check.
         */
        override fun contentSameAs(other: Item): Boolean {
            if (other !is Reply) return false

            return reply == other.reply
                && comment == other.comment
                && liked == other.liked
                && likesCount == other.likesCount
                && canBlock == other.canBlock
                && isAdOwner == other.isAdOwner
                && moreReplies == other.moreReplies

        }

    }

    /**
     * A plain class, so equals is identity. Diffing relies only on the overrides below: any
     * EmptyReceived matches another and is never redrawn.
     */
    class EmptyReceived : FeedbacksItem()  {
        override val type = R.layout.item_feedbacks_empty_received

        override fun idSameAs(other: Item) = other is EmptyReceived

        override fun contentSameAs(other: Item) = true

    }

    data class SentFeedback(
            val sent: OpinionsResponse.Opinion,
            var comment: String
    ) : FeedbacksItem()  {
        override val type = R.layout.item_feedbacks_sent_feedback

        /**
         * The id check also requires the same class, so a SentFeedback and a SentComment with an
         * equal opinion id stay separate rows.
         */
        override fun idSameAs(other: Item) = other is SentFeedback
            && sent.id == other.sent.id

        override fun contentSameAs(other: Item): Boolean {
            if (other !is SentFeedback) return false

            return sent == other.sent
                && comment == other.comment
        }

    }

    data class SentComment(
            val sent: OpinionsResponse.Opinion,
            var comment: String
    ) : FeedbacksItem()  {
        override val type = R.layout.item_feedbacks_sent_comment

        override fun idSameAs(other: Item) = other is SentComment
            && sent.id == other.sent.id

        override fun contentSameAs(other: Item): Boolean {
            if (other !is SentComment) return false

            return sent == other.sent
                && comment == other.comment
        }

    }

    /**
     * Works like EmptyReceived, but a class check keeps the two placeholders from ever matching
     * each other.
     */
    class EmptySent : FeedbacksItem()  {
        override val type = R.layout.item_feedbacks_empty_sent

        override fun idSameAs(other: Item) = other is EmptySent

        override fun contentSameAs(other: Item) = true

    }

    data class FeedbackSort(val selected: String) : FeedbacksItem()  {
        override val type = R.layout.item_seller_feedbacks_sort

        /**
         * One sort row per list. Only a change in the selected string makes it rebind.
         */
        override fun idSameAs(other: Item) = other is FeedbackSort

        override fun contentSameAs(other: Item) =  other is FeedbackSort && selected == other.selected

    }

    data class SentFilter(val selected: String) : FeedbacksItem()  {
        override val type = R.layout.item_feedbacks_sent_filter

        /**
         * One filter row per list, rebound when selected changes, just like FeedbackSort.
         */
        override fun idSameAs(other: Item) = other is SentFilter

        override fun contentSameAs(other: Item) =  other is SentFilter && selected == other.selected

    }
}
