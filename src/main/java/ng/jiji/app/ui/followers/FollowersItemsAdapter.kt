/*
 * Builds and binds the view holders for the followers list, picking each holder by the layout
 * resource the item reports as its view type. User and invite rows pass clicks to the
 * constructor's listener as Action objects, carrying the user id where one applies. Title rows
 * only show text. Click handlers are set once per holder and read the bound item only when the
 * click happens.
 */
package ng.jiji.app.ui.followers

import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemFollowersInviteBinding
import ng.jiji.app.databinding.ItemFollowersTitleBinding
import ng.jiji.app.databinding.ItemFollowersUserBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.fixAvatarUrl
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class FollowersItemsAdapter(
	val listener: OnActionListener
) : ItemsListAdapter() {

	/**
	 * viewType is a layout resource, so it is inflated before the holder is chosen; any other
	 * layout falls back to the base adapter.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> = parent.inflateAsChild(viewType).let {
		when (viewType) {
			R.layout.item_followers_invite -> InviteViewHolder(it)
			R.layout.item_followers_title -> TitleViewHolder(it)
			R.layout.item_followers_user -> UserViewHolder(it)
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	inner class TitleViewHolder(
		itemView: View
	) : ItemsListAdapter.InnerItemViewHolder<FollowersItem.Title>(itemView) {

		private val binding = ItemFollowersTitleBinding.bind(itemView)

		override fun onBind(item: FollowersItem.Title) {
			binding.tvTitle.text = getString(item.titleResId)
		}
	}

	inner class UserViewHolder(
		itemView: View
	) : ItemsListAdapter.InnerItemViewHolder<FollowersItem.User>(itemView) {

		private val binding = ItemFollowersUserBinding.bind(itemView)

		/**
		 * Both colors are resolved once per holder rather than on every bind.
		 */
		@ColorInt
		private val colorPrimary50 = getColor(R.color.primary50)
		@ColorInt
		private val colorBackgroundContent = getColor(R.color.background_content)

		override fun onBind(item: FollowersItem.User) {
			binding.ivAvatar.loadImage(fixAvatarUrl(item.user.avatarUrl), ImageLoadConfig.avatar())
			// trim removes the gap when a name part is missing: first name "Ada" with no last name
			// gives "Ada " and then "Ada".
			binding.tvTitle.text = String.format("%s %s",
				item.user.firstName.orEmpty(),
				item.user.lastName.orEmpty()
			).trim()

			// The followed and not-followed states swap the two colors: a followed user gets a
			// background_content tint with primary50 text, and other users get the reverse.
			binding.bFollow.backgroundTintList = ctx.getColorStateListCompat(
				if (item.user.isFollowing) R.color.background_content else R.color.primary50
			)
			binding.bFollow.setTextColor(
				if (item.user.isFollowing) colorPrimary50 else colorBackgroundContent
			)
			// On tab 0, users not yet followed show the follow-back label; on other tabs they show
			// the plain follow label.
			binding.bFollow.setText(
				if (item.user.isFollowing) R.string.following
				else if (item.tab == 0) R.string.follow_back
				else R.string.follow
			)
		}

		/**
		 * The handlers look up item when clicked, so they follow rebinding; with no item bound,
		 * the click sends nothing.
		 */
		init {
			binding.llBackground.setOnClick {
				item?.user?.let {
					listener.onAction(OnUserClick(it.id))
				}
			}
			binding.bFollow.setOnClick {
				item?.user?.let {
					listener.onAction(OnFollowClick(it.id))
				}
			}
		}
	}

	inner class InviteViewHolder(
		itemView: View
	) : ItemsListAdapter.InnerItemViewHolder<FollowersItem.Invite>(itemView) {

		private val binding = ItemFollowersInviteBinding.bind(itemView)

		/**
		 * The invite row has nothing to bind.
		 */
		override fun onBind(item: FollowersItem.Invite) {
			//noop
		}

		init {
			binding.bInvite.setOnClick {
				if (item != null) {
					listener.onAction(OnInviteClick)
				}
			}
		}
	}

	/**
	 * These are the actions the listener receives; both ids come from FollowersResponse.User.id.
	 */
	class OnUserClick(val id: Int) : Action
	class OnFollowClick(val userId: Int) : Action
	object OnInviteClick : Action
}
