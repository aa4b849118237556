package ng.jiji.app.ui.auctions

import android.util.Range
import java.math.BigDecimal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auction.AuctionViewModel
import ng.jiji.app.ui.auctions.adapter.AuctionsItem
import ng.jiji.app.ui.auctions.adapter.AuctionsItemsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.regions.providers.IRegionsProvider
import org.json.JSONArray

class AuctionsViewModel : BaseViewModel() {

    internal lateinit var regionsProvider: IRegionsProvider

    private lateinit var ctrTracker: ListingCTRTracker

    internal lateinit var eventLogger: IEventsLogger

    internal lateinit var _uiState: MutableStateFlow<UiState>

    private var tab: String? = null

    private lateinit var request: SearchRequest

    internal var filters: List<AuctionFiltersResponse.Filter>? = null

    internal var howToBuyAtAuctionVideoId: String? = null

    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null

    private fun onSelectClick(select: QuickFilterItem.Select) {
        launch(Dispatchers.Default) {
            // Filters with hideMainItem skip highlighting and preselection.
            if (select.hideMainItem) {
                select(select, null)
            } else {
                val filtersState = _uiState.value.filtersState
                val filterPosition = filtersState.mainItems.indexOf(select)
                // indexOf gives -1 when the item is not in the main list, and then the selected
                // position is left as is.
                if (filterPosition in filtersState.mainItems.indices) {
                    setFiltersState(filtersState.copy(selectedFilterPosition = filterPosition))
                }

                var selected: ActionItemModel.SelectOption? = null
                // The sort filter takes its current choice from its own value; other filters read
                // it from the request by id.
                if (select == filtersState.sortFilter) {
                    filtersState.sortFilter.value?.let { sort ->
                        selected = select.items.find { it.id == sort.id }
                    }
                } else {
                    request.getFilterValue(select.id)?.let { filterValue ->
                        selected = select.items.find { it.id == filterValue.id }
                    }
                }
                selectWithOptions(select, selected)
            }
        }
    }

    fun onTabClick(auctionTab: AuctionTab) {
        // Tapping the tab that is already active does not start a new search.
        if (tab == auctionTab.value) {
            return
        }
        tab = auctionTab.value
        searchFirst()
    }

    private fun trackFilterChosen(filterName: String, hasValue: Boolean) {
        if (hasValue) {
            eventLogger.log(
                ng.jiji.analytics.events.Event.AuctionUseDropDownFilter(
                    29, 6, request.filters.toList()
                )
            )
        } else {
            eventLogger.log(
                ng.jiji.analytics.events.Event.AuctionCancelDropDownFilter(
                    29, 6, filterName
                )
            )
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is AuctionsItemsAdapter.TabClick -> {
                onTabClick(action.auctionTab)
            }

            is AuctionsItemsAdapter.NotifyMeClick -> {
                onNotifyClick()
            }

            is AuctionsItemsAdapter.SearchOnMarketplaceClick -> {
                onSearchOnMarketplaceClick()
            }

            is AuctionsItemsAdapter.QuickFilterClick -> {
                onQuickFilterClick(action.filter)
            }

            is AuctionsItemsAdapter.OnAuctionClick -> {
                onAuctionClick(action.auction)
            }

            is AuctionsItemsAdapter.OnAuctionShown -> {
                ctrTracker.trackVisibleAds(listOf(action.auction), true)
            }

            is AuctionsItemsAdapter.SubscribeToFilterResultsClick -> {
                // A null id means there is no subscription yet, so one is created; an existing one
                // is removed only when canUnsubscribe is set.
                val subscriptionId = action.subscriptionId
                if (subscriptionId == null) {
                    onSubscribeToFilterResultsClick()
                } else {
                    if (action.canUnsubscribe) {
                        onRemoveSubscriptionToFilterResultsClick(subscriptionId)
                    }
                }
            }

            is FilterAction.RegionChanged -> {
                // A null region is stored as id 0 in both the request and the user default; only
                // ids above 0 count as a chosen value for tracking.
                request.regionId = action.region?.id ?: 0
                regionsProvider.setUserDefaultRegionId(action.region?.id ?: 0)

                // Comparing to true turns a null region or id into false.
                val hasValue = action.region?.id?.let { it > 0 } == true
                trackFilterChosen("region_id", hasValue)
                searchFirst()
            }

            is FilterAction.RangeFilterPicked -> {
                // The picked range already carries the whole updated request, so it replaces the
                // current one.
                request = action.request
                // The range counts as chosen when either bound is set.
                trackFilterChosen(action.name ?: "range", action.min != null || action.max != null)
                searchFirst()
            }

            is FilterAction.SelectFilterPicked -> {
                // An option with id -1 is treated as cleared, the same as no value.
                val picked = action.value?.takeIf { it.id != -1 }
                trackFilterChosen(action.name, picked != null)
                request.setFilter(action.name, picked?.name)

                // when parent field selected, clear child field
                filters?.find { it.parentSlug == action.name }?.let { childFilter ->
                    request.setFilter(childFilter.slug, null)
                }

                searchFirst()
            }

            is FilterAction.MultiSelectFilterPicked -> {
                // Multi-select values go into the request as a JSON array string of names; an
                // empty or null list clears the filter.
                request.setFilter(
                    action.name,
                    action.values?.takeIf { it.isNotEmpty() }?.map { it.name }
                        ?.let { JSONArray(it).toString() },
                )
                trackFilterChosen(action.name, !action.values.isNullOrEmpty())
                searchFirst()
            }

            is FilterAction.SortFilterChanged -> {
                // A null slug is passed through as is, and the logged sort order is then an empty
                // string.
                request.setSort(action.filter.value?.slug)
                eventLogger.log(
                    ng.jiji.analytics.events.Event.AuctionSelectSortOrder(
                        29,
                        6,
                        request.sort ?: ""
                    )
                )
                searchFirst()
            }
        }
    }

    fun onHowToBuyClick() {
        event(ShowHowToBuyDialog(howToBuyAtAuctionVideoId))
    }

    fun onBidDialogTimerFinished(guid: String, status: String) {
        // Only a timer for an auction in the open tab status allows the status check.
        if (status == tab) {
            _uiState.update { it.copy(canCheckAuctionStatus = true) }
        }
    }

    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items
        // Guards subList below, whose end index is exclusive, so upper + 1 must not exceed
        // items.size; ranges that run past the list or start negative are dropped, not clamped.
        if (visibleRange.lower >= 0 && visibleRange.upper < items.size) {
            ctrTracker.trackVisibleAds(
                items.subList(visibleRange.lower, visibleRange.upper + 1)
                    .filterIsInstance<AuctionsItem>().mapNotNull {
                        when (it) {
                            is AuctionsItem.AuctionFull -> it.auction
                            is AuctionsItem.AuctionCompact -> it.auction
                            else -> null
                        }
                    }, scrollControlledByUser
            )
        }
    }

    fun onMakeBidClick(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        launch(Dispatchers.Default) {
            val deferredAuction = CompletableDeferred<Auction?>()
            safeUpdate(AuctionsActor.FindAuction(guid, deferredAuction))
            // FindAuction answers through the deferred; a null result means the guid was not found
            // and the bid flow stops without any event.
            val auction = deferredAuction.await() ?: return@launch

            // Missing market price or current bid count as 0, so the confirm check then compares
            // against zero.
            val minimalBid = auction.price?.maxMarketPrice ?: 0L
            val currentBid = auction.bid?.maxBid?.value?.toLong() ?: 0L

            // An explicit minStep wins over the recommended step for this amount; with no settings
            // the step falls back to 0.
            val minimalStep =
                auctionBiddingSettings?.auctionSteps?.minStep ?: auctionBiddingSettings?.auctionSteps?.getRecommendedStep(
                    amount.toLong()
                ) ?: 0L

            val show = checkShowConfirmBidAmountDialog(
                bidAmount = amount,
                minimalBid = minimalBid,
                currentBid = currentBid,
                minStep = minimalStep
            )

            // Either the confirm dialog is shown and makeBid waits for onConfirmBidAmountClick, or
            // the bid goes straight through.
            if (show) {
                event(AuctionViewModel.ShowConfirmBidAmountDialog(guid, amount, suggestedAmount))
            } else {
                makeBid(guid, amount, suggestedAmount)
            }
        }
    }

    fun onConfirmBidAmountClick(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        makeBid(guid, amount, suggestedAmount)
    }

    fun onChangeBidAmountClick(guid: String, amount: BigDecimal) {
        // Settings are captured before launching so the coroutine works with a non-null snapshot.
        val auctionBiddingSettings = this.auctionBiddingSettings ?: return
        launch(Dispatchers.Default) {
            val deferredAuction = CompletableDeferred<Auction?>()
            safeUpdate(AuctionsActor.FindAuction(guid, deferredAuction))
            val auction = deferredAuction.await() ?: return@launch
            event(ShowAuctionBidDialog(auction, auctionBiddingSettings, suggestedCurrentBid = amount))
        }
    }

    private fun makeBid(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        // Without loaded bidding settings no bid is sent.
        val auctionBiddingSettings = this.auctionBiddingSettings ?: return
        launch(Dispatchers.Default) {
            makeBidBlock(suggestedAmount, amount, guid, auctionBiddingSettings)
        }
    }
}
