/*
 * Models the rows of a balance list, from the two balances and a sell-faster row to each active
 * top, boost or WhatsApp package, and gives each row a layout via type. idSameAs decides whether
 * two rows are the same entry, and contentSameAs whether that entry's data is unchanged.
 */
package ng.jiji.app.ui.balance

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBalanceResponse
import ng.jiji.app.ui.base.adapter.Item

interface BalanceItem : Item {

    /**
     * Relies on data-class equality, so rows of one kind match only when their payloads are equal;
     * SellFaster, an object, equals only itself.
     */
    override fun contentSameAs(other: Item): Boolean {
        return this == other
    }

    data class JijiBalance(
        val balance: ProfileBalanceResponse.Balance
    ) : BalanceItem {

        override val type: Int
            get() = R.layout.item_balance_jiji

        /**
         * Any two JijiBalance rows count as the same entry whatever their balance, so a changed
         * balance shows only through contentSameAs.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is JijiBalance
        }
    }

    data class Cars45Balance(
        val balance: ProfileBalanceResponse.Balance
    ) : BalanceItem {

        override val type: Int
            get() = R.layout.item_balance_cars45

        override fun idSameAs(other: Item): Boolean {
            return other is Cars45Balance
        }
    }

    object SellFaster : BalanceItem {

        override val type: Int
            get() = R.layout.item_balance_sell_faster

        override fun idSameAs(other: Item): Boolean {
            return other is SellFaster
        }
    }

    data class ActiveTopPackage(val top: ProfileBalanceResponse.Top) : BalanceItem {

        override val type: Int
            get() = R.layout.item_balance_top

        override fun idSameAs(other: Item): Boolean {
            // Two tops with the same category slug count as one entry even if their other fields
            // differ.
            return other is ActiveTopPackage &&
                    other.top.categorySlug == top.categorySlug
        }
    }

    data class ActiveBoostPackage(val boost: ProfileBalanceResponse.Boost) : BalanceItem {

        override val type: Int
            get() = R.layout.item_balance_boost

        override fun idSameAs(other: Item): Boolean {
            // Boost rows are matched by id, not by position.
            return other is ActiveBoostPackage &&
                    other.boost.id == boost.id
        }
    }

    data class ActiveWhatsappPackage(val pkg: ProfileBalanceResponse.Whatsapp) : BalanceItem {

        override val type: Int
            get() = R.layout.item_my_balance_whatsapp

        override fun idSameAs(other: Item): Boolean {
            // Keyed on the package's type field, so two WhatsApp packages of the same type count
            // as one entry.
            return other is ActiveWhatsappPackage &&
                    other.pkg.type == pkg.type
        }
    }

}
