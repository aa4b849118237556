package ng.jiji.app.ui.my_ads

import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.JijiApp
import ng.jiji.app.R as DR
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel

class MyAdsViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val eventsManager: IEventsManager,
    private val globalScreenViewsTracker: IScreenViewsTracker
) : BaseViewModel() {

    /**
     * The tab whose counts are adjusted when an advert leaves the list.
     */
    private var selectedTab = "active"
    private var adverts = mutableListOf<AdvertResponse.Advert>()

    /**
     * Maps a tab key to its advert count. It is replaced with a fresh copy on each change rather
     * than edited in place.
     */
    private var tabs = mutableMapOf<String, Int>()

    fun onSellWithJijiAgentClick(advert: AdvertResponse.Advert) {
        // Adverts without auction info are ignored, and no event is logged for them.
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionSellWithAgentClicked(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.sellAuctionAdWithJijiAgent(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        // The advert is looked up again in adverts by id. If it is no longer
                        // listed, nothing changes and no dialog is shown, although the request
                        // succeeded.
                        adverts.firstOrNull { it.id == advert.id }?.apply {
                            // The local status is changed and its actions are cleared so the row
                            // stops offering auction actions without a reload.
                            status = "sell_jiji_agent"
                            actions = emptyList()
                            globalScreenViewsTracker.trackPopupView("ManagerWillCallYou")
                            event(
                                ShowAuctionOkDialog(
                                    imageRes = DR.drawable.im_request_call,
                                    titleRes = DR.string.my_ads_great_choice,
                                    messageRes = DR.string.my_ads_great_choice_message
                                )
                            )
                            showItems()
                        }
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }

    private fun onAcceptBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionAcceptBidClicked(advert.id))
        event(ShowConfirmAcceptBidDialog(advert))
    }

    fun onConfirmAcceptBidClick(advert: AdvertResponse.Advert) {
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionAcceptBidConfirmed(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.acceptAuctionBid(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        // This mutates the passed advert and its auction info in place. That is
                        // the same object held in adverts only when the caller passed the listed
                        // instance.
                        auctionInfo.accepted = true
                        advert.actions = emptyList()
                        globalScreenViewsTracker.trackPopupView("ManagerWillCallYou")
                        event(
                            ShowAuctionOkDialog(
                                imageRes = DR.drawable.im_bid_accepted,
                                titleRes = DR.string.my_ads_congratulations_title,
                                messageRes = DR.string.my_ads_congratulation_message,
                                maxBid = auctionInfo.maxBid ?: ""
                            )
                        )
                        showItems()
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }


    private fun onDenyBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionDenyBidsClicked(advert.id))
        event(ShowConfirmDenyBidDialog(advert))
    }

    fun onConfirmDenyBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionDenyBidsConfirmed(advert.id))
        event(ShowChooseDenyMethodDialog(advert))
    }

    fun onPostAsRegularClick(advert: AdvertResponse.Advert) {
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionConvertToRegularAdClicked(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.convertAuctionToRegularAd(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        // A filtered copy replaces the list instead of removing in place, so any
                        // earlier reference to the old list keeps its contents.
                        adverts = adverts.filter { it.id != advert.id }.toMutableList()
                        // Runs after the advert is removed from adverts, so this lookup never
                        // finds it and the position passed on is always -1.
                        val position = adverts.indexOfFirst { it.id == advert.id }
                        event(ShowAdvertFragment(advert.id, position))
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }

    fun onCloseAdClick(advert: AdvertResponse.Advert) {
        // This uses the app-wide events manager rather than the injected one.
        val eventsManager = JijiApp.app().eventsManager
        eventsManager.log(AnalyticsEvent.AuctionDenyStopSelling(advert.id))
        // Closing skips any confirmation dialog and goes straight to the close handler.
        onConfirmCloseAdClick(advert)
    }

    private fun onPublishClick(advert: AdvertResponse.Advert) {
        // Only the "inspection_booking" draft reason needs a confirmation first. Any other reason,
        // or none, publishes immediately.
        when (advert.draftReason?.type) {
            "inspection_booking" -> event(ShowConfirmPostInspectionAdDialog(advert))
            else -> advertPublish(advert)
        }
    }

    fun onConfirmPostInspectionAd(advert: AdvertResponse.Advert) {
        advertPublish(advert)
    }

    private fun advertPublish(advert: AdvertResponse.Advert) {
        // Ignores repeated taps while any load is in progress, so only one publish request is sent
        // at a time.
        if (loading != Loading.NONE) {
            return
        }

        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        launch {
            val result = jijiApi.advertPublish(advert.id)

            // The loading flag is cleared before errors are handled, so the guard at the top lets
            // a new publish start even while a message is still shown.
            loading = Loading.NONE

            val success = handleErrors(result) { connectionException ->
                showMessage(DR.string.no_internet_connection)
            } as? NetworkResult.Success<AdvertPublishResponse>

            if (success != null) {
                val result = success.result
                if (result.isSuccess) {
                    adverts = adverts.filter { it.id != advert.id }.toMutableList()

                    // Moves one count from the current tab to "reviewing". A tab with no entry
                    // starts from 0, so the current tab can go to -1. For example, {active=3}
                    // becomes {active=2, reviewing=1}.
                    tabs = HashMap(tabs).apply {
                        put(
                            selectedTab,
                            (get(selectedTab) ?: 0) - 1
                        )
                        put(
                            "reviewing",
                            (get("reviewing") ?: 0) + 1
                        )
                    }
                    showItems()
                    event(ShowMessageRes(
                        messageRes = DR.string.ad_published,
                        iconRes = DR.drawable.ic_ok
                    ))
                } else if (true == result.useTop) {
                    event(ShowTopAndPublishDialog(advert.id))
                } else if (result.phoneToConfirm != null) {
                    // An empty phoneToConfirm means there is no number to confirm yet, so the user
                    // is sent to add one. A non-empty value is confirmed directly.
                    if (result.phoneToConfirm.isEmpty()) {
                        event(PhoneNumbersViewModel.ShowAddPhoneNumberFragment)
                    } else {
                        event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(result.phoneToConfirm))
                    }
                } else if (!result.packagesOrder.isNullOrEmpty()) {
                    // show payment dialog if paid packages are required
                    showBuyPremiumFragment(PickerOrigin.PUBLISH_DRAFT, advert.id)
                } else {
                    // A server message is shown when present. A null or empty message falls back
                    // to the generic bad-request text.
                    var message = result.message
                    if (message.isNullOrEmpty()) {
                        showMessage(DR.string.bad_request)
                    } else {
                        showMessage(message)
                    }
                }
            }
        }
    }

    private fun onReactivateClick(advert: AdvertResponse.Advert) {
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertReactivate(advert.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        adverts = adverts.filter { it.id != advert.id }.toMutableList()
                        // Moves one count from the current tab to "active". If selectedTab is
                        // already "active", the same key is decremented and then incremented, so
                        // the count stays unchanged.
                        tabs = HashMap(tabs).apply {
                            put(
                                selectedTab,
                                (get(selectedTab) ?: 0) - 1
                            )
                            put(
                                "active",
                                (get("active") ?: 0) + 1
                            )
                        }
                        showItems()
                        event(ShowMessageRes(
                            messageRes = DR.string.ad_reactivated,
                            iconRes = DR.drawable.ic_ok
                        ))
                        // Runs before the empty-tab reload below, so the top suggestion is raised
                        // even when the list is about to refresh.
                        suggestUseTop(advert.id)

                        // adverts was filtered just above, so this is true when the reactivated
                        // advert was the last one on the tab.
                        if (adverts.isEmpty()) {
                            // nothing left on this tab, reload the list
                            onRefresh()
                        }
                    }

                    response.result.useTop == true -> event(ShowReactivateAndTopDialog(advert.id))
                    !response.result.packagesOrder.isNullOrEmpty() -> {
                        // paid advert renew
                        showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advert.id)
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }
}
