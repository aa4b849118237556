/*
 * Models the three kinds of row in a category list: a category with an ad count for browsing, a
 * plain category for posting an ad, and a text divider. Each row's type is a layout resource id,
 * which the adapter also uses as its view type. idSameAs decides whether two rows are the same
 * entry and contentSameAs decides whether its shown fields changed.
 */
package ng.jiji.app.ui.post_ad.categories

import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item

sealed class CategoriesItem: Item {

    data class FilterCategory(
        val slug: String,
        val image: String,
        val title: String,
        val count: Int?,
        val query: String = "",
        val showAll: Boolean = false,
    ) : CategoriesItem() {

        override val type: Int get() = R.layout.item_categories_adverts_category
        /**
         * Identity rests on slug alone, so a row whose title, count or query changes counts as
         * updated, not replaced.
         */
        override fun idSameAs(other: Item) = other is FilterCategory && slug == other.slug
        override fun contentSameAs(other: Item) =
            other is FilterCategory
                    && image == other.image
                    && title == other.title
                    && count == other.count
                    && query == other.query
                    && showAll == other.showAll
    }

    data class Category(
        val slug: String,
        val image: String,
        val title: String,
        val query: String = "",
    ) : CategoriesItem() {

        override val type: Int get() = R.layout.item_categories_post_ad_category
        override fun idSameAs(other: Item) = other is Category && slug == other.slug
        override fun contentSameAs(other: Item) =
            other is Category
                    && image == other.image
                    && title == other.title
                    && query == other.query
    }

    data class Divider(
        val index: Int,
        val text: Text,
    ): CategoriesItem() {
        override val type: Int
            get() = R.layout.item_category_picker_divider

        override fun idSameAs(other: Item): Boolean {
            // A divider has no slug, so its index is its identity; two dividers with equal index
            // are taken as the same row even if their text differs.
            return other is Divider && this.index == other.index
        }
        override fun contentSameAs(other: Item): Boolean {
            return other is Divider && text == other.text
        }
    }
}
