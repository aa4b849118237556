/*
 * Defines the row kinds of a selection list, each tied to its own layout resource through type.
 * List diffing uses idSameAs and contentSameAs. Single and Multi rows match by id and differ when
 * title, subtitle, count or selection change; Any rows compare only selection, and Splitter rows
 * match by text resource and never report changed content. All kinds are Parcelable, with type
 * left out of the parcel.
 */
package ng.jiji.app.ui.select

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class SelectItem : Item {

    @Parcelize
    class Single(
        val id: String,
        var title: String,
        var subtitle: String = "",
        var count: Int = -1,
        var selected: Boolean = false
    ) : SelectItem(), Parcelable {

        /**
         * type is fixed per class, so it is skipped when parcelling and set again whenever a row
         * is created.
         */
        @IgnoredOnParcel
        override val type = R.layout.item_select_single

        override fun idSameAs(other: Item) = other is Single && id == other.id

        override fun contentSameAs(other: Item) =
            other is Single
                    && title == other.title
                    && subtitle == other.subtitle
                    && count == other.count
                    && selected == other.selected
    }

    @Parcelize
    data class Multi(
        val id: String,
        val title: String,
        var subtitle: String = "",
        var count: Int = -1,
        var selected: Boolean = false
    ) : SelectItem(), Parcelable {

        @IgnoredOnParcel
        override val type = R.layout.item_select_multi

        override fun idSameAs(other: Item) = other is Multi && id == other.id

        override fun contentSameAs(other: Item) =
            other is Multi
                    && title == other.title
                    && subtitle == other.subtitle
                    && count == other.count
                    && selected == other.selected
    }

    @Parcelize
    class Any(
        val id: String,
        var titleResId: Int,
        var subtitle: String = "",
        var count: Int = -1,
        var selected: Boolean = false
    ) : SelectItem(), Parcelable {

        @IgnoredOnParcel
        override val type = R.layout.item_select_any

        override fun idSameAs(other: Item) = other is Any && id == other.id

        /**
         * Only selection is compared, so changing subtitle, count or titleResId alone does not
         * mark an Any row as changed.
         */
        override fun contentSameAs(other: Item) = other is Any && selected == other.selected
    }

    @Parcelize
    class Splitter(val textResId: Int) : SelectItem(), Parcelable {

        @IgnoredOnParcel
        override val type = R.layout.item_select_single_splitter

        override fun idSameAs(other: Item) = other is Splitter && textResId == other.textResId

        /**
         * A splitter holds only its text resource, already checked by idSameAs, so matching
         * splitters always count as unchanged.
         */
        override fun contentSameAs(other: Item) = true
    }

}
