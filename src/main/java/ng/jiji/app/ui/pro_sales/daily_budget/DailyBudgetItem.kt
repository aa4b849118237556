/*
 * Defines the rows of the daily budget list as a sealed family. Each row reports a layout id as
 * its view type, which the adapter uses to pick a view holder. Each row also has an identity check
 * and a content check, which the list uses to decide whether a row is the same row and whether it
 * must be rebound.
 */
package ng.jiji.app.ui.pro_sales.daily_budget

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class DailyBudgetItem : Item {

    data class Save(val text: String, val value: Long) : DailyBudgetItem() {
        override val type = R.layout.item_daily_budget_save

        /**
         * Any two Save items count as the same row, whatever their text or value, so only the
         * content check decides whether the row is rebound.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Save

        override fun contentSameAs(other: Item): Boolean =
            (other is Save) && this.value == other.value && this.text == other.text
    }

    data class Custom(
        val showMore: Boolean,
        val title: String,
        val value: Long,
        var selected: Boolean,
    ) : DailyBudgetItem() {
        override val type = R.layout.item_daily_budget_custom

        override fun idSameAs(other: Item): Boolean =
            other is Custom

        /**
         * value is compared as well, so a change of value alone rebinds this row.
         */
        override fun contentSameAs(other: Item): Boolean =
            (other is Custom)
                    && showMore == other.showMore
                    && title == other.title
                    && value == other.value
                    && selected == other.selected
    }

    data class Info(
        val note: String?,
        val title: String?,
        val body: String?
    ) : DailyBudgetItem() {
        override val type = R.layout.item_daily_budget_info

        override fun idSameAs(other: Item): Boolean =
            other is Info

        /**
         * Returns true for every other item, so replacing one Info with another is never seen as a
         * content change.
         */
        override fun contentSameAs(other: Item): Boolean =
            true
    }

    /**
     * selected is a var because the adapter's option listener sets it in place when the radio
     * button is checked.
     */
    data class Option(
        val value: Long,
        val recommendedText: String,
        var selected: Boolean
    ) : DailyBudgetItem() {

        override val type = R.layout.item_daily_budget_option

        /**
         * Options are identified by their value, so two options with the same amount count as one
         * row.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Option && this.value == other.value

        /**
         * Only selected is compared here; a change of recommendedText alone, with the same value
         * and selection, is not treated as changed content.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is Option && this.selected == other.selected
    }
}
