/*
 * Models the rows of a pro-sales adverts list: a filters row, category headers and checkable ads,
 * each using its own layout as its row type. idSameAs pairs rows across two lists, and
 * contentSameAs then tells whether a paired row changed.
 */
package ng.jiji.app.ui.pro_sales.ads

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesAdvertsResponse
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.select.SelectItem

sealed class ProSalesAdsItem : Item {

    class Ad(
        val advert: ProSalesAdvertsResponse.Advert,
        var checked: Boolean,
    ) : ProSalesAdsItem() {

        override val type = R.layout.item_pro_sales_ads_ad

        override fun idSameAs(other: Item): Boolean {
            // Ads pair by advert id alone, so an edited advert with the same id is still treated
            // as the same row.
            return other is Ad && advert.id == other.advert.id
        }

        /**
         * A new checked value shows as a change only when the new list holds a separate Ad object,
         * since mutating a shared instance makes both sides equal.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is Ad &&
                    advert == other.advert &&
                    checked == other.checked
        }
    }

    class Category(
        val category: ProSalesAdvertsResponse.Category
    ) : ProSalesAdsItem() {

        override val type = R.layout.item_pro_sales_ads_category

        override fun idSameAs(other: Item): Boolean {
            return other is Category && category.id == other.category.id
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Category && category == other.category
        }
    }

    class Filters(
        val orderTitle: String = "",
        val orderSelected: Boolean = false,
        val promotionTitle: String = "",
        val promotionSelected: Boolean = false,
        val performanceItems: List<SelectItem.Single> = emptyList()
    ) : ProSalesAdsItem() {

        override val type = R.layout.item_pro_sales_filters

        override fun idSameAs(other: Item): Boolean {
            // Any two Filters rows pair with each other, so a changed title or selection counts as
            // an update rather than a removal and insertion.
            return other is Filters
        }

        override fun contentSameAs(other: Item): Boolean {
            // The performanceItems lists are equal only when their elements are equal one by one,
            // in the same order.
            return other is Filters &&
                    orderTitle == other.orderTitle &&
                    orderSelected == other.orderSelected &&
                    promotionTitle == other.promotionTitle &&
                    promotionSelected == other.promotionSelected &&
                    performanceItems == other.performanceItems
        }
    }
}
