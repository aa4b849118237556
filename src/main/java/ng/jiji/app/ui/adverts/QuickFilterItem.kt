/*
 * Models the quick-filter entries for adverts as a sealed set of list items. Each variant names a
 * layout resource as its type. idSameAs pairs two items of the same variant with the same slug.
 * contentSameAs then compares only the fields each variant lists.
 */
package ng.jiji.app.ui.adverts

import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

sealed class QuickFilterItem : Item {

    data class PriceRange(
        val slug: String,
        val title: Text,
        val minValue: Number?,
        val maxValue: Number?,
    ) : QuickFilterItem() {
        override val type = R.layout.item_adverts_quick_filters_price_range
        override fun idSameAs(other: Item) =
            other is PriceRange && slug == other.slug

        /**
         * Slug is not compared here. The bounds are Number, so equality also checks the boxed
         * type: an Int 5 and a Long 5 are not equal.
         */
        override fun contentSameAs(other: Item) =
            other is PriceRange && title == other.title &&
                    minValue == other.minValue && maxValue == other.maxValue
    }

    data class Slider(
        val slug: String,
        val title: String,
        val minValue: Long?,
        val maxValue: Long?,
    ) : QuickFilterItem() {
        override val type = R.layout.item_adverts_quick_filters_slider

        override fun idSameAs(other: Item) =
            other is Slider && slug == other.slug

        override fun contentSameAs(other: Item) =
            other is Slider && title == other.title &&
                    minValue == other.minValue && maxValue == other.maxValue
    }

    data class MultiSelect(
        val slug: String,
        val title: String,
        val values: List<String>?,
    ) : QuickFilterItem() {
        override val type = R.layout.item_adverts_quick_filters_multi_select

        override fun idSameAs(other: Item) =
            other is MultiSelect && slug == other.slug

        /**
         * List equality depends on order, so ["a","b"] differs from ["b","a"]. A null list also
         * differs from an empty one.
         */
        override fun contentSameAs(other: Item) =
            other is MultiSelect && title == other.title && values == other.values
    }

    data class Select(
        val slug: String,
        val title: Text,
        val value: String?,
        val hint: String? = null,
    ) : QuickFilterItem() {
        override val type = R.layout.item_adverts_quick_filters_select

        override fun idSameAs(other: Item) =
            other is Select && slug == other.slug

        /**
         * hint is not compared, so a change in hint alone still counts as the same content.
         */
        override fun contentSameAs(other: Item) =
            other is Select && title == other.title && value == other.value
    }

    data class All(val selected: Boolean) : QuickFilterItem() {
        override val type = R.layout.item_adverts_quick_filters_more

        /**
         * All has no slug, so any two All items match whatever their selected state.
         */
        override fun idSameAs(other: Item) =
            other is All

        override fun contentSameAs(other: Item) =
            other is All && selected == other.selected
    }

}
