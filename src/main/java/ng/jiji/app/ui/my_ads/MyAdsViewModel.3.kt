package ng.jiji.app.ui.my_ads

import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse.Advert
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.networking.base.INetworkRequestCallback

class MyAdsViewModel(
    private val api: Api,
    private val jijiApi: JijiApi
) : BaseViewModel() {

    private lateinit var selectedTab: String
    private lateinit var tabs: Map<String, Int>
    private lateinit var adverts: List<Advert>

    private fun onAdvertClick(advert: Advert) {
        when (advert.status) {
            "sell_jiji_agent" -> {
                val iconRes = R.drawable.im_agent_selling
                val titleRes = R.string.my_ads_agent_selling_ad
                val messageRes = R.string.my_ads_agent_selling_ad_message
                event(ShowAuctionOkDialog(iconRes, titleRes, messageRes))
            }
            "on_auction" -> {
                // When auctionInfo is null, clicking an "on_auction" advert emits no event at all.
                advert.auctionInfo?.run {
                    // Auction Is Over but no max bid
                    if (status == "finished") {
                        // A finished auction with a null or empty max bid goes to the deny-method
                        // dialog and returns early; a finished auction that has a max bid falls
                        // through to the "ended" dialog below.
                        if (maxBid.isNullOrEmpty()) {
                            event(ShowChooseDenyMethodDialog(advert))
                            return
                        }
                    }
                    val titleRes =
                        if (status == "active") R.string.my_ads_auction_is_active
                        else if (status == "waiting") R.string.my_ads_auction_is_waiting
                        else R.string.auction_has_ended
                    val messageRes =
                        if (status == "active") R.string.my_ads_auction_is_active_message
                        else if (status == "waiting") R.string.my_ads_auction_is_waiting_message
                        else 0
                    val iconRes =
                        if (status == "active") R.drawable.im_auction_is_active
                        else if (status == "waiting") R.drawable.im_auction_is_waiting
                        else R.drawable.im_auction_is_over
                    event(ShowAuctionOkDialog(iconRes, titleRes, messageRes))
                }
            }
            "closed_auction", "sell_jiji_agent_closed" -> {
                val iconRes = R.drawable.im_auction_is_over
                val titleRes = R.string.auction_has_ended
                event(ShowAuctionOkDialog(iconRes, titleRes))
            }
            else -> {
                // The index is the advert's position in the current list, or -1 if it is no longer
                // there.
                val index = adverts.indexOfFirst { it.id == advert.id }
                event(ShowAdvertFragment(advert.id, index))
            }
        }
    }

    /* close ad */

    fun onConfirmCloseAdClick(advert: Advert) {
        // The blocking loader is set before launching so the screen is locked until the close
        // request returns, and any earlier error is cleared.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        launch {
            val response = jijiApi.advertClose(advert.id)
            // The loader is cleared before the result is inspected so it is removed on every
            // outcome, including errors.
            _viewState.update { it.copy(loading = Loading.NONE) }

            when (val status = handleErrors(response)) {
                is NetworkResult.Success -> {
                    if (status.result.isSuccess) {
                        adverts = adverts.filter { it.id != advert.id }
                        // Tab counters are rebuilt as a new map rather than mutated, so the
                        // previous map stays unchanged. The selected tab loses one and "closed"
                        // gains one; for example {active=5, closed=2} with "active" selected
                        // becomes {active=4, closed=3}. A missing key counts as 0, so a tab absent
                        // from the map ends at -1.
                        tabs = HashMap(tabs).apply {
                            val value = get(selectedTab) ?: 0
                            put(selectedTab, value - 1) // decrement this tab
                            put("closed", (get("closed") ?: 0) + 1) // increment the closed tab
                        }
                        showItems()
                        event(ShowMessageRes(R.string.ad_closed, icon = R.drawable.ic_ok))
                        // Once the last visible ad is removed, the list is reloaded instead of
                        // showing an empty page.
                        if (adverts.isEmpty()) {
                            onRefresh()
                        }
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
                else -> {
                    // we handled it already in handleErrors() method
                }
            }
        }
    }

    /* delete ad */

    fun onDeleteAdClick(advertId: Long) {
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertDelete(advertId, INetworkRequestCallback { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                val status = response.result
                if (status.isSuccess) {
                    adverts = adverts.filter { it.id != advertId }
                    // Deleting only decrements the selected tab; unlike closing, no other tab
                    // count grows.
                    tabs = HashMap(tabs).apply {
                        val value = get(selectedTab) ?: 0
                        put(selectedTab, value - 1)
                    }
                    showItems()
                    event(ShowMessageRes(R.string.ad_deleted, icon = R.drawable.ic_ok))
                    // Same reload rule as closing: an emptied list triggers a refresh.
                    if (adverts.isEmpty()) {
                        onRefresh()
                    }
                } else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        })
    }

    /* top ad */

    /**
     * First step of topping an ad: checks whether the top can be activated for it.
     */
    private fun onTopAdClick(advert: Advert) {
        launch {
            showLoading(Loading.BLOCKING, Error.NONE)
            val response = jijiApi.profileCheckTop(advert.id)
            showLoading(Loading.NONE)

            when (val status = handleErrors(response, onConnectionError = {
                showMessage(R.string.connection_error)
            })) {
                is NetworkResult.Success -> {
                    val result = status.result
                    if (result.isSuccess) {
                        if (result.canActivate) {
                            // The dialog is given the count after this top, so a null topsCount is
                            // shown as 1.
                            event(ShowConfirmTopAdDialog(advert, (advert.topsCount ?: 0) + 1))
                        } else if (result.advertPriceMax != null) {
                            event(ShowTopMaxPriceDialog(result.advertPriceMax, advert.id))
                        } else {
                            showBuyPremiumFragment(PickerOrigin.TOPAD, advert.id)
                        }
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
                else -> {
                    // we handled it already in handleErrors() method
                }
            }
        }
    }

    /**
     * Second step of topping an ad, after the user has confirmed it.
     */
    fun onConfirmTopAdClick(advertId: Long) {
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertTop(advertId, INetworkRequestCallback {
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(it)) {
                val status = it.result
                if (status.isSuccess) {
                    // A successful response with no items means the top was not applied, so the
                    // user is sent to buy premium instead.
                    if (status.values?.items.isNullOrEmpty()) {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
                    } else {
                        // On the "active" tab the topped ad stays and only its tops count and
                        // badge are refreshed in place; on any other tab it leaves the list.
                        if (selectedTab == "active") {
                            adverts.firstOrNull { it.id == advertId }?.let {
                                // If the response carries no advert, the listed ad keeps its old
                                // values.
                                status.advert?.let { other ->
                                    it.topsCount = other.topsCount
                                    it.badge = other.badge
                                }
                            }
                        } else {
                            adverts = adverts.filter { it.id != advertId }
                        }
                        showItems()
                        // Only a non-empty server message is shown; a null message shows nothing.
                        val message = status.message ?: ""
                        if (message.isNotEmpty()) {
                            event(ShowMessage(message, icon = R.drawable.ic_ok))
                        }
                    }
                } else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        })
    }

    fun onGetSuitableTopClick(advertId: Long) {
        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
    }

    /* edit options */

    fun onEditClick(advert: Advert) {
        // A loan offer is checked before a discount: such an ad shows the loan dialog even if it
        // also has a discount.
        if (advert.isCfIcs == true) {
            event(ShowAdOffersLoanDialog(advert.id))
        } else if (advert.discount != null) {
            // Editing a discounted ad needs explicit confirmation that the discount will be lost.
            event(ShowConfirmLoseDiscountDialog(advert.id))
        } else {
            event(ShowEditAdFragment(advert.id))
        }
    }

    fun onConfirmLoseDiscountClick(advertId: Long) {
        event(ShowEditAdFragment(advertId))
    }

}
