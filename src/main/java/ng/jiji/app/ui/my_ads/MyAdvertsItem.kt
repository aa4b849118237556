/*
 * Defines the row models for the my-ads list, each bound to a layout through type and compared
 * through idSameAs and contentSameAs when the list is diffed. An Advert row works out its buttons
 * once, at construction, from the server's action list. Up to three primary actions go into
 * actions and secondary ones into actionsMore, and topCount and status are fixed alongside them.
 * The other rows are matched by class alone: empty state, empty search with its query, filter
 * chips, reviewing hint and discount info.
 */
package ng.jiji.app.ui.my_ads

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class MyAdvertsItem : Item {

    class Advert(val advert: AdvertResponse.Advert) : MyAdvertsItem() {

        val actions = arrayListOf<String>()
        val actionsMore = arrayListOf<String>()

        val topCount: Int?

        val status: String
        /**
         * Hint flags can change after construction but are not part of contentSameAs, so toggling
         * only these does not count as a content change.
         */
        var showHintTop: Boolean = false
        var showHintRenew: Boolean = false

        override val type = R.layout.item_advert_my_ads

        init {
            // Keeps ACTIONS_BY_PRIORITY order and keeps only the actions the advert reports.
            // "applied_cvs" is also kept when appliedCvsCount.total is above zero, even if the
            // server did not list it.
            val advertActions = advert.actions ?: emptyList()
            val allActions = MyAdsViewModel.ACTIONS_BY_PRIORITY.toMutableList()
                .filter { action ->
                    advertActions.contains(action) || (
                            action == "applied_cvs" && (advert.appliedCvsCount?.total
                                ?.takeIf { it > 0 } != null))
                }
                .toMutableList()

            // When "publish" made the primary list, "edit" is appended after all prioritized
            // actions.
            if (advertActions.contains("edit") &&
                allActions.contains("publish"))
                allActions += "edit"

            // без основных действий edit/close/delete становятся основными, иначе уходят в меню «ещё»
            if (allActions.isEmpty()) {
                if (advertActions.contains("edit")) allActions += "edit"
                if (advertActions.contains("close")) allActions += "close"
                if (advertActions.contains("delete")) allActions += "delete"
            }
            else {
                if (advertActions.contains("close")) actionsMore += "close"
                if (advertActions.contains("delete")) actionsMore += "delete"
                if (advertActions.contains("edit")) actionsMore += "edit"
            }

            // Only the first three entries become buttons. For example, with five matches the
            // first three in priority order are shown, and the other two are neither shown nor
            // moved to actionsMore.
            allActions.getOrNull(0)?.let { actions.add(it) }
            allActions.getOrNull(1)?.let { actions.add(it) }
            allActions.getOrNull(2)?.let { actions.add(it) }

            topCount = advert.topsCount
            // A null status becomes an empty string, so status is never null.
            status = advert.status ?: ""
        }

        /**
         * Rows are the same item when their advert ids match, even if the advert's data changed.
         */
        override fun idSameAs(other: Item) =
            other is Advert && advert.id == other.advert.id

        /**
         * Compares the derived lists and values as well as the advert, so a change in computed
         * buttons also triggers a rebind.
         */
        override fun contentSameAs(other: Item) = other is Advert
                && advert == other.advert
                && actions == other.actions
                && actionsMore == other.actionsMore
                && topCount == other.topCount
                && status == other.status

    }

    class Empty : MyAdvertsItem() {
        override val type = R.layout.item_my_ads_empty

        override fun idSameAs(other: Item) = other is Empty
        /**
         * Carries no data, so any Empty row matched by class counts as unchanged.
         */
        override fun contentSameAs(other: Item) = true
    }

    class EmptySearch(val searchQuery: String) : MyAdvertsItem() {
        override val type = R.layout.item_my_ads_empty_search

        /**
         * Matched by class only, so a new query counts as the same row with new content.
         */
        override fun idSameAs(other: Item) = other is EmptySearch
        override fun contentSameAs(other: Item) = other is EmptySearch
                && searchQuery == other.searchQuery
    }

    class Filters(val items: List<FilterItem>) : MyAdvertsItem() {
        override val type = R.layout.item_my_ads_filters

        override fun idSameAs(other: Item) = other is Filters
        override fun contentSameAs(other: Item) = other is Filters
                && items == other.items
    }

    class ReviewingHint : MyAdvertsItem() {
        override val type = R.layout.item_my_ads_reviewing_hint

        override fun idSameAs(other: Item) = other is ReviewingHint
        override fun contentSameAs(other: Item) = true
    }

    class DiscountInfo(val discountMeta: ProfileAdvertsResponse.DiscountMeta) : MyAdvertsItem() {
        override val type = R.layout.item_my_ads_discount_info

        override fun idSameAs(other: Item) = other is DiscountInfo
        override fun contentSameAs(other: Item) = other is DiscountInfo
                && discountMeta == other.discountMeta
    }

}
