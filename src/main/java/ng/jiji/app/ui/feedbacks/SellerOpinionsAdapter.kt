/*
 * Builds the rows of the feedback screens in one RecyclerView adapter, covering received opinions
 * with their replies, sent feedback and comments, sort and filter chips, an advert prompt and
 * empty states. onCreateViewHolder uses the layout resource id as the view type and picks the
 * matching holder. Each holder wires its click listeners once, in init, and fills its views in
 * onBind from a FeedbacksItem subtype. Every tap is turned into an Action object and sent to the
 * one shared OnActionListener, which also receives the clicks from the nested image lists. Colours
 * are resolved once from the constructor's Context and reused by every holder.
 */
package ng.jiji.app.ui.feedbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemFeedbacksAdvertLeaveBinding
import ng.jiji.app.databinding.ItemFeedbacksEmptyReceivedBinding
import ng.jiji.app.databinding.ItemFeedbacksSentCommentBinding
import ng.jiji.app.databinding.ItemFeedbacksSentFeedbackBinding
import ng.jiji.app.databinding.ItemFeedbacksSentFilterBinding
import ng.jiji.app.databinding.ItemSellerFeedbacksLeaveBinding
import ng.jiji.app.databinding.ItemSellerFeedbacksOpinionBinding
import ng.jiji.app.databinding.ItemSellerFeedbacksReplyBinding
import ng.jiji.app.databinding.ItemSellerFeedbacksSortBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksItemsAdapter
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItem
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

/**
 * Holds the listener that all inner holders and the nested OpinionImagesItemsAdapter instances
 * report to, so the host screen handles every click through one onAction entry point.
 */
class SellerOpinionsAdapter(
    context: Context, private val listener: OnActionListener
)
    : ItemsListAdapter() {

    /**
     * Resolved once at construction, so onBind only assigns stored ints and never looks up colour
     * resources again while scrolling.
     */
    private val primary10 = context.getColorCompat(R.color.primary10)
    private val primary50 = context.getColorCompat(R.color.primary50)
    private val primary90 = context.getColorCompat(R.color.primary90)
    private val secondary50 = context.getColorCompat(R.color.secondary50)
    private val neutral10 = context.getColorCompat(R.color.neutral10)
    private val error90 = context.getColorCompat(R.color.error90)
    private val backgroundContent = context.getColorCompat(R.color.background_content)
    private val textPrimary = context.getColorCompat(R.color.text_primary)
    private val textSecondary = context.getColorCompat(R.color.text_secondary)

    /**
     * The view type is the layout id itself, so the view is inflated first from viewType and then
     * matched to its holder. Any layout not listed here is passed to ItemsListAdapter's own
     * onCreateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view: View = parent.inflateAsChild(viewType)

        return when (viewType) {
            R.layout.item_seller_feedbacks_leave -> LeaveFeedbackViewHolder(view)
            R.layout.item_seller_feedbacks_sort -> SortViewHolder(view)
            R.layout.item_seller_feedbacks_opinion -> OpinionViewHolder(view)
            R.layout.item_seller_feedbacks_reply -> ReplyViewHolder(view)

            R.layout.item_feedbacks_sent_filter -> SentFilterViewHolder(view)
            R.layout.item_feedbacks_sent_feedback -> SentViewHolder(view)
            R.layout.item_feedbacks_sent_comment -> SentCommentViewHolder(view)

            R.layout.item_feedbacks_advert_leave -> AdvertLeaveFeedbackViewHolder(view)
            R.layout.item_feedbacks_empty_received -> EmptyReceivedViewHolder(view)
            R.layout.item_feedbacks_empty_sent -> EmptySentViewHolder(view)

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Shows the header with the overall rating and the leave-feedback and copy-link buttons. Each
     * tap sends a fixed Action object that carries no data.
     */
    inner class LeaveFeedbackViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.RatingAndLeaveFeedback>(view) {

        private val binding = ItemSellerFeedbacksLeaveBinding.bind(view)

        /**
         * Listeners are attached once per holder rather than per bind. The item != null checks
         * mean a tap before the first bind sends nothing.
         */
        init {
            binding.ivInfo.setOnClick {
                if (item != null) {
                    listener.onAction(OnFeedbackInfoClick)
                }
            }
            binding.bLeaveFeedback.setOnClick {
                if (item != null) {
                    listener.onAction(OnLeaveFeedbackClick)
                }
            }
            binding.bCopyLink.setOnClick {
                if (item != null) {
                    listener.onAction(OnCopyLinkClick)
                }
            }
        }

        /**
         * Both buttons are hidden or shown on every bind, so a recycled holder never keeps the
         * visibility set for a different item.
         */
        override fun onBind(item: FeedbacksItem.RatingAndLeaveFeedback) {
            binding.vRating.bind(item.rating, item.total)
            binding.bLeaveFeedback.isVisible = item.canLeaveOpinion
            binding.bCopyLink.isVisible = item.showCopyLink
        }
    }

    /**
     * The sort value is one of the three plain string keys the sort chips emit: "newest",
     * "highest" or "lowest".
     */
    data class OnSortClick(val value: String) : Action
    data object OnFeedbackInfoClick : Action
    data object OnLeaveFeedbackClick : Action
    data object OnCopyLinkClick : Action

    /**
     * Shows three sort chips and highlights the one whose key equals the item's selected value.
     */
    inner class SortViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.FeedbackSort>(view) {

        private val binding = ItemSellerFeedbacksSortBinding.bind(view)

        /**
         * These clicks are not gated on a bound item. Each chip always emits its fixed key, even
         * when that chip is already selected.
         */
        init {
            binding.cvNewest.setOnClick {
                listener.onAction(OnSortClick("newest"))
            }
            binding.cvHighest.setOnClick {
                listener.onAction(OnSortClick("highest"))
            }
            binding.cvLowest.setOnClick {
                listener.onAction(OnSortClick("lowest"))
            }
        }

        /**
         * All three chips are restyled on every bind. For example, with selected = "highest" only
         * the highest chip is drawn as selected, and newest and lowest get the unselected style.
         * If selected matches no key, all three look unselected.
         */
        override fun onBind(item: FeedbacksItem.FeedbackSort) {
            showSort("newest", item.selected == "newest")
            showSort("highest", item.selected == "highest")
            showSort("lowest", item.selected == "lowest")
        }

        /**
         * Maps a key to its card, icon and title. Any key other than "highest" or "lowest" falls
         * through to the newest views.
         */
        private fun showSort(sort: String, selected: Boolean) {
            val cv = when (sort) {
                "highest" -> binding.cvHighest
                "lowest" -> binding.cvLowest
                else -> binding.cvNewest
            }
            val iv = when (sort) {
                "highest" -> binding.ivHighestIcon
                "lowest" -> binding.ivLowestIcon
                else -> binding.ivNewestIcon
            }
            val tv = when (sort) {
                "highest" -> binding.tvHighestTitle
                "lowest" -> binding.tvLowestTitle
                else -> binding.tvNewestTitle
            }
            // A selected chip gets the primary10 stroke and fill, a primary90 icon and title, and
            // a visible icon. Unselected chips hide the icon and use the neutral stroke with the
            // content background.
            if (selected) {
                cv.strokeColor = primary10
                cv.setCardBackgroundColor(primary10)
                iv.setColorFilter(primary90)
                iv.isVisible = true
                tv.setTextColor(primary90)
            } else {
                cv.strokeColor = neutral10
                cv.setCardBackgroundColor(backgroundContent)
                iv.setColorFilter(textPrimary)
                iv.isVisible = false
                tv.setTextColor(textPrimary)
            }
        }
    }

    /**
     * isReply tells the listener whether the id in OnLikeClick belongs to an opinion or to a
     * reply. In OnMoreRepliesClick, replyId defaults to null for loads started from an opinion
     * row.
     */
    class OnLikeClick(val id: Long, val value: Boolean, val isReply: Boolean) : Action
    data class OnEditClick(val id: Long) : Action
    class OnHideClick(val id: Long) : Action
    class OnCommentClick(val id: Long) : Action
    class OnMoreRepliesClick(val opinionId: Long, val replyId: Long? = null, val lastId: Long?) :
        Action
    data class OnUserClick(val userId: Int) : Action

    /**
     * Shows one received opinion: author, stars, text, images, like state, and a link to load more
     * replies. The like state lives in mutable fields on the item itself.
     */
    inner class OpinionViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.Opinion>(view) {

        private val binding = ItemSellerFeedbacksOpinionBinding.bind(view)

        init {
            binding.llUser.setOnClick {
                if (item != null) {
                    // Falls back to user id 0 when the item or its opinion is missing at tap time.
                    listener.onAction(OnUserClick(item?.opinion?.userId ?: 0))
                }
            }
            binding.cvEdit.setOnClick {
                item?.opinion?.let {
                    listener.onAction(OnEditClick(it.id))
                }
            }
            binding.cvLike.setOnClick {
                // Toggle the like locally right away, then report it
                item?.let { item ->
                    if (item.liked) item.likesCount--
                    else item.likesCount++
                    item.liked = !item.liked
                    // The item is changed in place before the listener is told. For example, liked
                    // = false with likesCount = 4 becomes liked = true with 5, and OnLikeClick(id,
                    // true, false) is sent. A later rebind of the same item object then shows the
                    // new state.
                    showLike(item.liked, item.likesCount)
                    listener.onAction(OnLikeClick(item.opinion.id, item.liked, false))
                }
            }
            binding.cvComment.setOnClick {
                item?.opinion?.let {
                    listener.onAction(OnCommentClick(it.id))
                }
            }
            // The horizontal image list and its adapter are created once per holder. onBind only
            // submits new items, and image taps go to the same listener.
            binding.rvImages.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = OpinionImagesItemsAdapter(listener)
            }
            binding.cvHide.setOnClick {
                item?.opinion?.let {
                    listener.onAction(OnHideClick(it.id))
                }
            }
            binding.cvMoreReplies.setOnClick {
                item?.moreReplies?.let {
                    listener.onAction(OnMoreRepliesClick(it.opinionId, lastId = it.lastId))
                }
            }
        }

        /**
         * Every view is assigned on each bind, so state from an item this holder showed before
         * does not leak into a recycled row.
         */
        override fun onBind(item: FeedbacksItem.Opinion) {
            binding.vAvatar.loadImage(item.opinion.userAvatarUrl, ImageLoadConfig.avatar())
            binding.tvName.text = item.opinion.userName
            binding.tvEdited.isVisible = item.opinion.edited
            binding.tvDate.text = item.opinion.date
            binding.cvEdit.isVisible = item.opinion.canEdit

            // The subtitle appears only on the viewer's own entries. Type 2 reads as "your
            // comment" and any other type as "your feedback", both lowercased.
            binding.tvSubtitle.isVisible = item.opinion.canEdit
            binding.tvSubtitle.text = when (item.opinion.type) {
                2 -> getString(R.string.your_comment).lowercase()
                else -> getString(R.string.your_feedback).lowercase()
            }

            // A null star count becomes 0, which hides the rating row. For stars = 3, icons 1 to 3
            // get secondary50 and icons 4 and 5 get neutral10.
            val stars = item.opinion.stars ?: 0
            binding.llRating.isVisible = stars > 0
            binding.ivRate1.setColorFilter(
                if (stars >= 1) secondary50 else neutral10
            )
            binding.ivRate2.setColorFilter(
                if (stars >= 2) secondary50 else neutral10
            )
            binding.ivRate3.setColorFilter(
                if (stars >= 3) secondary50 else neutral10
            )
            binding.ivRate4.setColorFilter(
                if (stars >= 4) secondary50 else neutral10
            )
            binding.ivRate5.setColorFilter(
                if (stars >= 5) secondary50 else neutral10
            )

            binding.tvMessage.text = item.comment

            // Null images count as an empty list. When the list is empty, the image row is hidden
            // and nothing new is submitted to it.
            val images = item.opinion.images ?: emptyList()
            binding.rvImages.isVisible = images.isNotEmpty()
            if (images.isNotEmpty()) {
                binding.rvImages.submitList(
                    images.map {
                    // Each image entry carries the opinion id as well as its own id and icon, so
                    // an image tap can be traced back to this opinion.
                    OpinionImagesItem(it.id, it.icon, item.opinion.id)
                })
            }

            // Uses the same showLike as the tap handler, so a bound row and a just-tapped row
            // render likes the same way.
            showLike(item.liked, item.likesCount)

            binding.cvHide.isVisible = item.canBlock

            // Hidden when moreReplies is null. Otherwise the label picks the singular or plural
            // string, for example count 1 gives "1 comment" and count 5 gives "5 comments".
            binding.cvMoreReplies.isGone = item.moreReplies == null
            item.moreReplies?.let {
                val comments = getString(
                    if (it.count == 1) R.string.comment else R.string.comments
                ).lowercase()
                binding.tvReplies.text = String.format("%d %s", it.count, comments)
            }
        }

        /**
         * Sets icon, label and count colours together from the selected flag: primary50 when liked
         * and textSecondary when not. The count text is hidden at zero or below.
         */
        private fun showLike(selected: Boolean, likes: Int) {
            val icon  = if (selected) R.drawable.ic_like_filled else R.drawable.ic_like
            binding.ivLike.setImageDrawable(
                AppCompatResources.getDrawable(ctx, icon)
            )
            binding.ivLike.setColorFilter(if (selected) primary50 else textSecondary)
            binding.tvLike.text = getString(
                if (selected) R.string.liked else R.string.like
            )
            binding.tvLike.setTextColor(if (selected) primary50 else textSecondary)
            binding.tvLikeCount.isVisible = likes > 0
            binding.tvLikeCount.text = "$likes"
            binding.tvLikeCount.setTextColor(if (selected) primary50 else textSecondary)
        }
    }

    /**
     * Shows a reply under an opinion. It mirrors OpinionViewHolder but is indented by depth and
     * marks the advert owner.
     */
    inner class ReplyViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.Reply>(view) {

        private val binding = ItemSellerFeedbacksReplyBinding.bind(view)

        init {
            binding.llUser.setOnClick {
                if (item != null) {
                    // As in the opinion row, falls back to user id 0 if the reply is missing when
                    // tapped.
                    listener.onAction(OnUserClick(item?.reply?.userId ?: 0))
                }
            }
            binding.cvEdit.setOnClick {
                item?.reply?.let {
                    listener.onAction(OnEditClick(it.id))
                }
            }
            binding.cvLike.setOnClick {
                // Toggle the like locally right away, then report it
                item?.let { item ->
                    if (item.liked) item.likesCount--
                    else item.likesCount++
                    item.liked = !item.liked
                    // Changes the item's like state and count in place before reporting.
                    // OnLikeClick is sent with isReply = true so the listener treats the id as a
                    // reply id.
                    showLike(item.liked, item.likesCount)
                    listener.onAction(OnLikeClick(item.reply.id, item.liked, true))
                }
            }
            binding.cvComment.setOnClick {
                item?.reply?.let {
                    listener.onAction(OnCommentClick(it.id))
                }
            }
            binding.rvImages.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = OpinionImagesItemsAdapter(listener)
            }
            binding.cvHide.setOnClick {
                item?.reply?.let {
                    listener.onAction(OnHideClick(it.id))
                }
            }
            // Unlike the opinion row, this passes the reply's replyId, so the listener can load
            // the replies under this specific reply.
            binding.cvMoreReplies.setOnClick {
                item?.moreReplies?.let {
                    listener.onAction(
                        OnMoreRepliesClick(it.opinionId, it.replyId, it.lastId))
                }
            }
        }

        override fun onBind(item: FeedbacksItem.Reply) {
            // The start padding sets the nesting depth: 72dp for a reply to a reply and 40dp
            // otherwise, converted with dpToPx. The other three sides keep their current padding.
            val padding = if (item.isReplyToReply) 72 else 40
            binding.llBackground.setPadding(
                padding.dpToPx(), binding.llBackground.paddingTop,
                binding.llBackground.paddingRight, binding.llBackground.paddingBottom
            )

            binding.vAvatar.loadImage(item.reply.userAvatarUrl, ImageLoadConfig.avatar())
            binding.tvName.text = item.reply.userName
            // If both apply, the advert-owner label wins over "your comment". With neither, the
            // subtitle is hidden and its text set to null.
            binding.tvSubtitle.isVisible = item.isAdOwner || item.reply.canEdit
            binding.tvSubtitle.text = when {
                item.isAdOwner -> getString(R.string.ad_owner).lowercase()
                item.reply.canEdit -> getString(R.string.your_comment).lowercase()
                else -> null
            }
            binding.tvEdited.isVisible = item.reply.edited
            binding.tvDate.text = item.reply.date
            binding.cvEdit.isVisible = item.reply.canEdit

            binding.tvMessage.text = item.comment

            val images = item.reply.images ?: emptyList()
            binding.rvImages.isVisible = images.isNotEmpty()
            if (images.isNotEmpty()) {
                binding.rvImages.submitList(
                    images.map {
                        OpinionImagesItem(it.id, it.icon, item.reply.id)
                    })
            }

            // Like state comes from the item's mutable fields, which the tap handler above may
            // already have changed.
            showLike(item.liked, item.likesCount)

            binding.cvMoreReplies.isGone = item.moreReplies == null
            item.moreReplies?.let {
                val comments = getString(
                    if (it.count == 1) R.string.comment else R.string.comments
                ).lowercase()
                binding.tvReplies.text = String.format("%d %s", it.count, comments)
            }

            binding.cvHide.isVisible = item.canBlock
        }

        /**
         * Same rendering as OpinionViewHolder.showLike, repeated because each holder uses its own
         * binding.
         */
        private fun showLike(selected: Boolean, likes: Int) {
            val icon  = if (selected) R.drawable.ic_like_filled else R.drawable.ic_like
            binding.ivLike.setImageDrawable(
                AppCompatResources.getDrawable(ctx, icon)
            )
            binding.ivLike.setColorFilter(if (selected) primary50 else textSecondary)
            binding.tvLike.text = getString(
                 if (selected) R.string.liked else R.string.like
            )
            binding.tvLike.setTextColor(if (selected) primary50 else textSecondary)
            binding.tvLikeCount.isVisible = likes > 0
            binding.tvLikeCount.text = "$likes"
            binding.tvLikeCount.setTextColor(if (selected) primary50 else textSecondary)
        }
    }

    /**
     * Sent when the adverts icon is tapped, with no advert id attached.
     */
    data object OnAdvertsLeaveFeedbacksClick : Action

    /**
     * Prompts the user to leave feedback on one advert. The row and the button both emit the same
     * OnLeaveFeedbackClick defined in AdvertsLeaveFeedbacksItemsAdapter, carrying the advert id.
     */
    inner class AdvertLeaveFeedbackViewHolder(val view: View) :
        InnerItemViewHolder<FeedbacksItem.AdvertLeaveFeedback>(view) {

        private val binding = ItemFeedbacksAdvertLeaveBinding.bind(view)

        init {
            binding.llAdvert.setOnClick {
                item?.let {
                    listener.onAction(
                        AdvertsLeaveFeedbacksItemsAdapter.OnLeaveFeedbackClick(
                            it.advert.advertId
                        )
                    )
                }
            }
            binding.bLeaveFeedback.setOnClick {
                item?.let {
                    listener.onAction(
                        AdvertsLeaveFeedbacksItemsAdapter.OnLeaveFeedbackClick(
                            it.advert.advertId
                        )
                    )
                }
            }
            // This icon leads to the whole adverts list rather than one advert, so it sends the
            // data-free OnAdvertsLeaveFeedbacksClick.
            binding.ivAdvertsLeaveFeedbacks.setOnClick {
                item?.let {
                    listener.onAction(OnAdvertsLeaveFeedbacksClick)
                }
            }
        }

        /**
         * Only the photo and title are rebound. The click targets read the advert id from the
         * current item when tapped.
         */
        override fun onBind(item: FeedbacksItem.AdvertLeaveFeedback) {
            binding.ivPhoto.loadImage(item.advert.imgUrl)
            binding.tvTitle.text = item.advert.title
        }
    }

    /**
     * Shows the filter chips on the sent tab, using the keys "all", "opinion" and "comment".
     */
    inner class SentFilterViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.SentFilter>(view) {

        private val binding = ItemFeedbacksSentFilterBinding.bind(view)

        /**
         * These clicks are not gated on a bound item, and each chip always emits its own key.
         */
        init {
            binding.cvAll.setOnClick {
                listener.onAction(OnSentFilterClick("all"))
            }
            binding.cvFeedback.setOnClick {
                listener.onAction(OnSentFilterClick("opinion"))
            }
            binding.cvComments.setOnClick {
                listener.onAction(OnSentFilterClick("comment"))
            }
        }

        /**
         * Each chip is restyled on every bind. For example, selected = "comment" highlights only
         * the comments chip.
         */
        override fun onBind(item: FeedbacksItem.SentFilter) {
            showFilter("all", item.selected == "all")
            showFilter("opinion", item.selected == "opinion")
            showFilter("comment", item.selected == "comment")
        }

        /**
         * Any key other than "opinion" or "comment" maps to the all chip. Unlike showSort, this
         * never changes the icon's visibility and only recolours it.
         */
        private fun showFilter(filter: String, selected: Boolean) {
            val cv = when (filter) {
                "opinion" -> binding.cvFeedback
                "comment" -> binding.cvComments
                else -> binding.cvAll
            }
            val iv = when (filter) {
                "opinion" -> binding.ivFeedbackIcon
                "comment" -> binding.ivCommentsIcon
                else -> binding.ivAllIcon
            }
            val tv = when (filter) {
                "opinion" -> binding.tvFeedbackTitle
                "comment" -> binding.tvCommentsTitle
                else -> binding.tvAllTitle
            }
            if (selected) {
                cv.strokeColor = primary10
                cv.setCardBackgroundColor(primary10)
                iv.setColorFilter(primary90)
                tv.setTextColor(primary90)
            } else {
                cv.strokeColor = neutral10
                cv.setCardBackgroundColor(backgroundContent)
                iv.setColorFilter(textPrimary)
                tv.setTextColor(textPrimary)
            }
        }
    }

    /**
     * OnSentStatusClick and OnSentClick carry the id of the sent entry, not of the user it was
     * sent to.
     */
    data class OnSentFilterClick(val filter: String) : Action
    data class OnSentStatusClick(val id: Long) : Action
    data class OnSentClick(val id: Long) : Action

    /**
     * Shows one comment the user has sent, with its moderation status, images and reply count.
     * Tapping the card, edit, or status sends actions carrying the sent id.
     */
    inner class SentCommentViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.SentComment>(view) {

        private val binding = ItemFeedbacksSentCommentBinding.bind(view)

        init {
            binding.cvBackground.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnSentClick(it.id))
                }
            }
            binding.cvEdit.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnEditClick(it.id))
                }
            }
            // The status row and its icon send the same OnSentStatusClick, so either one can be
            // tapped.
            binding.llStatus.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnSentStatusClick(it.id))
                }
            }
            binding.ivStatusIcon.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnSentStatusClick(it.id))
                }
            }
            binding.rvImages.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = OpinionImagesItemsAdapter(listener)
            }
        }

        /**
         * Edit is always shown on sent entries. The subtitle picks the comment or feedback wording
         * from type, where 2 means comment.
         */
        override fun onBind(item: FeedbacksItem.SentComment) {
            binding.vAvatar.loadImage(item.sent.userAvatarUrl, ImageLoadConfig.avatar())
            binding.tvSubtitle.text = when (item.sent.type) {
                2 -> getString(R.string.your_comment_for)
                else -> getString(R.string.your_feedback_for)
            }
            binding.tvName.text = item.sent.userName
            binding.tvEdited.isVisible = item.sent.edited
            binding.tvDate.text = item.sent.date
            binding.cvEdit.isVisible = true

            // The in-review label appears only for status "reviewing".
            binding.tvInReview.isVisible = item.sent.status ==
                    "reviewing"

            binding.llStatus.isVisible = true
            // "active" and "reviewing" render the same "you replied to" line in textSecondary.
            // "declined" shows the rejection text in error90 with the info icon and strikes the
            // message through. "spam" shows the raw status string in the same error style. Any
            // other status hides the status row.
            when (item.sent.status) {
                "active" -> {
                    binding.llStatus.isVisible = true
                    binding.ivStatusIcon.setColorFilter(textSecondary)
                    binding.tvStatusText.text = "${getString(R.string.your_replied_to)} ${item.sent.opinionUserName}"
                    binding.tvStatusText.setTextColor(textSecondary)
                    binding.ivStatusInfo.isVisible = false
                    // Resetting paintFlags to 0 removes any strike-through a reused view kept from
                    // a declined item, but it also clears every other paint flag on this text.
                    binding.tvMessage.paintFlags = 0
                }
                "reviewing" -> {
                    binding.llStatus.isVisible = true
                    binding.ivStatusIcon.setColorFilter(textSecondary)
                    binding.tvStatusText.text = "${getString(R.string.your_replied_to)} ${item.sent.opinionUserName}"
                    binding.tvStatusText.setTextColor(textSecondary)
                    binding.ivStatusInfo.isVisible = false
                    binding.tvMessage.paintFlags = 0
                }
                "declined" -> {
                    binding.llStatus.isVisible = true
                    binding.ivStatusIcon.setColorFilter(error90)
                    binding.tvStatusText.text = getString(R.string.your_comment_was_rejected)
                    binding.tvStatusText.setTextColor(error90)
                    binding.ivStatusInfo.isVisible = true
                    binding.ivStatusInfo.setColorFilter(error90)
                    // strikeThrough is applied before the message text is set below, so the style
                    // is already in place when the text appears.
                    binding.tvMessage.strikeThrough()
                }
                "spam" -> {
                    binding.llStatus.isVisible = true
                    binding.ivStatusIcon.setColorFilter(error90)
                    binding.tvStatusText.text = item.sent.status
                    binding.tvStatusText.setTextColor(error90)
                    binding.ivStatusInfo.isVisible = true
                    binding.ivStatusInfo.setColorFilter(error90)
                    binding.tvMessage.strikeThrough()
                }
                else -> {
                    binding.llStatus.isVisible = false
                    binding.tvMessage.paintFlags = 0
                }
            }

            binding.tvMessage.text = item.comment

            val images = item.sent.images ?: emptyList()
            binding.rvImages.isVisible = images.isNotEmpty()
            if (images.isNotEmpty()) {
                binding.rvImages.submitList(
                    images.map {
                        OpinionImagesItem(it.id, it.icon, item.sent.id)
                    })
            }

            // Hidden when replyCount is 0 or below, although the label is still built. For
            // example, replyCount 3 gives "+3 comments".
            binding.cvMoreReplies.isGone = item.sent.replyCount <= 0

            val comments = getString(
                if (item.sent.replyCount == 1) R.string.comment else R.string.comments
            ).lowercase()
            binding.tvReplies.text = String.format("+%d %s", item.sent.replyCount, comments)
        }
    }

    /**
     * Shows one sent feedback with stars and a moderation state. The layout and click wiring match
     * SentCommentViewHolder, except that the status icon is not separately clickable.
     */
    inner class SentViewHolder(val view: View):
        InnerItemViewHolder<FeedbacksItem.SentFeedback>(view) {

        private val binding = ItemFeedbacksSentFeedbackBinding.bind(view)

        init {
            binding.cvBackground.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnSentClick(it.id))
                }
            }
            binding.llStatus.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnSentStatusClick(it.id))
                }
            }
            binding.cvEdit.setOnClick {
                item?.sent?.let {
                    listener.onAction(OnEditClick(it.id))
                }
            }
            binding.rvImages.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = OpinionImagesItemsAdapter(listener)
            }
        }

        override fun onBind(item: FeedbacksItem.SentFeedback) {
            binding.vAvatar.loadImage(item.sent.userAvatarUrl, ImageLoadConfig.avatar())
            binding.tvSubtitle.text = when (item.sent.type) {
                2 -> getString(R.string.your_comment_for)
                else -> getString(R.string.your_feedback_for)
            }
            binding.tvName.text = item.sent.userName
            binding.tvEdited.isVisible = item.sent.edited
            binding.tvDate.text = item.sent.date
            binding.cvEdit.isVisible = true

            // The combined row appears when there are stars or the entry is in moderation. For
            // example, stars = 0 with status "reviewing" shows the row but keeps the stars hidden,
            // and with that status tvInReview also stays hidden.
            val stars = item.sent.stars ?: 0
            binding.llRatingAndInReview.isVisible = stars > 0
                    || item.sent.status == "on_moderation"
                    || item.sent.status == "reviewing"
            binding.llRating.isVisible = stars > 0
            binding.ivRate1.setColorFilter(
                if (stars >= 1) secondary50 else neutral10
            )
            binding.ivRate2.setColorFilter(
                if (stars >= 2) secondary50 else neutral10
            )
            binding.ivRate3.setColorFilter(
                if (stars >= 3) secondary50 else neutral10
            )
            binding.ivRate4.setColorFilter(
                if (stars >= 4) secondary50 else neutral10
            )
            binding.ivRate5.setColorFilter(
                if (stars >= 5) secondary50 else neutral10
            )

            // Here the in-review label keys on "on_moderation", while the comment holder uses
            // "reviewing".
            binding.tvInReview.isVisible = item.sent.status ==
                    "on_moderation"

            // "declined" shows the rejection text in error90 and strikes the message through.
            // "abuse" uses primary90 and no strike-through. Any other status hides the row and
            // clears the paint flags left by an earlier bind.
            if (item.sent.status == "declined") {
                binding.llStatus.isVisible = true
                binding.tvStatusText.text = getString(R.string.your_feedback_was_rejected)
                binding.tvStatusText.setTextColor(error90)
                binding.ivStatusInfo.isVisible = true
                binding.ivStatusInfo.setColorFilter(error90)
                binding.tvMessage.strikeThrough()
            } else if (item.sent.status == "abuse") {
                binding.llStatus.isVisible = true
                binding.tvStatusText.setTextColor(primary90)
                binding.tvStatusText.text = getString(R.string.your_feedback_was_abused)
                binding.ivStatusInfo.isVisible = true
                binding.ivStatusInfo.setColorFilter(primary90)
                binding.tvMessage.paintFlags = 0
            } else {
                binding.llStatus.isVisible = false
                binding.tvMessage.paintFlags = 0
            }

            // The message comes from item.comment, not from the sent record, and is set after its
            // paint flags are decided.
            binding.tvMessage.text = item.comment

            val images = item.sent.images ?: emptyList()
            binding.rvImages.isVisible = images.isNotEmpty()
            if (images.isNotEmpty()) {
                binding.rvImages.submitList(
                    images.map {
                        OpinionImagesItem(it.id, it.icon, item.sent.id)
                    })
            }
        }
    }

    /**
     * Shows the empty state for received feedback. The copy-link button sends the same
     * OnCopyLinkClick as the rating header, but only once an item is bound.
     */
    inner class EmptyReceivedViewHolder(val view: View) :
        InnerItemViewHolder<FeedbacksItem.EmptyReceived>(view) {

        private val binding = ItemFeedbacksEmptyReceivedBinding.bind(view)

        init {
            binding.bCopyLink.setOnClick {
                if (item != null) {
                    listener.onAction(OnCopyLinkClick)
                }
            }
        }
    }

    /**
     * Reuses the empty-received item type and adds no views, listeners or bind logic of its own.
     */
    inner class EmptySentViewHolder(val view: View) :
        InnerItemViewHolder<FeedbacksItem.EmptyReceived>(view)
}
