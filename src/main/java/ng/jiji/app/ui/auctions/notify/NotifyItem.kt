/*
 * Defines the three row models of a notification choice list. Each row maps to its own layout
 * through type, and tells a list differ two things: whether two rows are the same entry (idSameAs)
 * and whether a row must be redrawn (contentSameAs). Rows are matched by name, and splitters by
 * their string resource.
 */
package ng.jiji.app.ui.auctions.notify

import androidx.annotation.StringRes
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class NotifyItem : Item {

    class All(
        val name: String, @param:StringRes val labelResId: Int,
        val checked: Boolean, val withMargins: Boolean = true,
        var isMulti: Boolean
    ) : NotifyItem() {
        override val type: Int get() = R.layout.item_notify_all

        /**
         * Identity ignores the checked state, so toggling an All row counts as a content change
         * rather than a new row.
         */
        override fun idSameAs(other: Item): Boolean = other is All && this.name == other.name

        override fun contentSameAs(other: Item): Boolean =
            other is All && this.checked == other.checked
                    && this.withMargins == other.withMargins
                    && this.labelResId == other.labelResId
    }

    class Splitter(@param:StringRes val resId: Int) : NotifyItem() {
        override val type: Int get() = R.layout.item_notify_splitter

        override fun idSameAs(other: Item): Boolean = other is Splitter && this.resId == other.resId

        /**
         * A splitter's only data is its resource id, so once ids match there is nothing left to
         * redraw.
         */
        override fun contentSameAs(other: Item): Boolean = true
    }

    /**
     * checked, highlightedText and isMulti are var so view holders can change them in place, and
     * contentSameAs compares exactly these three.
     */
    class Value(
        val name: String, val value: String, var checked: Boolean,
        var highlightedText: String = "",
        var isMulti: Boolean
    ) :
        NotifyItem() {
        override val type: Int get() = R.layout.item_notify

        override fun idSameAs(other: Item): Boolean = other is Value && this.name == other.name

        override fun contentSameAs(other: Item): Boolean = other is Value
                && this.highlightedText == other.highlightedText
                && this.checked == other.checked
                && this.isMulti == other.isMulti
    }
}
