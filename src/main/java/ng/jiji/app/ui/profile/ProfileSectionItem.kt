/*
 * Models the rows of a profile sections list as one sealed type with four variants, each returning
 * its own layout resource as its type. Every variant answers two checks: idSameAs says whether
 * another item is the same row, and contentSameAs says whether that row shows the same values.
 */
package ng.jiji.app.ui.profile

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class ProfileSectionItem : Item {

    data class Simple(
        val name: String,
        val count: Int = 0,
        val total: Int = 0,
    ) : ProfileSectionItem() {
        override val type: Int
            get() = R.layout.item_profile_sections_simple

        /**
         * Simple rows match by name alone, so "Ads" with count 3 and "Ads" with count 5 are one
         * row whose content differs.
         */
        override fun idSameAs(other: Item) = other is Simple && this.name == other.name

        /**
         * Name is not compared here because idSameAs already requires it to match.
         */
        override fun contentSameAs(other: Item) = other is Simple &&
                this.count == other.count && this.total == other.total
    }

    data class Balance(
        val balanceInfo: ProfileInfoResponse.BalanceInfo
    ) : ProfileSectionItem() {
        override val type: Int
            get() = R.layout.item_profile_sections_balance

        /**
         * Any two Balance items are the same row whatever they hold, as are any two InviteFriends
         * or RequestHelp items.
         */
        override fun idSameAs(other: Item) = other is Balance

        override fun contentSameAs(other: Item) = other is Balance &&
                this.balanceInfo == other.balanceInfo
    }

    data class InviteFriends(
        val earnAmount: Int = 0,
    ) : ProfileSectionItem() {
        override val type: Int
            get() = R.layout.item_profile_sections_invite_friends

        override fun idSameAs(other: Item) = other is InviteFriends

        override fun contentSameAs(other: Item) = other is InviteFriends &&
                this.earnAmount == other.earnAmount
    }

    data class RequestHelp(
        val helpRequested: Boolean
    ) : ProfileSectionItem() {
        override val type: Int
            get() = R.layout.item_profile_sections_request_help

        override fun idSameAs(other: Item) = other is RequestHelp

        override fun contentSameAs(other: Item) = other is RequestHelp &&
                this.helpRequested == other.helpRequested
    }

}
