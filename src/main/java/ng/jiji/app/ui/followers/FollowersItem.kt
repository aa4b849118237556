/*
 * Defines the three kinds of row in the followers list. Each row reports its layout resource as
 * its view type, along with identity and content checks that the list adapter can use to tell
 * which rows changed.
 */
package ng.jiji.app.ui.followers

import androidx.annotation.StringRes
import ng.jiji.app.R
import ng.jiji.app.api.model.response.FollowersResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class FollowersItem : Item {

	/**
	 * Titles match on their string resource, and contentSameAs always returns true, so a matching
	 * title is never treated as changed.
	 */
	data class Title(@StringRes val titleResId: Int) : FollowersItem() {
		override val type: Int
			get() = R.layout.item_followers_title

		override fun idSameAs(other: Item): Boolean {
			return other is Title && titleResId == other.titleResId
		}

		override fun contentSameAs(other: Item): Boolean {
			return true
		}
	}

	class User(val user: FollowersResponse.User, var isFollowing: Boolean, val tab: Int) : FollowersItem() {
		override val type: Int
			get() = R.layout.item_followers_user

		override fun idSameAs(other: Item): Boolean {
			return other is User && user.id == other.user.id
		}

		override fun contentSameAs(other: Item): Boolean {
			// tab is left out of the comparison, so a change of tab alone does not count as a
			// content change.
			return other is User && user == other.user && isFollowing == other.isFollowing
		}
	}

	class Invite : FollowersItem() {
		override val type: Int
			get() = R.layout.item_followers_invite

		/**
		 * Any Invite matches any other Invite as the same row.
		 */
		override fun idSameAs(other: Item): Boolean {
			return other is Invite
		}

		override fun contentSameAs(other: Item): Boolean {
			return true
		}
	}
}
