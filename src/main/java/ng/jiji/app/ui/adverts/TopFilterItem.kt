/*
 * Models the entries of the adverts screen's top filter strip as a closed set of item kinds. Each
 * kind uses a layout resource as its view type and gives two checks: idSameAs decides whether two
 * items are the same entry, and contentSameAs decides whether that entry must be redrawn.
 */
package ng.jiji.app.ui.adverts

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class TopFilterItem : Item {

    data class Category(
        val slug: String,
        val title: String,
        val adsCount: Int,
        val imageUrl: String?,
    ) : TopFilterItem() {

        /**
         * The layout resource id doubles as the view type, so each kind is drawn with its own
         * layout.
         */
        override val type: Int = R.layout.item_adverts_top_category
        override fun idSameAs(other: Item): Boolean = other is Category && slug == other.slug
        /**
         * The title, count and image are compared, so a change to any of them redraws an entry
         * whose slug is unchanged.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is Category &&
                    title == other.title
                    && adsCount == other.adsCount
                    && imageUrl == other.imageUrl

    }

    data class Icon(
        val slug: String,
        val title: String,
        val value: String,
        val imageUrl: String,
        val selected: Boolean,
    ) : TopFilterItem() {

        override val type: Int = R.layout.item_adverts_top_filter_icons_icon
        /**
         * Icons match by title rather than slug, so two icons with one title count as the same
         * entry.
         */
        override fun idSameAs(other: Item): Boolean = other is Icon && title == other.title
        /**
         * Only selection is compared, so a new value or image with an unchanged selection counts
         * as the same content.
         */
        override fun contentSameAs(other: Item): Boolean = other is Icon && selected == other.selected

    }

    data class IconOther(
        val slug: String,
        val title: String,
        val selected: Boolean,
    ) : TopFilterItem() {

        override val type: Int = R.layout.item_adverts_top_filter_icons_other
        override fun idSameAs(other: Item): Boolean = other is IconOther && slug == other.slug
        /**
         * Only selection is compared, so a changed title alone is not a content change.
         */
        override fun contentSameAs(other: Item): Boolean = other is IconOther && selected == other.selected

    }

    data class Range(
        val slug: String,
        val title: String,
        val min: Long?,
        val max: Long?,
        val selected: Boolean,
    ) : TopFilterItem() {

        override val type: Int = R.layout.item_adverts_top_filter_labels_range
        override fun idSameAs(other: Item): Boolean = other is Range && slug == other.slug
        /**
         * The title is not compared; the bounds are compared with nulls included, so a min going
         * from null to 0 counts as a change.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is Range &&
                    selected == other.selected
                    && min == other.min
                    && max == other.max

    }
}
