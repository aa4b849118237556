/*
 * Defines the rows of a pro sales list as a sealed set of items, each using its layout as its view
 * type and answering two checks for list diffing. idSameAs decides whether two items are the same
 * row, and contentSameAs decides whether that row's data changed. Start and Summary match any item
 * of their own kind, while block rows are keyed by block type.
 */
package ng.jiji.app.ui.pro_sales

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class ProSalesItem : Item {

    data class Start(
        val title: String
    ) : ProSalesItem() {
        override val type: Int = R.layout.item_pro_sales_start
        override fun idSameAs(other: Item) = other is Start
        /**
         * Start always reports equal content, so a changed title alone is not flagged here.
         */
        override fun contentSameAs(other: Item) = true
    }

    data class Summary(
        val summary: ProSalesResponse.Result.Summary?,
        val periodTitle: String,
        val showPerformance: Boolean,
    ) : ProSalesItem() {
        override val type: Int = R.layout.item_pro_sales_summary
        override fun idSameAs(other: Item) = other is Summary
        /**
         * Summary may be null, and two null summaries compare equal.
         */
        override fun contentSameAs(other: Item) = other is Summary
            && summary == other.summary
            && periodTitle == other.periodTitle
            && showPerformance == other.showPerformance
    }

    data class Block(
        val block: ProSalesResponse.Result.Block,
    ) : ProSalesItem() {
        override val type: Int = R.layout.item_pro_sales_block
        override fun idSameAs(other: Item) = other is Block
            && this.block.type == other.block.type
        override fun contentSameAs(other: Item) = other is Block
            && this.block == other.block
    }

    data class BlockError(
        val block: ProSalesResponse.Result.Block,
    ) : ProSalesItem() {
        override val type: Int = R.layout.item_pro_sales_block_error
        /**
         * A Block and a BlockError never match, even with the same type, so switching states
         * replaces the row.
         */
        override fun idSameAs(other: Item) = other is BlockError
            && this.block.type == other.block.type
        override fun contentSameAs(other: Item) = other is BlockError
            && this.block == other.block
    }
}
