package ng.jiji.app.ui.my_ads

import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.Parsers
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.bl_entities.ad_editable.AdEditableItem
import ng.jiji.networking.base.INetworkRequestCallback
import timber.log.Timber

class MyAdsViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val gsonProvider: GsonProvider,
    private val configProvider: ConfigProvider,
    private val sessionManager: ISessionManager,
) : BaseViewModel() {

    private var advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo? = null
    private var page = 1
    private lateinit var adverts: List<AdvertResponse.Advert>
    private lateinit var sorts: List<ProfileAdvertsResponse.Sort>
    private lateinit var promotions: List<ProfileAdvertsResponse.Promotion>
    private lateinit var selectedTab: String
    private lateinit var selectedSort: String
    private lateinit var selectedPromotions: List<String>
    private lateinit var nextUrl: String
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * Renew click
     */
    private fun onRenewClick(advert: AdvertResponse.Advert) {
        _viewState.update { it.copy(BaseViewModel.Loading.BLOCKING, BaseViewModel.Error.NONE) }

        api.advertRenew(advert.id, INetworkRequestCallback<AdvertPublishResponse> { response ->

            _viewState.update { it.copy(BaseViewModel.Loading.NONE) }

            // Connection error
            if (!checkResponseSuccess(response)) return@INetworkRequestCallback

            // Handle response
            when (response.result.isSuccess) {

                // success -> removing this item from list
                true -> {
                    // The renewed advert leaves the list before the top suggestion, so an index
                    // lookup for it afterwards finds nothing.
                    adverts = adverts.filterNot { it.id == advert.id }
                    showItems()
                    event(BaseViewModel.ShowMessageRes(R.string.ad_renewed, drawableId = R.drawable.ic_ok))
                    suggestUseTop(advertId = advert.id)
                    // Renewing the last shown advert leaves the list empty, so a fresh load from
                    // page one is started.
                    if (adverts.isEmpty()) onRefresh()
                }

                // failed to renew
                else ->
                    when (response.result.useTop) {
                        // When renewing alone is refused but top can be used, the combined
                        // renew-and-top dialog is offered instead of the paid flow.
                        true ->
                            event(ShowRenewAndTopDialog(advert.id))

                        else ->
                            when {
                                // With no packages to offer, the paid renew screen would have
                                // nothing to show, so a generic error is shown.
                                response.result.packagesOrder.isNullOrEmpty() ->
                                    event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                                else ->
                                    showBuyPremiumFragment(
                                        pickerOrigin = PickerOrigin.PAID_RENEW,
                                        advertId = advert.id,
                                    )
                            }
                    }
            }
        })
    }

    /**
     * Check possibility to apply 'top'
     */
    private fun suggestUseTop(advertId: Long) {
        // The check request is only made when both the session allows the dialog and premium
        // services are enabled.
        if (sessionManager.showUseTopDialog() && configProvider.prefs.isPremiumServicesEnabled) {
            launch {
                showLoading(BaseViewModel.Loading.BLOCKING, BaseViewModel.Error.NONE)

                val result = jijiApi.profileCheckTop(advertId)

                showLoading(BaseViewModel.Loading.NONE)

                val success = result.handleErrors(
                    onConnectionError = {
                        showMessage(R.string.connection_error)
                    }
                ) as? NetworkResult.Success

                if (success != null) {
                    val response = success.result
                    when (response.isSuccess) {

                        true ->
                            when {
                                response.canActivate ->
                                    event(ShowUseTopDialog(advertId))

                                // Checked only when activation is not possible; if neither holds,
                                // nothing is shown.
                                response.advertPriceMax != null ->
                                    event(ShowTopMaxPriceDialog(response.advertPriceMax, advertId))
                            }

                        // failed
                        else -> event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                    }
                }
            }
        }
    }

    private fun showBuyPremiumFragment(pickerOrigin: PickerOrigin, advertId: Long) {
        val pageRequest = MyAdsFragment.makePageRequest()
        // The return page keeps the current tab so the user comes back to the same list after
        // buying.
        pageRequest.addArgument("ARG_SELECTED_TAB", selectedTab)
        event(ShowPremiumServicesFragment(pickerOrigin, advertId, pageRequest))
    }

    private fun onMoveBoosterClick(item: AdvertResponse.Advert?) {
        // The advert is converted to an editable item through a JSON round trip; a parse failure
        // is logged and a null item is passed on.
        val advert = item?.let { gsonProvider.gson.toJson(item, AdvertResponse.Advert::class.java) }?.let {
            try {
                gsonProvider.gson.fromJson(it, AdEditableItem::class.java)
            } catch (ex: JsonParseException) {
                Timber.e(ex)
                null
            }
        }

        val pageRequest = RequestBuilder.makeMoveBoosterAds(
            Parsers.forEditableAdItem().jsonify(advert)
        )

        event(BaseViewModel.OpenPage(pageRequest))
    }

    private fun onSeeOriginalClick(advert: AdvertResponse.Advert) {
        val originalId = advert.originalId ?: return
        // Gives -1 when the original advert is not in the loaded list.
        val ix = adverts.indexOfFirst { it.id == originalId }
        event(ShowAdvertFragment(originalId, ix))
    }

    fun onRefresh() {
        // Resets paging and clears the list before reloading so stale pages are not appended to
        // new results; loadMore is turned off until the first page returns.
        page = 1
        nextUrl = ""
        adverts = emptyList()
        _uiState.update {
            it.copy(
                adverts = emptyList(),
                loadMore = false
            )
        }
        reload()
    }

    private fun onSortClick() {
        val items = sorts.map {
            SelectItem.Single(
                id    = it.id,
                title = it.title,
                selected = it.id == (selectedSort.takeIf { sort -> sort.isNotEmpty() } ?: sorts.first().id),
            )
        }
        event(ShowSelectSortDialog(items))
    }

    /**
     * Filter sort was selected
     */
    fun onSortSelected(id: String) {
        // Selecting the current sort again does not reload.
        if (selectedSort != id) {
            this.selectedSort = id
            this.page = 1
            this.nextUrl = ""
            this.adverts = emptyList()
            _uiState.update {
                it.copy(adverts = emptyList())
            }
            reload()
        }
    }

    /**
     * Show promotions filter selector
     */
    private fun onPromotionClick() {
        val items = promotions.map {
            SelectItem.Multi(
                id    = it.value,
                title = it.title,
                count = it.count,
                selected = it.value in selectedPromotions,
            )
        }
        event(ShowSelectPromotionsDialog(items))
    }

    fun onPromotionSelected(ids: List<String>) {
        // Compared as lists, so the same values in another order still trigger a reload.
        if (ids != selectedPromotions) {
            this.selectedPromotions = ids
            this.page = 1
            this.nextUrl = ""
            this.adverts = emptyList()
            _uiState.update {
                it.copy(adverts = emptyList())
            }
            reload()
        }
    }

    /**
     * Discount button click
     */
    private fun onDiscountClick(advert: AdvertResponse.Advert) {
        showLoading(BaseViewModel.Loading.BLOCKING)

        launch {
            // Loading is shown before launch so the blocking state appears at once, and hidden
            // before errors are handled.
            val result = jijiApi.profileInfo(ProfileScope.ADVERT_DISCOUNT_INFO.slug!!)

            showLoading(BaseViewModel.Loading.NONE)

            val success = result.handleErrors() as? NetworkResult.Success

            if (success != null) {
                val response = success.result
                advertDiscountInfo = response.advertDiscountInfo
                // Only the first five discounts are offered; a null list counts as empty.
                val discountList = (response.advertDiscountInfo?.discounts ?: emptyList()).take(5)
                val discount = advert.discount

                // Checked after storing, so a response without discount info clears any earlier
                // value as well as showing the error.
                if (advertDiscountInfo == null) {
                    showMessage(R.string.bad_request)
                } else {
                    // if the advert has an activated discount policy (advert.discount != null) -> showing descriptor
                    if (discount != null) {
                        event(ShowDiscountFragment(
                            advert,
                            advertDiscountInfo!!,
                            discount.percent,
                            discount.dateStart,
                            discount.duration,
                        ))
                    } else {
                        // no active discount policy -> showing possible options
                        when {
                            // With two or more options the user picks one; with one or none the
                            // fragment opens directly, falling back to the default percent and no
                            // duration.
                            discountList.size > 1 ->
                                event(ShowSelectDiscountDialog(advert.id, discountList))

                            else ->
                                event(ShowDiscountFragment(
                                    advert,
                                    advertDiscountInfo!!,
                                    discountList.firstOrNull()?.percent ?: advertDiscountInfo!!.percent.default,
                                    null,
                                    discountList.firstOrNull()?.durationDays,
                                ))
                        }
                    }
                }
            }
        }
    }

    fun onDiscountSelected(advertId: Long?, id: String) {
        // Does nothing until onDiscountClick has stored discount info; a selection arriving before
        // that is dropped.
        val info = advertDiscountInfo ?: return
        // Discounts are matched by the string form of their hashCode, so the id passed in must
        // come from that same hashCode or no discount matches and the info percent default is
        // used.
        val discount = info.discounts?.firstOrNull { id == it.hashCode().toString() }
        // A null advertId or an advert no longer in the list (after a refresh or renew) ends the
        // call without an event.
        val advert = adverts.firstOrNull { advertId != null && it.id == advertId } ?: return
        event(ShowDiscountFragment(
            advert,
            info,
            discount?.percent ?: info.percent.default,
            null,
            discount?.durationDays,
        ))
    }
}
