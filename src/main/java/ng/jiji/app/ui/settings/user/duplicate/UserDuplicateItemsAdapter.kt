/*
 * Builds the rows of a list that shows one header and a set of resolution cards, picking a view
 * holder by the layout id that serves as the view type. The header holder renders HTML text with
 * tappable links. Each resolution holder styles its card by the resolution's type string. Taps on
 * links and on clickable cards are not handled here: they are wrapped in Action objects and passed
 * to the listener given to the constructor.
 */
package ng.jiji.app.ui.settings.user.duplicate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.api.model.response.BlockedUserResponse
import ng.jiji.app.databinding.ItemUserDupliccateHeaderBinding
import ng.jiji.app.databinding.ItemUserDupliccateResolutionBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setLinkifiedHtml
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class UserDuplicateItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is itself a layout resource id, so the view can be inflated before the
        // holder is chosen; any other id is left to the base adapter.
        val itemView = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_user_dupliccate_header -> HeaderViewHolder(itemView)
            R.layout.item_user_dupliccate_resolution -> ResolutionViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class HeaderViewHolder(
        itemView: View
    ) : InnerItemViewHolder<UserDuplicateItem.Header>(itemView) {

        private val binding: ItemUserDupliccateHeaderBinding =
            ItemUserDupliccateHeaderBinding.bind(itemView)

        override fun onBind(item: UserDuplicateItem.Header) {
            binding.tvHeader.setLinkifiedHtml(item.header, getColor(R.color.primary50)) {
                // The tapped link's URL is passed on as an action instead of being opened here.
                listener.onAction(OnLinkClick(it))
            }
        }
    }

    /**
     * OnLinkClick and OnResolutionClick are the two action types that this adapter's holders send
     * to the listener.
     */
    class OnLinkClick(
        val url: String
    ) : Action

    class OnResolutionClick(
        val resolution: BlockedUserResponse.SubmitIssueResolution
    ) : Action

    inner class ResolutionViewHolder(
        itemView: View
    ) : InnerItemViewHolder<UserDuplicateItem.Resolution>(itemView) {

        private val binding: ItemUserDupliccateResolutionBinding =
            ItemUserDupliccateResolutionBinding.bind(itemView)

        init {
            // The listener is attached once per holder and reads the currently bound item at tap
            // time, so a recycled holder reports its latest item; with no item bound, nothing is
            // sent.
            binding.llBackground.setOnClick {
                item?.let { listener.onAction(OnResolutionClick(it.resolution)) }
            }
        }


        override fun onBind(item: UserDuplicateItem.Resolution) {
            binding.tvDescription.text = item.resolution.description
            binding.tvText.text = item.resolution.text

            // The icon and the avatar are shown exclusively: the avatar only for
            // "login_main_account", the icon for every other type.
            binding.ivIcon.isVisible = item.resolution.type != "login_main_account"
            binding.ivAvatar.isVisible = item.resolution.type == "login_main_account"

            // Holders are recycled, so each branch resets the arrow, stroke, decline row and
            // clickability; a type outside these three keeps whatever those views got from the
            // previous binding.
            when (item.resolution.type) {
                "buy_boost" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_profile_premium_service)
                    binding.ivArrow.isVisible = true
                    binding.cvResolution.setStrokeColor(getColor(R.color.neutral10))
                    binding.llBackground.isClickable = true
                    binding.llDecline.isVisible = false
                }

                "attach_doc" -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_attach)
                    // canLoadDoc is compared with true, so null counts as false: with null or
                    // false the arrow is hidden and the card is not clickable.
                    binding.ivArrow.isVisible = item.resolution.canLoadDoc == true
                    // A declined document gets the error stroke and shows the decline row with its
                    // reason; null docDeclined is treated as not declined.
                    if (item.resolution.docDeclined == true) {
                        binding.cvResolution.setStrokeColor(getColor(R.color.error10))
                    } else {
                        binding.cvResolution.setStrokeColor(getColor(R.color.neutral10))
                    }
                    binding.llDecline.isVisible = item.resolution.docDeclined == true
                    binding.tvDeclineReason.text = item.resolution.declineReason
                    binding.llBackground.isClickable = item.resolution.canLoadDoc == true
                }

                "login_main_account" -> {
                    // The avatar image comes from the resolution's imgUrl, loaded with the avatar
                    // image config.
                    binding.ivAvatar.loadImage(item.resolution.imgUrl, ImageLoadConfig.avatar())
                    binding.ivArrow.isVisible = true
                    binding.cvResolution.setStrokeColor(getColor(R.color.neutral10))
                    binding.llDecline.isVisible = false
                    binding.llBackground.isClickable = true
                }
            }
        }
    }
}
