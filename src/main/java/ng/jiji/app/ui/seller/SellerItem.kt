/*
 * Models the two kinds of rows in the seller list, seller details and the filter bar, and ties
 * each row to its layout as its item type.
 */
package ng.jiji.app.ui.seller

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed interface SellerItem: Item {

    /**
     * Content equality uses data-class equals, so any changed field, such as revealPhone flipping,
     * marks the row as changed.
     */
    override fun contentSameAs(other: Item): Boolean {
        return other == this
    }

    data class SellerInfo(
        val info: SellerViewModel.SellerInfo,
        val revealPhone: Boolean
    ): SellerItem {
        override val type: Int = R.layout.item_seller_info
        /**
         * Any two SellerInfo rows count as the same entry, whatever their fields.
         */
        override fun idSameAs(other: Item) = other is SellerInfo
    }

    data class SellerFilters(
        val categoryTitle: String?,
        val showCategoryFilter: Boolean,
        val sort: SellerSort?,
        var style: String,
    ) : SellerItem {
        override val type: Int = R.layout.item_seller_filters
        override fun idSameAs(other: Item) = other is SellerFilters
    }
}
