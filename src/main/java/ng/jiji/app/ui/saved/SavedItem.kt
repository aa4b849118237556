/*
 * Defines the kinds of row in the saved list: a saved advert, a saved search, or an empty
 * placeholder for one tab. Each row's layout resource doubles as its view type. The id check tells
 * the list diff which rows match, and the content check tells it whether a matched row must be
 * rebound.
 */
package ng.jiji.app.ui.saved

import ng.jiji.app.R
import ng.jiji.app.api.model.response.FavoritesAdsResponse
import ng.jiji.app.api.model.response.SearchFavoritesResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class SavedItem : Item {

    class Advert(val advert: FavoritesAdsResponse.Advert) : SavedItem() {

        override val type = R.layout.item_advert_saved

        override fun idSameAs(other: Item) = (other is Advert) && (advert.id == other.advert.id)

        override fun contentSameAs(other: Item) = (other is Advert) && (advert == other.advert)

    }

    class Empty(val tab: String) : SavedItem() {

        override val type = R.layout.item_saved_empty

        override fun idSameAs(other: Item) = (other is Empty) && (tab == other.tab)

        /**
         * Empty rows with the same tab always count as unchanged, so they are never rebound.
         */
        override fun contentSameAs(other: Item) = true

    }

    class Search(
        val search: SearchFavoritesResponse.Search, val categoryTitle: String,
        val region: String, val filters: List<String>
    ) : SavedItem() {

        override val type = R.layout.item_saved_search

        override fun idSameAs(other: Item) = (other is Search) && (search.id == other.search.id)

        override fun contentSameAs(other: Item) = (other is Search) && (search == other.search)

    }

}
