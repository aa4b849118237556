/*
 * Models each row of the search screen as one sealed type. type returns the row's layout id, which
 * adapters use as the view type. idSameAs decides whether two rows are the same entry, and
 * contentSameAs decides whether that entry's shown data differs. Rows whose visible data is fully
 * captured by their identity return true from contentSameAs.
 */
package ng.jiji.app.ui.search

import ng.jiji.app.R
import ng.jiji.app.api.model.response.TopSearchesResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class SearchItem : Item {

    data class Title(
        val titleResId: Int
    ) : SearchItem() {

        override val type: Int get() = R.layout.item_search_title

        /**
         * Titles are told apart only by their string resource, so contentSameAs has nothing left
         * to compare.
         */
        override fun idSameAs(other: Item): Boolean {
            return (other is Title) && (titleResId == other.titleResId)
        }

        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }

    data class LastSearch(
        val text: String
    ) : SearchItem() {

        override val type: Int get() = R.layout.item_search_last_search

        override fun idSameAs(other: Item): Boolean {
            // The query text is both key and content, so an identical string counts as an
            // unchanged row.
            return (other is LastSearch) && (text == other.text)
        }

        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }

    data class ViewedAdverts(
        val items: List<SearchItem>
    ) : SearchItem() {

        override val type: Int get() = R.layout.item_search_viewed_adverts

        override fun idSameAs(other: Item): Boolean {
            // There is at most one such row, so any ViewedAdverts matches; a changed nested list
            // is caught by contentSameAs through list equality.
            return other is ViewedAdverts
        }

        override fun contentSameAs(other: Item): Boolean {
            return (other is ViewedAdverts) && (items == other.items)
        }
    }

    data class ViewedAdvert(
        val id: Long,
        val imgUrl: String,
        val title: String,
        val price: String
    ) : SearchItem() {

        override val type: Int
            get() = R.layout.item_search_last_adverts_advert

        override fun idSameAs(other: Item): Boolean {
            // Matched by advert id, so an edited price on advert 42 updates the existing row
            // instead of replacing it.
            return (other is ViewedAdvert) && (id == other.id)
        }

        override fun contentSameAs(other: Item): Boolean {
            return (other is ViewedAdvert) &&
                    (imgUrl == other.imgUrl) &&
                    (title == other.title) &&
                    (price == other.price)
        }
    }

    object ShowAllViewedAdverts : SearchItem() {
        override val type: Int
            get() = R.layout.item_search_last_adverts_show_all
        override fun idSameAs(other: Item): Boolean = other is ShowAllViewedAdverts
        override fun contentSameAs(other: Item): Boolean = true
    }

    data class TopSearches(
        val topSearches: List<TopSearchesResponse.TopSearch>
    ) : SearchItem() {

        override val type: Int get() = R.layout.item_search_top_searches

        override fun idSameAs(other: Item): Boolean {
            // Identity covers the whole list, so any change makes it a new row, and contentSameAs
            // can then return true.
            return (other is TopSearches) && (topSearches == other.topSearches)
        }

        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }

    data class TopSearch(
        val topSearch: TopSearchesResponse.TopSearch
    ) : SearchItem() {

        override val type: Int get() = R.layout.item_search_top_search

        override fun idSameAs(other: Item): Boolean {
            // Label and url together form the key, so two entries with the same label and
            // different urls stay separate rows.
            return (other is TopSearch) &&
                    (topSearch.label == other.topSearch.label) &&
                    (topSearch.url == other.topSearch.url)
        }

        override fun contentSameAs(other: Item): Boolean {
            return true
        }
    }
}
