/*
 * Builds the auctions list items from the actor's current auctions and tabs plus a snapshot of the
 * search state, and writes them into the ViewModel's UiState. The order is: tabs, a notify-me
 * block at the top for the soon and finished tabs, quick filter chips, auction rows, then a bottom
 * notify-me or empty-result item and a loader or error row. It also opens the how-to-buy dialog
 * the first time.
 */
package ng.jiji.app.ui.auctions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.fields.FilterIconsProvider
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel.Error
import ng.jiji.app.pages.base.BaseViewModel.Loading
import ng.jiji.app.pages.base.adapter.state_view.StateViewItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.AuctionCompact
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.AuctionFull
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.EmptySearchForFilters
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.EmptySearchForQuery
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.NotifyMe
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.QuickFilter
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.QuickFilters
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.Tab
import ng.jiji.app.ui.auctions.adapter.AuctionsItem.Tabs
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.bl_entities.filters.SortOrder

/**
 * Called on Default from AuctionsViewModel.showItems with values copied on the caller's thread.
 * Auctions, tabs and the extended set are read from the actor through two awaited deferreds.
 */
internal suspend fun AuctionsViewModel.showItems(
    isTextSearch: Boolean,
    selectedTabName: String,
    foundCountNullable: Int?,
    searchId: Long?,
    searchRequest: SearchRequest,
    filters: List<AuctionFiltersResponse.Filter>?,
    sorts: List<SortOrder>,
    loading: Loading,
    error: Error,
    selectedSort: String?
) {
    val auctionsActionResult = CompletableDeferred<Pair<List<Auction>, List<AuctionTab>>>()
    safeUpdate(AuctionsActor.GetAuctionsAndTabs(auctionsActionResult))

    val (auctions, tabs) = auctionsActionResult.await()

    val extendedAuctionsResult = CompletableDeferred<Set<String>>()
    safeUpdate(AuctionsActor.GetExtendedAuctions(extendedAuctionsResult))

    val extendedAuctions = extendedAuctionsResult.await()

    val newItems = mutableListOf<Item>()
    val tabsItem = tabs.map { tab ->
        Tab(
            tab,
            selectedTabName == tab.value,
            tab.found > 0,
        )
    }
    newItems += Tabs(tabsItem, !isTextSearch)

    val isTimedSelected = selectedTabName == "soon" || selectedTabName == "finished"
    val foundCount = foundCountNullable ?: -1
    // A notify-me block exists only when the count is known, tabs exist, the search has no text or
    // filters, and searchId is exactly 0. Its title depends on whether anything was found.
    val notifyMeMessage = when {
        foundCountNullable == null -> null
        tabsItem.isEmpty() || isTextSearch -> null
        searchId == null
                || searchId != 0L
                || searchRequest.hasFilters() -> null

        foundCount != 0 -> NotifyMe(
            isTimedSelected,
            title = R.string.auction_notify_me_title,
            text = R.string.auction_notify_me_subtitle,
        )

        else -> NotifyMe(
            isTimedSelected,
            title = R.string.auctions_no_results_for_filters,
            text = R.string.auction_subscribe_similar_text,
        )
    }

    if (isTimedSelected && notifyMeMessage != null) {
        newItems += notifyMeMessage
    }

    // Chips are built only when tabs exist: region first, then header filters, then sort, which
    // falls back to the first order when the chosen one is not listed.
    if (tabsItem.isNotEmpty()) {
        val region = regionsProvider.getRegion(searchRequest.regionId)

        val filtersItem = buildList {
            this += QuickFilter(
                name = "region_id",
                label = Text(R.string.region_title),
                value = Text(region?.name),
                iconRes = null
            )

            filters?.let {
                addAll(
                    filters
                        .filter(AuctionFiltersResponse.Filter::forHeader)
                        .filter {
                            // Select and multiselect filters that have a parent stay hidden until
                            // they have values or a value is already chosen; other types always
                            // show.
                            it.visualType != "select" && it.visualType != "multiselect"
                                    || (
                                    it.parentSlug == null
                                            || it.values.isNotEmpty()
                                            || searchRequest.filters[it.slug] != null
                                    )
                        }
                        .map {
                            QuickFilter(
                                name = it.slug,
                                label = Text(it.label),
                                value = Text(getFilterDisplayableValue(it)),
                                iconRes = FilterIconsProvider.getFilterIcon(it.slug)
                            )
                        }
                )
            }

            if (sorts.isNotEmpty()) {
                val sort = sorts.firstOrNull { it.slug == selectedSort } ?: sorts.first()
                this += QuickFilter(
                    name = "sort",
                    label = Text(sort.title),
                    value = Text(sort.title),
                    iconRes = R.drawable.ic_sort_18,
                )
            }
        }

        newItems += QuickFilters(filtersItem)
    }

    // check if notify-me hint should be shown
    var allowNotifyMeHint = (selectedTabName == "waiting" || selectedTabName == "soon")
            && hintManager.shouldShowHint("hint_list_auction_notify_me")

    // Finished auctions in the active tab get the compact row unless this is a text search. Others
    // get the full row, marked extended when the actor lists their guid.
    auctions.forEach {
        if (it.state?.status == "finished"
            && selectedTabName == "active"
            && !isTextSearch
        ) {
            newItems += AuctionCompact(it)
        } else {
            val isExtended = extendedAuctions.contains(it.guid)
            newItems += AuctionFull(it, isExtended).apply {
                // show hint for the first auction only
                if (allowNotifyMeHint && !it.isSubscribed) {
                    showHintNotifyMe = true
                    allowNotifyMeHint = false
                }
            }
        }
    }

    // On non-timed tabs the notify-me block goes at the bottom. Otherwise a zero count gets an
    // empty state: a text search drops the chips when no filters are set, and a filter search
    // passes the subscription id only when it is positive.
    if (notifyMeMessage != null && !isTimedSelected) {
        newItems += notifyMeMessage
    } else if (foundCountNullable == 0) {
        // no results for another reason
        val text = searchRequest.text.let { if (it.isNullOrEmpty()) null else it }
        if (text != null) {
            if (!searchRequest.hasFilters()) {
                newItems.firstOrNull { it is QuickFilters }?.let {
                    newItems.remove(it)
                }
            }
            newItems += EmptySearchForQuery(text)
        } else if (searchRequest.hasFilters()) {
            newItems += EmptySearchForFilters(
                if (searchRequest.subscriptionId > 0) searchRequest.subscriptionId.toLong() else null,
                searchRequest.subscriptionId != Int.MAX_VALUE
            )
        }
    }

    // The state row stays while loading, on error, or while more pages remain.
    if (loading != Loading.NONE || error != Error.NONE || nextUrl != null) {
        newItems += StateViewItem(loading, error)
    }

    // The dialog opens at most once, because the stored flag is switched off before the event is
    // sent.
    if (showHowToBuyButton) {
        val showDialog = userPreferences.restoreBoolean("show_auction_how_to_buy_dialog", true)
        if (showDialog && howToBuyAtAuctionVideoId.isNotEmpty()) {
            userPreferences.storeBoolean("show_auction_how_to_buy_dialog", false)
            event(AuctionsViewModel.ShowHowToBuyDialog(howToBuyAtAuctionVideoId))
        }
    }

    // showSubscribed is null while the saved search id is unknown.
    _uiState.update {
        it.copy(
            items = newItems,
            showSubscribed = searchId?.let { id -> id != 0L },
            showHowToBuyButton = showHowToBuyButton,
        )
    }
}
