/*
 * Models the rows of a settings list as a closed set of item types, one subclass per row kind,
 * each holding only the data its row shows. Each subclass's type is the layout resource that the
 * adapter's onCreateViewHolder switches on to choose a view holder. idSameAs and contentSameAs let
 * the base adapter decide whether two items are the same entry and whether its shown data changed.
 */
package ng.jiji.app.ui.settings

import androidx.annotation.StringRes
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class SettingsItem: Item {

    /**
     * A row with a title, an optional value and a state icon; when value is non-null it is shown
     * in place of valueResId.
     */
    class Setting(
        val menu: String,  // id of item
        @StringRes val titleResId: Int,
        val value: String? = null,
        @StringRes val valueResId: Int? = null,
        val showError: Boolean = false,
        val showWarning: Boolean = false,
    ): SettingsItem() {

        override val type: Int = R.layout.item_settings

        /**
         * Any Setting matches any other Setting as the same entry; menu is compared only in
         * contentSameAs.
         */
        override fun idSameAs(other: Item): Boolean = other is Setting

        /**
         * All shown fields are compared; a change to any of them triggers a rebind.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is Setting
            && menu == other.menu
            && titleResId == other.titleResId
            && value == other.value
            && valueResId == other.valueResId
            && showError == other.showError
            && showWarning == other.showWarning
    }

    class Divider: SettingsItem() {

        override val type: Int = R.layout.item_settings_divider

        override fun idSameAs(other: Item): Boolean = other is Divider

        override fun contentSameAs(other: Item): Boolean = other is Divider
    }

    class Avatar(
        val avatarUrl: String,
    ): SettingsItem() {

        override val type: Int = R.layout.item_settings_avatar

        /**
         * Reports a match against any item, whatever its subclass; contentSameAs then requires an
         * Avatar with the same URL.
         */
        override fun idSameAs(other: Item): Boolean = true

        override fun contentSameAs(other: Item): Boolean =
            other is Avatar
            && avatarUrl == other.avatarUrl
    }

    /**
     * count is only read when valueResId is R.string.part_numbers, and a valueResId of 0 makes the
     * adapter show value as is.
     */
    class PhoneNumbers(
        val count: Int = 0,
        val value: String,
        @StringRes val valueResId: Int,
        val showError: Boolean = false,
    ) : SettingsItem() {

        override val type: Int = R.layout.item_settings_phone_numbers

        override fun idSameAs(other: Item): Boolean = other is PhoneNumbers

        override fun contentSameAs(other: Item): Boolean =
            other is PhoneNumbers
                && count == other.count
                && value == other.value
                && valueResId == other.valueResId
                && showError == other.showError
    }
}
