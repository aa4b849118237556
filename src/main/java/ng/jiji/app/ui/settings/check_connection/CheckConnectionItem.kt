/*
 * Defines the three kinds of rows in the connection-check list, each reporting its layout as the
 * row type and telling the list differ whether two rows are the same entry and whether their shown
 * content matches.
 */
package ng.jiji.app.ui.settings.check_connection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class CheckConnectionItem : Item {

    data class Test(
        @DrawableRes
        val iconResId: Int,
        @StringRes
        val titleResId: Int,
        val state: Int
    ) : CheckConnectionItem() {
        /**
         * The layout id doubles as the adapter's view type.
         */
        override val type: Int = R.layout.item_check_connection_test

        /**
         * Identity compares only the kind, so any Test matches any other Test and differences show
         * up as content changes.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is Test
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Test
                    && this.iconResId == other.iconResId
                    && this.titleResId == other.titleResId
                    && this.state == other.state
        }
    }

    object Title : CheckConnectionItem() {
        override val type: Int = R.layout.item_check_connection_title

        override fun idSameAs(other: Item): Boolean {
            return other is Title
        }

        /**
         * Title has no fields, so once identity matches there is no content that can differ.
         */
        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }

    data class Start(
        @StringRes
        val resId: Int,
        val enable: Boolean
    ) : CheckConnectionItem() {
        override val type: Int = R.layout.item_check_connection_start

        override fun idSameAs(other: Item): Boolean {
            return other is Start
        }

        override fun contentSameAs(other: Item): Boolean {
            return other is Start
                    && this.resId == other.resId
                    && this.enable == other.enable
        }
    }
}
