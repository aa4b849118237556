/*
 * Drives a seller's profile screen: it loads the seller's details and paged ads, builds the
 * rendered list, and turns user actions into events for the UI. Arguments from onCreateViewModel
 * identify the seller, and onShow starts loadData. Each successful page replaces sellerInfo and
 * extends adItems, and showItems then rebuilds the whole list on a background dispatcher into
 * _uiState. Filter changes always call clearAds before loadData, which bumps loadGeneration so
 * that results of an older request are discarded. Follow and report actions update sellerInfo
 * locally and then call the API, and a failed follow call restores the previous follow values.
 */
package ng.jiji.app.ui.seller

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Range
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.UserAdsResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.adapter.state_view.StateViewItem
import ng.jiji.app.provider.fixSiteUrl
import ng.jiji.app.trackers.SessionViewsManager
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.bl_entities.ad.Ad
import ng.jiji.bl_entities.ad.AdImage
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.bl_entities.ad.attributes.AdItemAttribute
import ng.jiji.bl_entities.ad.badge.Badge
import ng.jiji.bl_entities.ad.contact_buttons.AdButton
import ng.jiji.bl_entities.ad.contact_buttons.AdButtonType
import ng.jiji.utils.ext.onlyDigits
import org.json.JSONObject

/**
 * Holds all paging, filter and display state in plain fields, and rebuilds the UI list from them
 * on every change instead of patching it.
 */
@HiltViewModel
class SellerViewModel @Inject constructor(
    private val api: JijiApi,
    private val ctrTracker: ListingCTRTracker,
    private val adsConverter: AdvertsConverter,
    private val adViewsTracker: SessionViewsManager,
    private val eventsTracker: IEventsLogger,
    private val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val sponsoredAdsManager: SponsoredAdsManager
) : BaseViewModel() {

    companion object {
        /**
         * Keys of the query map that loadData passes to sellerAds or sellerShopAds.
         */
        private const val PARAM_CATEGORY_ID = "category_id"
        private const val PARAM_SORT_BY = "sort_by"
        private const val PARAM_NEW_ADS_FROM_DATE = "new_ads_from_date"

        const val SORT_BY_ACTUAL = "sort_by_actual"
        const val SORT_BY_PRICE_ASC = "sort_by_price_acs"
        const val SORT_BY_PRICE_DESC = "sort_by_price_desc"
    }

    // region Ui state
    private val _uiState = MutableStateFlow(UiState())

    /**
     * Exposes the StateFlow as LiveData, so the UI receives the latest UiState whenever it starts
     * observing.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * A single snapshot of the screen. items holds every row in display order, and followers and
     * isFollowed are copied from sellerInfo each time showItems runs.
     */
    data class UiState(
        val items: List<Item> = listOf(),
        val followers: Int? = null,
        val isFollowed: Boolean? = null
    )
    // endregion

    // region Events
    class ShowSelectCategoryDialog(val items: List<SelectItem.Single>) : BaseViewModel.Event
    /**
     * selected is null when no sort has been chosen, so the dialog shows the default sort.
     */
    class ShowSelectSortDialog(val sorts: List<SellerSort>, val selected: SellerSort?) : BaseViewModel.Event

    class ShowSellerReportDialog(val abuseTypes: List<AbuseTypesResponse.AbuseType>) : BaseViewModel.Event

    /**
     * revealPhone tells the dialog whether the phone number is already shown in full.
     */
    data class ShowSellerDetailsDialog(val info: SellerInfo, val revealPhone: Boolean) : BaseViewModel.Event
    data class OpenCallApp(val phone: String) : BaseViewModel.Event
    data class OpenAdvertFragment(val ad: AdItem, val userName: String?) : BaseViewModel.Event
    data class OpenSellerFollowersFragment(val userId: Int) : BaseViewModel.Event
    data class OpenUsersFollowingSellerFragment(val userId: Int) : BaseViewModel.Event

    data class CopyUrl(val url: String) : BaseViewModel.Event
    data class CopyPhoneToClipboard(val phone: String) : BaseViewModel.Event

    /**
     * Sent after a successful hide request (HideUserContentRequest with false).
     */
    data object CloseSellerAdsFragments : BaseViewModel.Event
    /**
     * Sent after a successful block request (HideUserContentRequest with true).
     */
    data object CloseSellerContentFragments : BaseViewModel.Event
    // endregion

    private var sellerInfo = SellerInfo()
    /**
     * -1 means all categories, and in that case no category_id is sent.
     */
    private var selectedCategoryId: Int = -1
    private var selectedSort: SellerSort? = null
    private var adItems: List<AdItem> = listOf()
    /**
     * Replaced only when page 1 loads, so appended pages keep the same sponsored slots.
     */
    private var adsSources: List<AdsSource> = listOf()

    /**
     * The next page to request. Page 1 sends no page path.
     */
    private var page = 1
    private var hasMore: Boolean = false
    /**
     * clearAds increments loadGeneration. loadingGeneration holds the generation of the request in
     * flight, or -1 when none is running.
     */
    private var loadGeneration = 0
    private var loadingGeneration = -1
    /**
     * Falls back to "list" when nothing is stored. "list" renders one column, and any other style
     * uses maxAdvertsColumnCount.
     */
    private var listStyle = appPreferences.restoreString("list_style") ?: "list"
    private var maxAdvertsColumnCount = 2
    /**
     * With a single phone, the first call click only reveals the number and the next one opens the
     * call app.
     */
    private var revealPhone = false

    /** [true] = contact dialog always should be shown;
     * [false] = direct call should be used for 1 phone */
    private val showContactDialog = Flags.isActive("app_19106")
    /**
     * Sent with every page until onRefresh clears it.
     */
    private var newAdsFromDate: String? = null
    /**
     * Set by setExactPosition and used once by the next onShow.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * A missing or non-numeric user id becomes 0. Filters and the phone reveal are reset, and
     * clearAds invalidates any request still running for a previous seller.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        sellerInfo = SellerInfo(
            userId = arguments?.get("ARG_USER_ID")?.toIntOrNull() ?: 0,
            userGuid = arguments?.get("ARG_USER_GUID") ?: "",
            userShop = arguments?.get("ARG_USER_SHOP") ?: ""
        )

        newAdsFromDate = arguments?.get("ARG_NEW_ADS_FROM_DATE")

        clearAds()
        revealPhone = false
        selectedCategoryId = -1
        selectedSort = null
    }

    /**
     * Bumping loadGeneration makes a running request drop its result. It also makes
     * loadingGeneration differ from loadGeneration, so loadData can start at once. For example, if
     * generation 3 is loading, clearAds sets 4, and the next loadData sees 3 ≠ 4 and proceeds.
     */
    private fun clearAds() {
        loadGeneration++
        adItems = listOf()
        page = 1
        hasMore = false
    }

    /**
     * Closes when none of the three seller identifiers is set. It loads only when nothing is
     * loaded yet, so returning to the screen keeps the pages already fetched.
     */
    override fun onShow() {
        if (sellerInfo.userId == 0 && sellerInfo.userGuid.isEmpty() && sellerInfo.userShop.isEmpty()) {
            close()
        } else {
            if (adItems.isEmpty()) loadData()
        }

        // Restores the saved scroll position once, then forgets it.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun loadData() {
        // Skips while a load for the same filters is running so one page is never requested twice
        // and page is not incremented twice.
        if (loadingGeneration == loadGeneration) return
        // The generation is captured so the result can be compared after the suspending call
        // returns.
        val generation = loadGeneration
        loadingGeneration = generation

        launch {
            // A blocking loader is used for the first page and a non-blocking one when appending.
            showLoading(if (adItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, Error.NONE)

            // For example, page 3 gives "/page3".
            val pagePath = if (page > 1) "/page$page" else ""

            val q = mutableMapOf<String, String>()
            if (selectedCategoryId != -1) {
                q[PARAM_CATEGORY_ID] = selectedCategoryId.toString()
            }

            selectedSort?.run {
                q[PARAM_SORT_BY] = key
            }

            newAdsFromDate?.run {
                q[PARAM_NEW_ADS_FROM_DATE] = this
            }

            // Behind a feature flag, the profile's adult status is sent as "true" or "false".
            if (Flags.isActive("app_19549")) {
                val isAdult = profileManager.isAdult()
                q["is_adult"] = isAdult.toString()
            }

            // The listing id of the last loaded ad is sent with the request. It is null on the
            // first page.
            var lastListingId = adItems.lastOrNull()?.xListingID

            // The shop endpoint is used only when there is a shop name and no guid, and it
            // receives no page path. Because SellerInfo built from a response has an empty
            // userShop, every load after the first success uses sellerAds, with the guid or else
            // the numeric id.
            val result = if (sellerInfo.userGuid.isNotEmpty() || sellerInfo.userShop.isEmpty())
                api.sellerAds(
                    sellerInfo.userGuid.takeIf { it.isNotEmpty() } ?: sellerInfo.userId.toString(),
                    pagePath,
                    q,
                    lastListingId
                )
            else
                api.sellerShopAds(
                    sellerInfo.userShop,
                    q,
                    lastListingId
                )

            // Results of a load started before the filters or paging were reset are dropped.
            if (generation != loadGeneration) return@launch
            // The in-flight marker is cleared only by the current generation, so onLoadMore and
            // filter changes can load again.
            loadingGeneration = -1

            // The loader is cleared before the result is handled, whatever kind of result it is.
            showLoading(Loading.NONE)

            // A 404 on the first page shows a toast and closes the screen. On later pages it ends
            // paging and keeps the shown ads. Other errors go to onRequestFailure.
            if (result is NetworkResult.Error) {
                if (result.code == 404) {
                    if (adItems.isEmpty()) {
                        event(ShowToastMessage(messageRes = R.string.not_found))
                        close()
                    } else {
                        hasMore = false
                        showItems()
                    }
                } else onRequestFailure(result.code, result.error)
            }

            // With nothing loaded, the full connection error is shown. Otherwise the error is
            // stored so showItems appends a retry row below the existing ads.
            if (result is NetworkResult.NoConnection) {
                if (adItems.isEmpty()) onConnectionError(result.exception)
                else {
                    _viewState.value.error = Error.NO_CONNECTION
                    showItems()
                }
            }

            if (result is NetworkResult.Success<UserAdsResponse>) {
                val body = result.result
                val headers = result.headers

                // The whole SellerInfo is replaced, including follow state and sellerReported,
                // with values from this response.
                sellerInfo = SellerInfo(body)

                // A listing id from the response header overrides the request's id on the new
                // items.
                headers["X-Listing-ID"]?.let { lastListingId = it }

                // List positions continue from the current count. With 20 ads loaded, the first
                // new ad gets position 20.
                val items = body.results?.mapIndexed { i, ad ->
                    toAdItem(ad, lastListingId, adItems.size + i, page)
                } ?: listOf()

                adItems = adItems + items

                // Only a first page refreshes the sponsored sources and restarts CTR tracking for
                // a new listing.
                if (page == 1) {
                    adsSources = refreshSponsoredAdsSources()

                    ctrTracker.finishListing(false)
                    ctrTracker.startNewListing("seller_ads", null)
                }

                // Paging continues while the server reports more than are loaded and the page was
                // not empty. For example, found 45 with 40 loaded gives hasMore, and page moves
                // on. An empty page stops paging even if found is larger.
                hasMore = body.found > adItems.size && items.isNotEmpty()
                if (hasMore) page++

                showItems()
            }
        }
    }

    /**
     * adItems and adsSources are read before switching to Dispatchers.Default, so the list is
     * built from the values current at call time.
     */
    private fun showItems() {
        val items = adItems
        val sources = adsSources
        launch(Dispatchers.Default) {
            val list = mutableListOf<Item>()

            // The header row and the filters row always come first, before any ads.
            list.add(SellerItem.SellerInfo(sellerInfo, revealPhone))

            val hasCategories = sellerInfo.categories.isNotEmpty()
            val categoryName = sellerInfo.categories.firstOrNull { it.id == selectedCategoryId }?.name
            list.add(SellerItem.SellerFilters(categoryName, hasCategories, selectedSort, listStyle))

            // The sponsored period counts rows, so it is multiplied by the column count to keep
            // the spacing in rows.
            val columnCount = if (listStyle == "list") 1 else maxAdvertsColumnCount
            items.forEachIndexed { i, item ->
                sources.forEach { src ->
                    val start = if (src.start != null && src.start == i) 0 else null
                    // A source fires before ad i when i equals start, or when (i - start) is a
                    // multiple of period × columns. For start 2 and period 5, list mode inserts
                    // before ads 2, 7 and 12, and a 2-column grid inserts before 2, 12 and 22.
                    // Both conditions share one check, so i == start inserts only once per source.
                    val period = src.period?.takeIf { i >= (src.start ?: 0) }?.run { (i - (src.start ?: 0)) % (this * columnCount) }
                    if (start == 0 || period == 0) {
                        val ad = sponsoredAdsManager.getAd(src, i)
                        // No row is added when the converter returns null.
                        adsConverter.toSponsoredAdItem(src, i, listStyle, sellerInfo.shopUrl, ad)?.run {
                            list.add(this)
                        }
                    }
                }

                list += adsConverter.toAdvertItem(item, listStyle, adViewsTracker.isViewedAdvert(item.id))
            }


            // A connection-error row takes precedence over the loading row that triggers more
            // paging.
            if (_viewState.value.error == Error.NO_CONNECTION) list.add(StateViewItem(loading, _viewState.value.error))
            else if (hasMore) list.add(LoadingItem())

            // items and the follow values are replaced in one update, so observers never see them
            // out of sync.
            _uiState.update { it.copy(items = list, followers = sellerInfo.followers, isFollowed = sellerInfo.isFollowing) }
        }
    }

    /**
     * Drops every filter, including newAdsFromDate, and reloads from page 1.
     */
    fun onRefresh() {
        selectedCategoryId = -1
        selectedSort = null
        newAdsFromDate = null
        clearAds()
        loadData()
    }

    /**
     * Repeated calls during a load are absorbed by the generation check in loadData.
     */
    fun onLoadMore() {
        if (hasMore) loadData()
    }

    /**
     * Clears the error and redraws first, so the retry row gives way to the loading row before the
     * request starts.
     */
    override fun onRetry() {
        _viewState.value.error = Error.NONE
        showItems()
        loadData()
    }

    /**
     * Stored only. The next onShow emits the scroll event.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Ends the sponsored ads session and closes the CTR listing with true when leaving for another
     * page.
     */
    fun onNavigateToNextPage() {
        sponsoredAdsManager.finish()
        ctrTracker.finishListing(true)
    }

    /**
     * Actions that carry data are matched with is, and singleton actions with ==. Unmatched
     * actions are ignored.
     */
    fun onAction(action: Action) {
        when {
            action is AdvertsItemsListAdapter.OnSortClick -> onSortClick()
            action is AdvertsItemsListAdapter.OnSortDefaultClick -> onSortDefaultClick()
            action is SellerAction.CallClick -> onCallClick(action.fromDialog)
            action == SellerAction.WebSiteClick -> {
                // The site URL is normalised for opening and shown in the title as "name (site)".
                val site = checkSiteUrl(sellerInfo.siteUrl)
                event(ShowWebFragment(
                    Text(String.format("%s (%s)", sellerInfo.userName, site)),
                    site
                ))
            }
            action == SellerAction.OnCategoryClick -> onCategoryClick()
            action == SellerAction.OnCategoryDefaultClick -> onCategorySelected(-1)
            // The raw siteUrl is copied, not the normalised one.
            action == SellerAction.WebSiteLongClick -> event(CopyUrl(sellerInfo.siteUrl))
            action == SellerAction.WhatsAppClick -> {
                // Requires a profile. Without one, an auth request with the WHATS_APP action is
                // sent. A null whatsAppUrl is passed as an empty string.
                if (ProfileManager.getInstance().hasProfile()) {
                    eventsTracker.log(ng.jiji.analytics.events.Event.SellerWhatsAppClick(sellerInfo.userId))
                    event(AdvertViewModel.OpenWhatsApp(sellerInfo.whatsAppUrl ?: ""))
                } else event(ResolveAuthErrorForRequest(false, UserAction.WHATS_APP))
            }
            action is HomeItemsAdapter.OnDisplayStyleClick -> {
                onDisplayStyleClick(action.style)
            }
            action is SellerAction.ViewFeedbackClick -> {
                event(
                    AdvertViewModel.ShowSellerFeedbacksFragment(
                        sellerInfo.userGuid,
                        null,
                        sellerInfo.userName,
                        null
                    )
                )
            }
            action == SellerAction.LeaveFeedbackClick -> {
                event(
                    AdvertViewModel.ShowLeaveFeedbackFragment(
                        sellerInfo.userId,
                        null,
                        null,
                        sellerInfo.userName
                    )
                )
            }
            action == SellerAction.DescriptionClick -> {
                event(ShowSellerDetailsDialog(sellerInfo, revealPhone))
            }
            action == SellerAction.PhoneLongClick -> {
                // Copies only after the phone has been revealed, and only the first number.
                if (revealPhone) {
                    sellerInfo.userPhones.firstOrNull()?.run {
                        eventsTracker.log(ng.jiji.analytics.events.Event.CopyPhoneClipboard(sellerInfo.userId))
                        event(CopyPhoneToClipboard(this))
                    }
                }
            }
            action == SellerAction.ShareClick -> {
                event(ShareLink(sellerInfo.shopUrl.fixSiteUrl()))
            }
            action is SellerAction.FollowClick -> {
                followSeller(action.fromDialog)
            }
            action is AdvertViewHolder.OnAdClick -> {
                onAdClick(action.adItem)
            }
        }
    }

    /**
     * The click is recorded by the CTR tracker before navigation.
     */
    private fun onAdClick(adItem: AdItem) {
        ctrTracker.trackAdClick(adItem)
        event(OpenAdvertFragment(adItem, sellerInfo.userName))
    }

    /**
     * For AdMob and Facebook items, the next ad is prepared and the manager is told whether this
     * slot had no ad loaded. Web items need nothing.
     */
    fun onSponsoredAdWatched(item: SponsoredAdItem) {
        when (item) {
            is SponsoredAdItem.AdMobItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            is SponsoredAdItem.FacebookAdItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            is SponsoredAdItem.AdMobWebItem -> {
                // do nothing
            }
        }
    }

    /**
     * An "all categories" entry with id "-1" and the summed counts is added only when no category
     * already has an id of 0 or less. Counts 3 and 5 give 8. With no categories at all, a message
     * is shown instead of the dialog.
     */
    private fun onCategoryClick() {
        val items = mutableListOf<SelectItem.Single>()

        if (sellerInfo.categories.none { it.id <= 0 }) {
            items.add(SelectItem.Single(
                "-1",
                "",
                "",
                sellerInfo.categories.map { it.count }.sum(),
                selectedCategoryId == -1
            ))
        }

        items += sellerInfo.categories.map {
            SelectItem.Single(
                it.id.toString(),
                it.name,
                "",
                it.count,
                selectedCategoryId == it.id
            )
        }

        if (items.isEmpty()) {
            event(ShowMessageRes(R.string.seller_no_cateogires_error))
        } else {
            event(ShowSelectCategoryDialog(items))
        }
    }

    /**
     * Reloads even when the same category is chosen again.
     */
    fun onCategorySelected(categoryId: Int) {
        selectedCategoryId = categoryId
        clearAds()
        loadData()
    }

    private fun onSortClick() {
        event(ShowSelectSortDialog(
            listOf(SellerSort.BY_ACTUAL, SellerSort.BY_PRICE_ASC, SellerSort.BY_PRICE_DESC),
            selectedSort
        ))
    }

    /**
     * Reloads only when the key changes. Any unknown key falls back to BY_ACTUAL.
     */
    fun onSortSelected(sortId: String) {
        if (selectedSort?.key != sortId) {
            selectedSort = when (sortId) {
                SellerSort.BY_PRICE_ASC.key -> SellerSort.BY_PRICE_ASC
                SellerSort.BY_PRICE_DESC.key -> SellerSort.BY_PRICE_DESC
                else -> SellerSort.BY_ACTUAL
            }
            clearAds()
            loadData()
        }
    }

    private fun onSortDefaultClick() {
        selectedSort = null
        clearAds()
        loadData()
    }

    /**
     * Only the list is rebuilt, with no reload. The column count, and with it the sponsored
     * spacing, follows the new style.
     */
    private fun onDisplayStyleClick(style: String) {
        listStyle = style
        showItems()
    }

    /**
     * Requires a profile and at least one phone. The dialog is used when the flag is on or there
     * are several phones. With one phone, the first click reveals it, rebuilds the list and, if it
     * came from the details dialog, reopens that dialog with the new state. The next click opens
     * the call app.
     */
    private fun onCallClick(fromDialog: Boolean) {
        if (profileManager.hasProfile()) {
            if (sellerInfo.userPhones.isNotEmpty()) {
                eventsTracker.log(ng.jiji.analytics.events.Event.ShowContactUser(sellerInfo.userId))

                val avatarUrl = sellerInfo.avatarUrl
                val userName = sellerInfo.userName
                val lastSeen = sellerInfo.lastSeen
                val found = sellerInfo.found

                if (showContactDialog || sellerInfo.userPhones.size > 1) {
                    event(AdvertViewModel.ShowContactSellerDialog(sellerInfo.userPhones, false, avatarUrl, userName, "", lastSeen, found))
                } else {
                    if (revealPhone) {
                        eventsTracker.log(ng.jiji.analytics.events.Event.CallContactUser(sellerInfo.userId))
                        event(OpenCallApp(sellerInfo.userPhones.first()))
                    } else {
                        revealPhone = true

                        showItems()
                        if (fromDialog) {
                            event(ShowSellerDetailsDialog(sellerInfo, revealPhone))
                        }
                    }
                }
            }
        } else event(ResolveAuthErrorForRequest(false, UserAction.CALL_SELLER))
    }

    /**
     * visibleRange is inclusive. Tracking is skipped when the range falls outside the current
     * list, for example just after it shrank. Only ad rows are tracked.
     */
    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items

        val first = visibleRange.lower
        val last = visibleRange.upper

        if (first >= 0 && last < items.size) {
            val visibleAds = items
                .slice(first..last)
                .filterIsInstance<AdvertItem>()
                .map { it.ad }

            ctrTracker.trackVisibleAds(visibleAds, scrollControlledByUser)
        }
    }

    /**
     * Follow state changes immediately, and the API call follows. The values captured here are
     * written back if the call fails. Unfollowing never takes the count below 0.
     */
    private fun followSeller(fromDialog: Boolean) {
        val prevFollowers = sellerInfo.followers
        val prevFollowing = sellerInfo.isFollowing

        val revertFollowers = {
            sellerInfo.followers = prevFollowers
            sellerInfo.isFollowing = prevFollowing
            showItems()
            if (fromDialog) {
                event(ShowSellerDetailsDialog(sellerInfo, revealPhone))
            }
        }

        if (ProfileManager.getInstance().hasProfile().not()) {
            event(ResolveAuthErrorForRequest(false, UserAction.FOLLOW_USER))
        } else if (sellerInfo.isFollowing) {
            sellerInfo.followers = max(0, sellerInfo.followers - 1)
            sellerInfo.isFollowing = false
            showItems()
            if (fromDialog) {
                event(ShowSellerDetailsDialog(sellerInfo, revealPhone))
            }

            showLoading(Loading.NON_BLOCKING)
            launch {
                // A failed request and a response without isSuccess both end in a revert.
                val resp = api.unfollowUser(sellerInfo.userId).getOrNull()?.takeIf { it.isSuccess }
                showLoading(Loading.NONE)
                if (resp == null) {
                    event(ShowMessageRes(R.string.connection_error))
                    revertFollowers()
                } else {

                    // On success the optimistic values stay, and the list is redrawn.
                    showItems()
                }
            }

        } else {
            sellerInfo.followers = sellerInfo.followers + 1
            sellerInfo.isFollowing = true
            showItems()
            if (fromDialog) {
                event(ShowSellerDetailsDialog(sellerInfo, revealPhone))
            }

            showLoading(Loading.NON_BLOCKING)
            launch {
                // Same flow as unfollow: any failure shows the connection message and restores the
                // captured values.
                val resp = api.followUser(sellerInfo.userId).getOrNull()?.takeIf { it.isSuccess }
                showLoading(Loading.NONE)
                if (resp == null) {
                    event(ShowMessageRes(R.string.connection_error))
                    revertFollowers()
                } else {

                    showItems()
                }
            }
        }
    }

    /**
     * Without a profile, an auth request is sent. A seller already marked as reported gets the
     * sent dialog again with no request. Otherwise abuse types are fetched under a blocking
     * loader.
     */
    fun onReportSellerClick() {
        if (profileManager.hasProfile().not()) {
            event(ResolveAuthErrorForRequest(false, UserAction.REPORT_ABUSE))
        } else if (sellerInfo.sellerReported) {
            event(AdvertViewModel.ShowSellerReportSentDialog)
        } else {
            showLoading(Loading.BLOCKING)
            launch {
                val result = api.sellerAbuseTypes()
                showLoading(Loading.NONE)

                val handled = result.handleErrors(
                    onNoConnection = { showMessage(R.string.connection_error) }
                )
                if (handled is NetworkResult.Success) {
                    // The dialog opens only on success, and a null list becomes empty.
                    event(ShowSellerReportDialog(handled.result.abuseTypes ?: emptyList()))
                }
            }
        }
    }

    fun onReportAbuseSendFormClick(abuseType: AbuseTypesResponse.AbuseType, userMessage: String) {
        // Set before the request, so onReportSellerClick shows the sent dialog from then on.
        sellerInfo.sellerReported = true

        launch {
            val result = api.reportSeller(
                ReportSellerRequest(
                    sellerInfo.userId,
                    abuseType.db,
                    userMessage
                )
            )
            val handled = result.handleErrors(
                onNoConnection = { showMessage(R.string.connection_error) }
            )
            if (handled is NetworkResult.Success) {
                handled.result.apply {
                    if (isSuccess) {
                        sellerInfo.sellerReported = true
                        event(AdvertViewModel.ShowSellerReportSentDialog)
                    } else {
                        val message = message ?: ""
                        val error = errors?.text ?: ""

                        // A server message wins. Next, a field error reopens the description
                        // dialog with the user's text. Otherwise a generic bad-request message is
                        // shown.
                        when {
                            message.isNotEmpty() -> showMessage(message)
                            error.isNotEmpty() -> event(
                                AdvertViewModel.ShowReportAbuseDescriptionDialog(
                                    abuseType,
                                    false,
                                    userMessage,
                                    error
                                )
                            )
                            else -> showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }

    }

    /**
     * Same endpoint as blocking, with false. On success, the seller's ads screens are closed.
     */
    fun onReportAbuseHideSellerClick() {
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.hideSeller(HideUserContentRequest(sellerInfo.userId, false))
            showLoading(Loading.NONE)

            val handled = result.handleErrors(
                onNoConnection = { showMessage(R.string.connection_error) }
            )
            if (handled is NetworkResult.Success) {
                event(CloseSellerAdsFragments)
            }
        }
    }

    /**
     * Same endpoint as hiding, with true. On success, the seller's content screens are closed.
     */
    fun onReportAbuseBlockSellerClick() {
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.hideSeller(HideUserContentRequest(sellerInfo.userId, true))
            showLoading(Loading.NONE)

            val handled = result.handleErrors(
                onNoConnection = { showMessage(R.string.connection_error) }
            )
            if (handled is NetworkResult.Success) {
                event(CloseSellerContentFragments)
            }
        }
    }

    /**
     * Keeps "period" sources that have both start and period, an accepted source type, and either
     * no flag or an active flag starting with "app_". For example, a source with flag "app_1" that
     * is inactive, or flag "x", is dropped. The callback redraws the list when it reports true.
     */
    private fun refreshSponsoredAdsSources(): List<AdsSource> {
        val sources = sponsoredAdsManager.getAdsSources("android_ad_advert")
            ?.filter { it.type == "period" }
            ?.mapNotNull {
                val flagOk = it.flag?.run { startsWith("app_") && Flags.isActive(this) } ?: true
                val type = it.source
                if (it.start != null && it.period != null && flagOk &&
                    (type == "admob" || type == "admob_web" || type == "facebook")
                ) it else null
            } ?: listOf()

        if (sources.isNotEmpty()) {
            sponsoredAdsManager.initializeAdsSources(sources, sellerInfo.shopUrl) {
                if (it) showItems()
            }
        }

        return sources
    }

    /**
     * Used for grid mode only. List mode always uses one column.
     */
    fun setMaxAdvertsColumnCount(count: Int) {
        maxAdvertsColumnCount = count
    }

    /**
     * Maps a response ad to AdItem by position. Missing booleans and numbers become false or 0. An
     * image gets its size from the first two non-null entries of size, and otherwise from width
     * and height. The old price keeps only its digits, so "1,200" gives 1200, and text with no
     * number gives 0. eventParams is stored as a JSON string only when it is a map.
     */
    private fun toAdItem(
        ad: UserAdsResponse.Advert,
        listingId: String?,
        listPosition: Int,
        listPageNum: Int) = AdItem(
        ad.title ?: "",
        false,
        ad.isUserAd ?: false,
        ad.dateLong ?: 0L,
        ad.dateCreated,
        null,
        ad.shortDescription,
        ad.id,
        ad.formattedPrice,
        ad.price,
        ad.priceType,
        ad.imgUrl ?: ad.images?.firstOrNull()?.url,
        ad.images?.map { image -> AdImage(
            image.url,
            image.size
                ?.filterNotNull()
                ?.takeIf { it.size >= 2 }
                ?.let { Size(it[0], it[1]) }
                ?: image.width?.let { w -> Size(w, image.height!!) }
        ) },
        ad.regionsDisplay?.firstOrNull(),
        ad.regionsDisplay,
        ad.userId?.toLong() ?: 0L,
        ad.userPhone,
        ad.countImages ?: 0,
        ad.video,
        ad.attrs?.mapIndexed { i, attr ->
            val value = attr.semanticValue
                ?: if (attr.unit != null) "${attr.value} ${attr.unit}" else attr.value
            // The value prefers semanticValue; otherwise the unit is appended, as "5" and "kg"
            // give "5 kg". The index keeps the response order.
            AdItemAttribute(
                attr.name,
                value,
                i
            )
        },

        ad.isTop ?: false,
        ad.topsCount ?: 0,
        ad.isBoost ?: false,

        ad.categoryId ?: 0,
        ad.categoryId ?: 0,
        ad.regionId ?: 0,
        null,
        ad.oldPrice?.onlyDigits()?.toLongOrNull() ?: 0L,

        false,
        ad.status,
        ad.isNew ?: false,
        ad.badge?.run { Badge(slug, label) },
        null,
        ad.contactButtons?.mapNotNull {
            // Buttons whose type AdButtonType cannot parse are dropped.
            AdButtonType.parse(it.type)?.run {
                AdButton(
                    this,
                    it.text
                )
            }
        },
        ad.userAvatarUrl,
        ad.guid,
        null,
        ad.isAuction,
        ad.isAuctionSoon,
        ad.inspected ?: false,
        ad.priceObj,
        listPosition,
        listPageNum,
        listingId,

        ad.paidInfo,
        (ad.eventParams as? Map<*, *>)?.let { JSONObject(it).toString() },
        ad.titleLabels?.map { it.title },
        ad.labels,
        null,
        ad.loan,
        ad.discount
    )

    /**
     * The defaults describe an unknown seller, with found at -1 before any load. The var fields
     * are changed in place by follow and report actions.
     */
    class SellerInfo(
        val userId: Int = 0,
        val userGuid: String = "",
        val userShop: String = "",

        val userName: String = "",
        val avatarUrl: String? = null,
        val found: Int = -1,

        var isFollowing: Boolean = false,
        var followers: Int = 0,
        var following: Int = 0,

        val description: String = "",
        /**
         * number of text lines for full description
         */
        var descriptionLineCount: Int? = null,

        val shopUrl: String = "",
        val siteUrl: String = "",
        val whatsAppUrl: String? = null,
        val lastSeen: String = "",
        val userResponseTime: UserAdsResponse.UserResponseTime? = null,

        var sellerReported: Boolean = false,
        var canLeaveOpinion: Boolean = false,

        val categories: List<UserAdsResponse.Category> = emptyList(),
        val userPhones: List<String> = listOf(),
        val feedbackStats: UserAdsResponse.FeedbackStats? = null,
        val labels: List<Ad.Label>? = null
    ) {
        // userShop is always empty here, and a missing avatarUrl or whatsAppUrl becomes "" rather
        // than null.
        constructor(response: UserAdsResponse) : this(
            response.userId,
            response.userGuid,
            userShop = "",
            response.userName ?: "",
            response.avatarUrl ?: "",
            response.found,
            response.isFollowing,
            response.followers ?: 0,
            response.following ?: 0,
            response.description ?: "",
            shopUrl = response.shopUrl ?: "",
            siteUrl = response.siteUrl ?: "",
            whatsAppUrl = response.whatsAppUrl ?: "",
            lastSeen = response.lastSeen ?: "",
            userResponseTime = response.userResponseTime,
            sellerReported = response.sellerReported ?: false,
            canLeaveOpinion = response.canLeaveOpinion ?: false,
            categories = response.categories ?: emptyList(),
            userPhones = response.userPhones ?: emptyList(),
            feedbackStats = response.feedbackStats,
            labels = response.labels
        )
    }

    private fun checkSiteUrl(url: String): String {
        return when {
            url.startsWith("///") -> "https:" + url.substring(1)
            url.startsWith("//") -> "http:" + url
            !url.startsWith("http") -> "http://$url"
            else -> url
        }
    }
}
