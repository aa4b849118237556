/*
 * Defines the two kinds of rows in the phone-numbers list and how the list adapter compares them.
 * Each row reports its layout resource as its type, and the adapter's onCreateViewHolder matches
 * on those same layout ids. idSameAs decides whether two rows are the same entry, and
 * contentSameAs decides whether that entry needs redrawing.
 */
package ng.jiji.app.ui.settings.phone_numbers

import ng.jiji.app.R
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class PhoneNumbersItem : Item {

    class Add : PhoneNumbersItem() {
        override val type: Int
            get() = R.layout.item_phone_numbers_add

        override fun idSameAs(other: Item): Boolean {
            return other is Add
        }

        /**
         * Add carries no data, so two Add rows are always treated as unchanged.
         */
        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }

    data class Phone(
        val userPhone: SettingsPhonesResponse.UserPhone,
        val showPreferred: Boolean,
        val showMakePreferred: Boolean,
        val showMore: Boolean,
    ) : PhoneNumbersItem() {
        override val type: Int
            get() = R.layout.item_phone_numbers_phone

        override fun idSameAs(other: Item): Boolean {
            // Rows are matched by phone id, so a changed number or status under the same id counts
            // as an update rather than a new row.
            return other is Phone && (userPhone.id == other.userPhone.id)
        }

        override fun contentSameAs(other: Item): Boolean {
            return (other is Phone)
                    && userPhone == other.userPhone
                    && showPreferred == other.showPreferred
                    && showMakePreferred == other.showMakePreferred
                    && showMore == other.showMore
        }
    }
}
