/*
 * Defines the closed set of row models for an adverts list, each tied to one layout resource
 * through its type value. Every row answers two questions against another Item: idSameAs (is it
 * the same row?) and contentSameAs (is its content the same?). Most rows match identity by class
 * alone, while the filter rows also key on their slug. Content checks use ==, which for the data
 * classes compares all constructor properties.
 */
package ng.jiji.app.ui.adverts

import ng.jiji.app.R
import ng.jiji.app.api.model.response.CategoryBanner
import ng.jiji.app.ui.base.adapter.Item

sealed interface AdvertsItem : Item {

    class Stub : AdvertsItem {

        override val type: Int = R.layout.item_adverts_stub

        override fun idSameAs(other: Item): Boolean {
            return other is Stub
        }

        /**
         * Stub is not a data class, so == compares references. Two separate Stub instances pass
         * idSameAs but fail this check; only the same instance matches.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class Empty(
        val categoryTitle: String?,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_empty

        override fun idSameAs(other: Item): Boolean {
            return other is ListingResultsInfo
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class BannersCarousel(
        val banners: List<CategoryBanner>,
        val selectedIndex: Int,
        val isLooped: Boolean,
        val screenWidth: Int,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_looped_banners

        /**
         * Any two carousels share an id. Because selectedIndex and screenWidth are constructor
         * properties, changing either makes contentSameAs false.
         */
        override fun idSameAs(other: Item): Boolean {
            return other is BannersCarousel
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class ListingResultsInfo(
        val totalFound: Int?,
        val sortTitle: String?,
        var style: String,
        val showHintSort: Boolean,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_info

        override fun idSameAs(other: Item): Boolean {
            return other is ListingResultsInfo
        }

        /**
         * style is a var that still takes part in data-class equality. Changing it on an instance
         * changes how that instance compares afterwards.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class QuickFilters(
        val filterItems: List<QuickFilterItem>,
        val showRetry: Boolean = false,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_quick_filters

        override fun idSameAs(other: Item): Boolean {
            return other is QuickFilters
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class TopFilterLabels(
        val slug: String,
        val items: List<TopFilterItem>,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_top_filter_labels

        override fun idSameAs(other: Item): Boolean {
            // Keying on slug lets several label rows coexist. For example, rows with slugs "a" and
            // "b" are different rows, while two "a" rows with different items are the same row
            // with changed content.
            return other is TopFilterLabels && slug == other.slug
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class TopFilterIcons(
        val slug: String,
        val items: List<TopFilterItem>,
        val columnCount: Int,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_top_filter_icons

        override fun idSameAs(other: Item): Boolean {
            return other is TopFilterIcons && slug == other.slug
        }

        /**
         * columnCount takes part in equality, so a new column count with the same slug and items
         * counts as a content change.
         */
        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class ListFilter(
        val slug: String,
        val title: String,
        val filterItems: List<ListFilterItem>,
        val style: String,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_list_filter

        override fun idSameAs(other: Item): Boolean {
            return other is ListFilter && slug == other.slug
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class ExtendInfo(
        val totalFound: Int?,
        val text: String?,
        val extendUrl: String?,
        var showExtendButton: Boolean,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_extended_ads_button

        override fun idSameAs(other: Item): Boolean {
            // showExtendButton is mutable and included in equality, so flipping it in place
            // changes later content comparisons.
            return other is ExtendInfo
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }

    data class TopFilterCategories(
        val items: List<TopFilterItem.Category>,
    ) : AdvertsItem {

        override val type: Int = R.layout.item_adverts_top_filter_categories

        override fun idSameAs(other: Item): Boolean {
            // Unlike the other top-filter rows, this one has no slug, so any two category rows
            // count as the same row.
            return other is TopFilterCategories
        }

        override fun contentSameAs(other: Item): Boolean {
            return other == this
        }
    }
}
