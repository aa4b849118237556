/*
 * Defines the row models for the home screen list and the child items nested inside some rows.
 * Each model gives its layout resource as its view type and answers two questions for a list
 * differ: whether another item is the same row (idSameAs) and whether that row's visible content
 * changed (contentSameAs). The container rows Categories, Recommendations and BannersItem hold
 * lists of child items, and those children answer the same two questions for their own inner
 * lists.
 */
package ng.jiji.app.ui.home

import ng.jiji.app.R
import ng.jiji.app.api.model.response.HomeBannersResponse
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

interface HomeItem: Item {

    /**
     * Category implements Item but not HomeItem, so it fits where any Item is accepted, such as
     * inside Categories, but not where a HomeItem is required.
     */
    data class Category(
        val slug: String,
        val title: Text,
        val image: String? = null,
        val imageResId: Int? = null,
        val hint: String? = null
    ): Item {

        override val type: Int
            get() = R.layout.item_home_category

        /**
         * Because hint is part of the identity, the same slug with a new hint counts as a
         * different row rather than as changed content.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Category &&
                slug == other.slug &&
                hint == other.hint

        override fun contentSameAs(other: Item): Boolean =
            other is Category &&
                title == other.title &&
                image == other.image &&
                hint == other.hint

    }

    data class Categories(
        val categoryItems: List<Category>,
        var columnCount: Int
    ): HomeItem {

        override val type: Int
            get() = R.layout.item_home_categories

        /**
         * Any two Categories match by id regardless of their contents, so a change to the category
         * list updates the existing row in place.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Categories

        /**
         * Data-class equality compares categoryItems element by element and also compares
         * columnCount.
         */
        override fun contentSameAs(other: Item): Boolean =
            other == this

    }

    data class Recommendation(
        val url: String,
        val imgUrl: String,
        val title: String
    ): HomeItem {

        override val type: Int
            get() = R.layout.item_home_recommendations_recommendation

        override fun idSameAs(other: Item): Boolean =
            other is Recommendation && url == other.url

        override fun contentSameAs(other: Item): Boolean =
            other is Recommendation &&
                imgUrl == other.imgUrl &&
                title == other.title

    }

    data class Recommendations(
        val recommendationItems: List<Recommendation>
    ): HomeItem {

        override val type: Int
            get() = R.layout.item_home_recommendations

        override fun idSameAs(other: Item): Boolean =
            other is Recommendations

        override fun contentSameAs(other: Item): Boolean =
            other == this

    }

    class TopDivider: HomeItem {

        override val type: Int
            get() = R.layout.item_home_top_divider

        override fun idSameAs(other: Item): Boolean =
            other is TopDivider

        /**
         * TopDivider carries no data, so once the ids match there is nothing to compare and the
         * row never rebinds.
         */
        override fun contentSameAs(other: Item): Boolean =
            true
    }

    data class BannerItem(
        val banner: HomeBannersResponse.HomeBanner
    ): HomeItem {

        override val type: Int
            get() = R.layout.item_home_banners_banner

        /**
         * Banners are keyed by image URL, so two banners that share an imgUrl count as the same
         * item.
         */
        override fun idSameAs(other: Item): Boolean =
            other is BannerItem && banner.imgUrl == other.banner.imgUrl

        override fun contentSameAs(other: Item): Boolean =
            other is BannerItem && banner == other.banner
    }

    data class BannersItem(
        val bannerItems: List<BannerItem>?
    ): HomeItem {

        override val type: Int
            get() = R.layout.item_home_banners

        override fun idSameAs(other: Item): Boolean =
            other is BannersItem

        /**
         * The banner lists are compared element by element, so any changed banner makes the row
         * rebind; null and an empty list differ.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is BannersItem && bannerItems == other.bannerItems
    }

    data class DisplayStyleItem(
        var style: String,
    ): HomeItem {

        /**
         * Unlike the other rows, this is a stored value set once per instance, but it returns the
         * same layout id.
         */
        override val type: Int = R.layout.item_home_display_style

        override fun idSameAs(other: Item): Boolean =
            other is DisplayStyleItem
        /**
         * Only the style string is compared, so a row whose style changes keeps its identity and
         * rebinds.
         */
        override fun contentSameAs(other: Item): Boolean =
            other is DisplayStyleItem && style == other.style
    }
}
