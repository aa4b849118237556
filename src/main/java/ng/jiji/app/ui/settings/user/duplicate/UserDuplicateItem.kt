/*
 * Defines the two row kinds of the duplicate-account list, a header and a resolution entry. Each
 * is tied to its layout through type and tells the list whether it is the same entry as another
 * (idSameAs) and whether its content changed (contentSameAs).
 */
package ng.jiji.app.ui.settings.user.duplicate

import ng.jiji.app.R
import ng.jiji.app.api.model.response.BlockedUserResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class UserDuplicateItem : Item {

    data class Header(val header: String) : UserDuplicateItem() {
        override val type: Int= R.layout.item_user_dupliccate_header

        override fun idSameAs(other: Item): Boolean =
            other is Header && this.header == other.header

        /**
         * Headers match by their text alone, so once the ids match there is nothing left to
         * differ.
         */
        override fun contentSameAs(other: Item): Boolean = true
    }

    data class Resolution(val resolution: BlockedUserResponse.SubmitIssueResolution) : UserDuplicateItem() {

        override val type: Int= R.layout.item_user_dupliccate_resolution

        override fun idSameAs(other: Item): Boolean =
            other is Resolution && this.resolution.type == other.resolution.type

        override fun contentSameAs(other: Item): Boolean =
            other is Resolution && this.resolution == other.resolution
    }


}
