/*
 * Defines the rows of the bulk prices list: one BulkPrice row for each quantity and price entry,
 * plus an Add row. Each row gives its layout as its type and says how it compares with other items
 * when the list is updated.
 */
package ng.jiji.app.ui.post_ad.bulk_price

import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.ui.base.adapter.Item

sealed class BulkPricesItem : Item {

    data class BulkPrice(
        val position: Int,
        val quantityField: Field? = null,
        val quantityId: Int,
        val priceField: Field? = null,
        var price: Long,
        val showQuantityError: Boolean = false,
        var showPriceError: Boolean = false
    ) : BulkPricesItem() {
        override val type: Int
            get() = R.layout.item_bulk_prices_bulk_price

        /**
         * Rows are matched by position, so a row keeps its identity when its quantity or price
         * changes.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is BulkPrice && other.position == position
        }

        /**
         * quantityField and priceField are not compared, so a change in them alone counts as
         * unchanged content.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other is BulkPrice &&
                    other.quantityId == quantityId &&
                    other.price == price &&
                    other.showQuantityError == showQuantityError &&
                    other.showPriceError == showPriceError
        }
    }

    data class Add(
        val enable: Boolean
    ) : BulkPricesItem() {
        override val type: Int
            get() = R.layout.item_bulk_prices_add

        /**
         * Any two Add items match, so Add acts as a single row whose only content is enable.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is Add
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Add &&
                    other.enable == enable
        }
    }
}
