/*
 * Models the rows of a discount-ads list as three item kinds, each reporting its layout resource
 * as its type and answering two comparisons: idSameAs for whether two items are the same row,
 * contentSameAs for whether that row's shown data changed.
 */
package ng.jiji.app.ui.my_ads.discount.ads

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class DiscountAdsItem : Item {

    class Advert(
        val advert: AdvertResponse.Advert,
        var checked: Boolean,
        var enable: Boolean,
        val discountPercent: Int
    ) : DiscountAdsItem() {

        override val type: Int
            get() = R.layout.item_advert_discount_ads

        override fun idSameAs(other: Item): Boolean {
            return other is Advert && advert.id == other.advert.id
        }

        /**
         * Leaves out discountPercent, so two items that differ only in percent count as unchanged.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is Advert &&
                    advert == other.advert &&
                    checked == other.checked &&
                    enable == other.enable
        }

    }

    class Limit(
        val count: Int
    ) : DiscountAdsItem() {

        override val type: Int
            get() = R.layout.item_discount_ads_limit

        /**
         * Any Limit matches any other Limit, so the list treats it as a single row whose count may
         * change.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is Limit
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Limit &&
                    count == other.count
        }

    }

    class EmptySearch(
        val searchQuery: String
    ) : DiscountAdsItem() {

        override val type: Int
            get() = R.layout.item_discount_ads_empty_search

        /**
         * Likewise, any EmptySearch matches another, and only searchQuery decides whether its
         * content changed.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is EmptySearch
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is EmptySearch &&
                    searchQuery == other.searchQuery
        }

    }

}
