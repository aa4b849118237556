/*
 * Builds the marketplace home feed and handles the actions and first-launch prompts shown on it.
 * Cached banners and personal recommendations are restored from preferences at construction, then
 * refreshed from the API. Trending adverts are loaded page by page. showItems() rebuilds the whole
 * item list from the view model's mutable fields each time any of them changes, interleaving
 * sponsored ads, and publishes it through uiState. The other handlers either turn clicks into
 * navigation events or run one-tap sign-in and a fixed-priority chain of dialogs, onboarding and
 * hints once onShowAdditionalContentReady() is called.
 */
package ng.jiji.app.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import android.util.Range
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.LoginRequest
import ng.jiji.app.api.model.request.SocialLoginRequest
import ng.jiji.app.api.model.response.HomeBannersResponse
import ng.jiji.app.api.model.response.PersonalRecommendationsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.managers.DeferredDeepLinkManager
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.adapter.state_view.StateViewItem
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.auth.SignInViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.profile.biz_loan.BizLoanViewModel
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.util.getYoutubeId
import ng.jiji.app.utils.AppEvents
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.bl_entities.filters.AdsListingSortParams
import ng.jiji.regions.entities.Region
import ng.jiji.regions.providers.IRegionProvider
import timber.log.Timber

/**
 * Screen state lives in plain mutable fields and reaches the view only through showItems(). Any
 * method that changes those fields must call showItems() afterwards, or the list on screen stays
 * stale.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val api: JijiApi,
    private val ctrTracker: ListingCTRTracker,
    val converter: AdvertsConverter,
    private val appPreferences: AppPreferences,
    private val userPreferences: UserPreferences,
    private val adViewsTracker: IAdvertViewsTracker,
    private val eventsManager: IEventsLogger,
    private val configProvider: ConfigProvider,
    private val sponsoredAdsManager: SponsoredAdsManager,
    private val regionProvider: IRegionProvider,
    private val regionsProvider: RegionsProvider,
    private val profileManager: ProfileManager,
    private val appEvents: AppEvents,
    private val gsonProvider: GsonProvider,
    private val truecallerClient: TruecallerClient,
    val hintManager: HintManager,
    private val deviceIdProvider: IDeviceIDProvider,
    private val categoriesRepository: CategoriesRepository,
    private val deferredDeepLinkManager: DeferredDeepLinkManager,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    /**
     * Immutable snapshot exposed to the view; items is the fully built list, replaced as a whole
     * on every rebuild.
     */
    data class UiState(
        val items: List<Item> = listOf(),
        val region: Region,
    )

    /**
     * Listing sort parameters read once in init; used only to build the sponsored-ad content URL.
     */
    private val configParams: AdsListingSortParams
    /**
     * Sponsored ad sources that passed the filter in refreshCategorySpecificSponsoredAdsSources();
     * showItems() uses each one's start and period to place ads among trending items.
     */
    private var adsSources = listOf<AdsSource>()
    /**
     * Content URL handed to the ad converter and the ads manager; set as a side effect of
     * refreshing the ad sources.
     */
    private var contentUrl: String? = null
    /**
     * Placeholder region with zero ids for the configured country; replaced in onCreateViewModel()
     * when the profile's region id resolves.
     */
    private var region = Region(0, 0, configProvider.country, null)

    /**
     * Starts with an empty item list, so the view gets the placeholder region before any data is
     * loaded.
     */
    private val _uiState = MutableStateFlow(UiState(region = region))
    /**
     * Exposed as LiveData, so uiState.value can be null until it has been observed; the click
     * handlers that read it fall back to 0 in that case.
     */
    val uiState = _uiState.asLiveData()

    /**
     * Pending scroll target, applied once on the next onShow() and then cleared. Its two values
     * are passed as ScrollToPosition's first two arguments.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * Resets per-screen state: resolves the region, drops any pending scroll, re-filters ad
     * sources for that region, empties trending and forgets loan info.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Falls back to the current region when the profile's region id does not resolve.
        region = regionProvider.getRegion(profileManager.regionId) ?: region
        initialListPosition = null
        // Must run after the region is set, because the ad content URL is built from region.slug.
        adsSources = refreshCategorySpecificSponsoredAdsSources()

        // Leaves the trending list empty, so the next onShow() reloads it from page 1.
        clearTrending()
        loanInfo = null
    }

    /**
     * home list style
     */
    private var homeListStyle: String

    /**
     * categories
     */
    private var buyersCategorySlug = ""

    /**
     * up banners
     */
    private var banners: List<HomeBannersResponse.HomeBanner>? = null
    /**
     * Null, not an empty list, means nothing to show; init keeps that rule for cached data too.
     */
    private var personalRecommendations: List<PersonalRecommendationsResponse.PersonalRecommendation>? =
        null

    /**
     * trending
     */
    private var trendingAdItems: List<AdItem> = listOf()
    /**
     * Next page to request; 1 means the next successful load starts a fresh listing.
     */
    private var trendingPage: Int = 1
    /**
     * Set from the response's nextUrl; onLoadMore() only fetches while this is true.
     */
    private var trendingHasMore = false
    /**
     * Starts at construction time, so the 30-minute expiry in onShow() counts from creation until
     * the first page 1 succeeds.
     */
    private var lastSuccessfulRequestTime: Long = System.currentTimeMillis()

    /**
     * Loan info from the last loan request; onBizLoanDialogApplyClick() reads its form URL.
     */
    private var loanInfo: ProfileInfoResponse.LoanInfo? = null

    /**
     * Gate for onReadyHintViews(); set only by onShowAdditionalContentReady().
     */
    private var showHints = false
    /**
     * Three states: null means one-tap sign-in has not been offered yet, true means it has been
     * offered, and false means it was cancelled or succeeded. Only false lets the hint branch of
     * onShowAdditionalContentReady() run.
     */
    private var showOneTapLogin: Boolean? = null

    /**
     * Everything here runs once per view model, unlike onCreateViewModel(), which can reset state
     * later.
     */
    init {
        // The style is stored as a boolean: true means "list", anything else restores as
        // "gallery".
        homeListStyle =
            if (appPreferences.restoreBoolean("home_list_style")) "list" else "gallery"
        configParams = configProvider.prefs.listingParams

        // Restores cached banners so the first render has them before the network answers;
        // unparsable JSON is logged and treated as no cache.
        val formerBanners: List<HomeBannersResponse.HomeBanner>? = try {
            gsonProvider.gson.fromJson(
                appPreferences.restoreString("home_banners"),
                object : TypeToken<List<HomeBannersResponse.HomeBanner>>() {}.type
            )
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        // An empty cached list becomes null, so showItems() adds no banner row.
        banners = if (formerBanners.isNullOrEmpty()) null else formerBanners
        // Banners are refreshed on every construction; recommendations are refreshed only when
        // onShow() finds trending empty.
        loadHomeBanners()

        // Same restore-and-fallback pattern as the banners, under its own preference key.
        val formerRecommendations: List<PersonalRecommendationsResponse.PersonalRecommendation>? = try {
            gsonProvider.gson.fromJson(
                appPreferences.restoreString("home_recommendations"),
                object : TypeToken<List<PersonalRecommendationsResponse.PersonalRecommendation>>() {}.type
            )
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
        personalRecommendations =
            if (formerRecommendations.isNullOrEmpty()) null else formerRecommendations

        // Opens a CTR listing before any items exist; loadTrending() restarts it when page 1
        // arrives.
        ctrTracker.startNewListing("trending", null)

        viewModelScope.launch {
            // Each unread-count emission is handed to HomeMessagesHintCollector with this view
            // model.
            profileManager.unreadMessagesCountFlow.collect(HomeMessagesHintCollector(this@HomeViewModel))
        }

        viewModelScope.launch {
            // Any app event triggers a full rebuild of the list.
            appEvents.events.filterIsInstance<AppEvents.Event>().collect {
                showItems()
            }
        }

        viewModelScope.launch {
            // Only the InstallDeeplinkEmpty events reach HomeAdditionalContentCollector.
            appEvents.events.filterIsInstance<AppEvents.Event.InstallDeeplinkEmpty>()
                .collect(HomeAdditionalContentCollector(this@HomeViewModel))
        }
    }

    /**
     * Resets paging, so the next loadTrending() requests page 1 without a parent listing id.
     */
    private fun clearTrending() {
        trendingHasMore = false
        trendingPage = 1
        trendingAdItems = listOf()
    }

    /**
     * Runs each time the screen becomes visible: refreshes expired or missing trending data,
     * re-renders, restores a pending scroll and asks the categories repository to load.
     */
    override fun onShow() {
        val nowTime = System.currentTimeMillis()
        // For example, returning 31 minutes after the last page-1 success exceeds 30 minutes, so
        // the list is cleared and reloaded.
        if (nowTime - lastSuccessfulRequestTime > TRENDING_EXPIRATION_TIME) {
            clearTrending()
        }
        // Recommendations reload together with trending, so they refresh on the same expiry.
        if (trendingAdItems.isEmpty()) {
            loadTrending()
            loadPersonalRecommendations()
        }

        // Renders right away with whatever is cached; loads started above call showItems() again
        // when they finish.
        showItems()
        // The scroll target is consumed here, so a later onShow() does not scroll again.
        initialListPosition?.let {
            event(BaseViewModel.ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }

        categoriesRepository.load()
    }

    /**
     * Routes adapter actions to handlers by type; any other action type is ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is BannerItemsAdapter.OnBannerClick -> onBannerClick(action.banner)
            is RecommendationItemsAdapter.OnPersonalRecommendationClick -> onPersonalRecommendationClick(action.url)
            is HomeItemsAdapter.OnDisplayStyleClick -> onDisplayStyleClick(action.style)
            is CategoryItemsAdapter.OnCategoryClick -> onCategoryClick(action.slug)
            is AdvertViewHolder.OnAdClick -> onAdClick(action.adItem)
        }
    }

    /**
     * Gallery column count from the view; showItems() forces 1 in list style.
     */
    private var maxAdvertsColumnCount: Int = 1
    private var categoriesColumnCount: Int = 4

    /**
     * Values take effect on the next rebuild, for example through onConfigurationChanged().
     */
    fun setColumnsCount(categoriesColumnCount: Int, advertsColumnCount: Int) {
        this.categoriesColumnCount = categoriesColumnCount
        maxAdvertsColumnCount = advertsColumnCount
    }

    /**
     * Only a real change of region id is persisted as the user's default and pushed into the UI
     * state; the item list itself is not rebuilt here.
     */
    fun onRegionResult(region: Region) {
        if (this.region.id != region.id) {
            this.region = region
            regionsProvider.userDefaultRegionId = region.id

            _uiState.update { uiState ->
                uiState.copy(region = region)
            }
        }
    }

    /**
     * Stored until the next onShow(), which emits the scroll and clears it.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Persists the choice as a boolean, matching how init restores it, then re-renders with the
     * new style.
     */
    private fun onDisplayStyleClick(style: String) {
        homeListStyle = style
        appPreferences.storeBoolean("home_list_style", style == "list")
        showItems()
    }

    /**
     * Rebuilds the whole list on Dispatchers.Default. The order is: divider, banners,
     * recommendations, category rows, style switch, trending adverts with sponsored ads, and a
     * trailing footer item.
     */
    private fun showItems() {
        launch(Dispatchers.Default) {
            val list = mutableListOf<Item>()

            // Reads the style once, so every item in this build uses the same style even if a
            // click changes it while the build runs.
            val style = homeListStyle

            list.add(HomeItem.TopDivider())

            // An empty or null banner list adds no row.
            banners?.takeIf { it.isNotEmpty() }?.let { bannerList ->
                val bannersItems = bannerList.map { HomeItem.BannerItem(it) }
                list.add(HomeItem.BannersItem(bannersItems))
            }
            list.addAll(buildRecommendationFeatureItems())

            // Splits categories into rows; for example, 10 categories with 4 columns give rows of
            // 4, 4 and 2.
            buildAllCategories()
                .chunked(categoriesColumnCount)
                .forEach { items ->
                    list.add(HomeItem.Categories(items, categoriesColumnCount))
                }

            list.add(HomeItem.DisplayStyleItem(style))

            // Sponsored ad spacing is measured in whole grid rows, so the column count scales each
            // source's period.
            var columnCount = if (style == "list") 1 else maxAdvertsColumnCount

            // Zero-based index of the trending advert about to be added; sponsored ads are
            // inserted before the advert at a matching index.
            var adPosition = 0
            // Every source is checked at every index, so two sources matching the same index both
            // insert an ad there.
            trendingAdItems.forEach { adItem ->
                adsSources.forEach { source ->
                    val startPosition = source.start
                    val period = source.period
                    // Start and period are non-null for every source that passes the filter, but
                    // they are still checked here.
                    val isStartPosition = startPosition != null && startPosition == adPosition
                    // With start 2, period 3 and 2 columns, ads go before adverts 2, 8, 14 and so
                    // on. Index 2 also matches isStartPosition, but the combined test below still
                    // inserts only one ad there.
                    val isPeriod = period != null && adPosition >= (startPosition ?: 0) && (adPosition - (startPosition ?: 0)) % (period * columnCount) == 0
                    if (isStartPosition || isPeriod) {
                        // The ad and the position are passed together to the converter, which may
                        // return null; nothing is added in that case.
                        val ad = sponsoredAdsManager.getAd(source, adPosition)
                        val sponsoredAdItem = converter.toSponsoredAdItem(source,  adPosition, style, contentUrl, ad)
                        if (sponsoredAdItem != null) {
                            list.add(sponsoredAdItem)
                        }
                    }
                }
                // Marks adverts the user has already viewed so the converter can style them.
                list.add(converter.toAdvertItem(adItem, style, adViewsTracker.isViewedAdvert(adItem.id)))
                adPosition++
            }
            // When idle and not offline, a LoadingItem is added only while trending is empty.
            // While loading, or after a connection error, the footer shows the current loading and
            // error state.
            if (loading == BaseViewModel.Loading.NONE && _viewState.value.error != BaseViewModel.Error.NO_CONNECTION) {
                if (trendingAdItems.isEmpty()) {
                    list.add(LoadingItem())
                }
            } else {
                // This footer is what onRetry() recovers from after a NO_CONNECTION error.
                list.add(StateViewItem(loading, _viewState.value.error))
            }

            // Writes the region too, so the state never holds a region older than the field.
            _uiState.update { uiState ->
                uiState.copy(items = list, region = region)
            }
        }
    }

    /**
     * Wraps every recommendation into one horizontal row; with none, no row is added at all.
     */
    private fun buildRecommendationFeatureItems(): List<Item> {
        val recommendations = personalRecommendations?.map { item ->
            HomeItem.Recommendation(
                item.url,
                item.imgUrl,
                item.title,
            )
        }.orEmpty()
        return if (recommendations.isEmpty()) emptyList() else listOf(HomeItem.Recommendations(recommendations))
    }

    /**
     * Builds the category tiles. The auction tile comes first when enabled. The trending tile and
     * the top categories are added only when the repository already has top categories.
     */
    private fun buildAllCategories(): List<HomeItem.Category> {
        val categories = mutableListOf<HomeItem.Category>()
        // The auction tile uses a fixed slug and a drawable resource instead of a remote image.
        if (profileManager.isAuctionEnabled()) {
            categories.add(
                HomeItem.Category(
                    "SLUG_AUCTION",
                    Text(R.string.cars_auction),
                    null,
                    R.drawable.home_cat_auctions
                )
            )
        }
        // May be empty until categoriesRepository.load() in onShow() has finished; the tiles then
        // appear on a later rebuild.
        val topCategories = categoriesRepository.getTopCategories()
        if (topCategories.isNotEmpty()) {
            // True while a deferred deep link is pending or a buyer category was picked during
            // onboarding; only then is the category hint assigned.
            val hasDeferredDeepLink =
                deferredDeepLinkManager.waitCheckDeeplink || deferredDeepLinkManager.deeplink.isNotEmpty() || buyersCategorySlug.isNotEmpty()
            // isAuctionEnabled() is checked again here, separately from the tile added above.
            val checkShowHintAuction =
                profileManager.isAuctionEnabled() && hintManager.shouldShowHint("hint_home_cars_auction")

            categories.add(
                HomeItem.Category(
                    "SLUG_TRENDING",
                    Text(R.string.home_trend),
                    null,
                    R.drawable.home_cat_trending
                )
            )

            // Walks from the buyer's sub-category to its parent's slug, so the hint lands on the
            // top-level tile. If a lookup fails, the result is an empty string.
            val hintSubCategorySlug = if (hasDeferredDeepLink) buyersCategorySlug else null
            val categoryHintItem = hintSubCategorySlug
                ?.let { buyersCategorySlug -> categoriesRepository.getCategory(buyersCategorySlug) }
                ?.parentId?.let { parentId -> categoriesRepository.getCategory(parentId) }
                ?.slug.orEmpty()
            categories.addAll(
                topCategories.map { category ->
                    val hint = when {
                        // The select-category hint wins over the auction hint when both would
                        // apply to the same tile.
                        hasDeferredDeepLink && categoryHintItem == category.slug -> "hint_home_select_category"
                        checkShowHintAuction && category.slug == "SLUG_AUCTION" -> "hint_home_cars_auction"
                        else -> null
                    }
                    HomeItem.Category(
                        category.slug,
                        Text(category.name),
                        category.image,
                        null,
                        hint
                    )
                }
            )
        }
        return categories
    }

    /**
     * Clears the error before onShow(), so the footer is not stuck on the error state and trending
     * can reload.
     */
    override fun onRetry() {
        _viewState.update { it.copy(error = BaseViewModel.Error.NONE) }
        onShow()
    }

    /**
     * Loads the next trending page, appends it to the list and advances the paging state.
     */
    private fun loadTrending() {
        showLoading(BaseViewModel.Loading.LIST, BaseViewModel.Error.NONE)

        // The parent listing id ties the next page to the previous one; it is null on page 1
        // because the list is empty then.
        launch {
            var parentListingId = trendingAdItems.lastOrNull()?.xListingID
            val result = api.trending(parentListingId, trendingPage)
            // On failure, the error footer is shown and paging stays unchanged, so a retry asks
            // for the same page.
            if (result !is NetworkResult.Success) {
                showLoading(BaseViewModel.Loading.NONE, BaseViewModel.Error.NO_CONNECTION)
                showItems()
            }

            loading = BaseViewModel.Loading.NONE
            if (result is NetworkResult.Success) {
                result.result.apply {
                    // A listing id from the response header takes over from the one held by the
                    // last advert.
                    parentListingId = result.headers["X-Listing-ID"] ?: parentListingId

                    // Numbering continues across pages: with 20 adverts already loaded, the next
                    // page's adverts get positions 20, 21 and so on.
                    val position = trendingAdItems.size

                    val items = adverts
                        ?.mapIndexed { index, advert ->
                            converter.toAdItem(advert, parentListingId, index + position, trendingPage)
                        } ?: listOf()

                    // Builds a new list instead of changing the old one, so a rebuild running on
                    // another thread keeps a consistent snapshot.
                    trendingAdItems = trendingAdItems + items

                    // Only page 1 closes and reopens the CTR listing and resets the expiry clock;
                    // later pages extend the same listing.
                    if (trendingPage == 1) {
                        ctrTracker.finishListing(false)
                        ctrTracker.startNewListing("trending", null)
                        lastSuccessfulRequestTime = System.currentTimeMillis()
                    }

                    // Any non-null nextUrl means more pages exist; its value is not used.
                    trendingHasMore = nextUrl != null
                    ++trendingPage
                    showItems()
                }
            }
        }
    }

    /**
     * Called as the list scrolls near its end; the loading check stops a second request for the
     * same page while one is running.
     */
    fun onLoadMore() {
        if (trendingHasMore && loading == BaseViewModel.Loading.NONE) {
            loadTrending()
        }
    }

    /**
     * Failed requests and unsuccessful responses keep the current recommendations unchanged.
     */
    private fun loadPersonalRecommendations() {
        launch {
            val result = api.personalRecommendations()
            if (result is NetworkResult.Success) {
                result.result.apply {
                    // A successful response with no recommendations replaces the cache with an
                    // empty list, which hides the row.
                    if (isSuccess) {
                        val newRecommendations = recommendations ?: listOf()
                        // Compares the lists by value, so an unchanged response causes no rewrite
                        // of the cache and no rebuild.
                        if (newRecommendations != personalRecommendations) {
                            personalRecommendations = newRecommendations
                            val body = personalRecommendations?.let {
                                gsonProvider.gson.toJson(it, List::class.java)
                            }
                            appPreferences.storeString("home_recommendations", body)
                            showItems()
                        }
                    }
                }
            }
        }
    }

    private fun loadHomeBanners() {
        launch {
            val result = api.homeBanners()
            if (result is NetworkResult.Success) {
                val formerBanners = result.result.banners

                // Sorted by position so banner order follows the server's position field, not the
                // response order; a null banner list counts as empty.
                val newBanners = (formerBanners ?: listOf()).sortedBy { it.position }
                // Again, the cache is rewritten and the list rebuilt only when the sorted list
                // differs from the current one.
                if (newBanners != banners) {
                    banners = newBanners

                    val body = gsonProvider.gson.toJson(banners, List::class.java)
                    appPreferences.storeString("home_banners", body)
                    showItems()
                }
            }
        }
    }

    /**
     * Logs the 1-based position of the clicked recommendation, then opens its link tagged as a
     * personal-recommendation source.
     */
    private fun onPersonalRecommendationClick(url: String) {
        // If the URL is not found, indexOfFirst gives -1 and the logged label is "0".
        val pos = personalRecommendations?.indexOfFirst { it.url == url } ?: 0
        eventsManager.log(SimpleTagEvent("personal_recommendation_open", url, (pos + 1).toString()))

        event(BaseViewModel.OpenLink(url, DeepLinkSource.PERSONAL_RECOMMENDATION))
    }

    /**
     * The trending tile starts a load if nothing is loaded or loading, then scrolls to the style
     * switch that sits directly above the trending adverts.
     */
    private fun onTrendingClick() {
        if (trendingAdItems.isEmpty() && loading == BaseViewModel.Loading.NONE) {
            loadTrending()
        }

        // uiState.value is read on the caller's thread, so it reflects the last published list.
        val position = uiState.value?.items?.indexOfFirst {
            it is HomeItem.DisplayStyleItem
        } ?: 0

        event(BaseViewModel.ScrollToPosition(position, 0, true))
    }

    /**
     * Records the click for CTR before opening the advert page tagged as coming from trending.
     */
    private fun onAdClick(adItem: AdItem) {
        ctrTracker.trackAdClick(adItem)
        val request = AdvertFragment.makePageRequest(
            adItem,
            "",
            "TRENDING",
        )
        event(BaseViewModel.OpenPage(request))
    }

    /**
     * Jobs-related slugs open an adverts listing filtered by the current region. Fixed slugs map
     * to trending and auctions. Any other slug opens its sub-categories.
     */
    private fun onCategoryClick(categorySlug: String) {
        when (categorySlug) {
            "jobs", "seeking-work-cvs" -> {
                // The link is built from region.id as it is at click time, so a region change made
                // earlier applies here.
                val link = linkManager.makeAdsListing(categorySlug = categorySlug, regionId = region.id)
                val request = AdvertsFragment.makePageRequest(link.toString(), null)
                event(BaseViewModel.OpenPage(request))
            }
            "SLUG_TRENDING" -> onTrendingClick()
            "SLUG_AUCTION" -> {
                if (profileManager.hasProfile()) {
                    event(SavedViewModel.ShowAuctionsFragment)
                } else {
                    event(BaseViewModel.ShowSignInDialog(UserAction.AUCTIONS, AuctionsFragment.makePageRequest()))
                }
            }
            else -> {
                // Passes the onboarding buyer category along with this one click, then clears it,
                // so later clicks carry an empty slug.
                event(ShowSubCategoriesFragment(categorySlug, buyersCategorySlug))
                buyersCategorySlug = ""
            }
        }
    }

    /**
     * Ends the sponsored ad session and closes the CTR listing before the app leaves this screen.
     */
    fun onNavigateToNextPage() {
        sponsoredAdsManager.finish()
        ctrTracker.finishListing(true)
    }

    /**
     * Rebuilds the list so that column counts set through setColumnsCount() take effect.
     */
    fun onConfigurationChanged() {
        showItems()
    }

    /**
     * Only AdMob and Facebook items prepare a next ad, passing whether this item had no ad loaded;
     * all other items are ignored.
     */
    fun onSponsoredAdWatched(item: SponsoredAdItem) {
        when(item) {
            is SponsoredAdItem.AdMobItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            is SponsoredAdItem.FacebookAdItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            else -> {}
        }

    }

    /**
     * Branches are tried in order: a YouTube URL, a game banner, a loan banner, then a deep link,
     * and finally the browser when the URL does not parse as a deep link.
     */
    private fun onBannerClick(banner: HomeBannersResponse.HomeBanner) {
        val youtubeId = getYoutubeId(banner.destUrl)
        if (youtubeId != null) {
            event(OpenYoutube(youtubeId))
        } else if (banner.isGame()) {
            event(ShowGameListFragment)
        } else if (banner.isLoan()) {
            loadLoanInfo()
        } else {
            val request = linkManager.parseDeepLink(banner.destUrl, DeepLinkSource.IN_APP_BANNER)
            if (request == null) {
                event(BaseViewModel.OpenBrowser(banner.destUrl))
            } else {
                event(BaseViewModel.OpenDeeplinkRequest(request))
            }
        }
    }

    /**
     * Skips the request while any load is running, so repeated taps do not stack requests.
     */
    private fun loadLoanInfo() {
        if (loading != BaseViewModel.Loading.NONE) return

        showLoading(BaseViewModel.Loading.NON_BLOCKING)

        launch {
            // handleErrors receives the result before the branches below.
            val result = handleErrors(api.profileInfo(ProfileScope.LOAN_INFO.slug))

            showLoading(BaseViewModel.Loading.NONE)
            if (result is NetworkResult.Success) {
                result.result.apply {
                    // Stored even when null, so onBizLoanDialogApplyClick() does nothing after a
                    // response without loan info.
                    this@HomeViewModel.loanInfo = loanInfo

                    // Order matters: missing info shows an error, status "new" opens the loan
                    // form, a status that needs a dialog shows it, and any other case shows the
                    // server message or a generic error.
                    if (loanInfo == null) {
                        showMessage(R.string.bad_request)
                    } else if (loanInfo?.status == "new") {
                        event(ShowBizLoanFragment)
                    } else if (loanInfo?.showStatusDialog() == true) {
                        event(BizLoanViewModel.ShowBizLoanStatusDialog(loanInfo?.status ?: ""))
                    } else if (message.isNullOrEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(message.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless a loan response with a form URL was received earlier.
     */
    fun onBizLoanDialogApplyClick() {
        loanInfo?.formUrl?.let { url ->
            event(BaseViewModel.OpenBrowser(url))
        }
    }

    /**
     * Signs in with the credentials handed over by one-tap sign-in and reports success or failure
     * per channel.
     */
    fun onOneTapPasswordReceived(username: String, password: String) {
        launch {
            // Install attribution and the advertising id are sent with the login, the same way the
            // regular sign-in flow sends them.
            val info = appPreferences.restoreString("install_source", "")
            val adId = deviceIdProvider.getDeviceAdvertisingId()
            val result = handleErrors(
                api.login(
                    deviceIdProvider.pushToken,
                    SignInViewModel.getInstallParams(info, adId),
                    LoginRequest(username, password)
                ),
                onError = { error ->
                    eventsManager.log(SimpleTagEvent("one_tap", "failure", "email"))

                    showMessage(R.string.connection_error)
                }
            )

            if (result is NetworkResult.Success) {
                // "ok" loads the session. "otp_required" is logged as a success but asks for a
                // code first. Any other value counts as a failed login.
                when (result.result.result) {
                    "ok" -> {
                        eventsManager.log(SimpleTagEvent("one_tap", "success", "email"))
                        checkSession()
                    }

                    "otp_required" -> {
                        // No session check happens here; the session is loaded only after the code
                        // step.
                        eventsManager.log(SimpleTagEvent("one_tap", "success", "email"))
                        event(ShowMakeSignInOtp)
                    }
                    else -> {
                        eventsManager.log(SimpleTagEvent("one_tap", "failure", "email"))
                        showMessage(R.string.login_failed)
                    }
                }
            }
        }
    }

    /**
     * Google one-tap variant: the token goes to the social login endpoint instead of the password
     * login.
     */
    fun onOneTapTokenReceived(token: String) {
        launch {
            val info = appPreferences.restoreString("install_source", "")
            val adId = deviceIdProvider.getDeviceAdvertisingId()

            // handleErrors is given an onError handler that logs the failure and shows a
            // connection error.
            val result = handleErrors(
                api.googleAuth(
                    deviceIdProvider.pushToken,
                    SignInViewModel.getInstallParams(info, adId),
                    SocialLoginRequest(
                        token,
                        "1",
                    )
                ),
                onError = { error ->
                    eventsManager.log(SimpleTagEvent("one_tap", "failure", "google"))

                    showMessage(R.string.connection_error)
                }
            )

            if (result is NetworkResult.Success) {
                result.result.apply {
                    // An OTP request is checked before isSuccess, so a response that sets both
                    // goes to the code step.
                    when {
                        // Compared with true, so a null otpRequired falls through to the next
                        // branches.
                        otpRequired == true -> {
                            eventsManager.log(SimpleTagEvent("one_tap", "success", "google"))
                            event(ShowMakeSignInOtp)
                        }
                        // Marks one-tap as finished, so showOneTapLogin() never offers it again
                        // for this view model.
                        isSuccess -> {
                            eventsManager.log(SimpleTagEvent("one_tap", "success", "google"))

                            showOneTapLogin = false
                            checkSession()
                        }
                        // A non-blank result text is shown as the server's message; only the final
                        // branch logs a failure.
                        !this.result.isNullOrBlank() -> event(BaseViewModel.ShowMessage(this.result.orEmpty()))
                        else -> {
                            eventsManager.log(SimpleTagEvent("one_tap", "failure", "google"))
                            event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                        }
                    }
                }
            }
        }
    }

    /**
     * A cancel also marks one-tap as finished, which lets onShowAdditionalContentReady() go on to
     * the hint branch next time.
     */
    fun onOneTapTokenCanceled(message: String) {
        eventsManager.log(SimpleTagEvent("one_tap", "failure", message))
        showOneTapLogin = false
    }

    /**
     * Loads the profile after sign-in and saves it. Only with a profile in the response does it
     * close the sign-in dialog and confirm.
     */
    private fun checkSession() {
        launch {
            val result = api.profileUserSettings()

            if (result is NetworkResult.Success) {
                result.result.apply {
                    val profile = profile

                    if (profile != null) {
                        profileManager.setProfile(profile)

                        // The profile language is applied only if the app supports it; otherwise
                        // the current language stays.
                        val lang = profile.language.orEmpty()
                        if (profileManager.isSupportLanguage(lang)) {
                            profileManager.language = lang
                        }

                        profileManager.saveProfile()

                        // The dialog is closed only after the profile has been saved.
                        event(CloseSignInDialog)

                        event(BaseViewModel.ShowMessageRes(R.string.authorized))
                    }
                }
            }
        }
    }

    /**
     * Passes the adverts inside the visible adapter range to the CTR tracker; sponsored and other
     * items are filtered out.
     */
    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items

        // Both ends are inclusive, so range 3..7 covers items 3 to 7 through subList(3, 8); a
        // range with either end outside the list is ignored.
        if (visibleRange.lower in items.indices && visibleRange.upper in items.indices) {
            ctrTracker
                .trackVisibleAds(
                    items.subList(visibleRange.lower, visibleRange.upper + 1).filterIsInstance<AdvertItem>().map { it.ad },
                    scrollControlledByUser
                )
        }
    }

    /**
     * Selects the home screen's sponsored ad sources and starts initializing them; returns only
     * the sources showItems() can place.
     */
    private fun refreshCategorySpecificSponsoredAdsSources(): List<AdsSource> {
        // The home screen has no category context
        val slugs: String? = null
        // Called with no category slugs and an empty SearchRequest, so the content URL varies only
        // by region and listing parameters.
        contentUrl =
            converter.toAdmobContentUrl(slugs, region.slug, SearchRequest(), configParams)

        // A null result from the manager is treated as no sources.
        val srcs = sponsoredAdsManager.getAdsSources("android_ad_home")?.toMutableList() ?: mutableListOf()

        // A source is kept only if its type is "period", it comes from AdMob or AdMob web, its
        // flag is absent or an active "app_" flag, and it has both start and period.
        val acceptableSources = srcs
            .filter {
                val periodType = it.type == "period"
                val sourceType = it.source == "admob" || it.source == "admob_web"
                // A flag without the "app_" prefix rejects the source even if the flag is active.
                val validFlag = it.flag == null || (it.flag!!.startsWith("app_").and(Flags.isActive(it.flag)))
                val ready = it.start != null && it.period != null
                periodType.and(sourceType).and(validFlag).and(ready)
            }

        // Initialization is skipped when no source qualifies; on success the callback rebuilds the
        // list so ads can appear.
        if (acceptableSources.isNotEmpty()) {
            sponsoredAdsManager.initializeAdsSources(acceptableSources, contentUrl) { success ->
                if (success) {
                    showItems()
                }
            }
        }

        // Returned at once, before initialization finishes; showItems() then asks the manager for
        // ads at matching positions.
        return acceptableSources
    }

    /**
     * One-shot events sent through event() for the view to act on; each one names the screen or
     * dialog it requests.
     */
    data class OpenYoutube(val youtubeId: String) : BaseViewModel.Event
    data class ShowAddSecondPhoneDialog(val packages: String) : BaseViewModel.Event
    data class ShowDarkModeInfoDialog(val email: String) : BaseViewModel.Event
    /**
     * Not a data class, so two instances with equal slugs are not equal.
     */
    class ShowSubCategoriesFragment(val categorySlug: String, val hintSubCategorySlug: String? = null) :
        BaseViewModel.Event
    data class ShowUpdateAppActivity(val enableLater: Boolean) : BaseViewModel.Event

    /**
     * Objects with no data; the view only needs to know which one was sent.
     */
    data object CloseSignInDialog : BaseViewModel.Event

    data object ShowBizLoanFragment : BaseViewModel.Event

    data object ShowChooseUserTypeFragment : BaseViewModel.Event

    data object ShowGameListFragment : BaseViewModel.Event

    data object ShowMakeSignInOtp : BaseViewModel.Event

    data object ShowOnboardingBuyerFragment : BaseViewModel.Event

    data object ShowOneTapSignIn : BaseViewModel.Event

    /**
     * Stores the chosen user type for hints and preferences, and logs 0 as buyer, 1 as seller and
     * anything else as "close".
     */
    fun onUserTypeSelected(type: Int) {
        hintManager.userType = type
        appPreferences.storeInteger("user_type", type)

        val hint = when (type) {
            0 -> "buyer"
            1 -> "seller"
            else -> "close"
        }
        eventsManager.log(SimpleTagEvent("buyer_or_seller", hint, "new_device"))
    }

    /**
     * Shows the first eligible hint among the views that are ready. Nothing happens until
     * onShowAdditionalContentReady() has turned showHints on.
     */
    fun onReadyHintViews(hints: List<String>) {
        if (!showHints) {
            return
        }

        // The order of the list decides which hint wins when several could be shown.
        val hint = hints.firstOrNull(hintManager::shouldShowHint)
        if (hint == null) {
            return
        }

        // For the select-category hint, scrolls to the row that holds the buyer category's parent
        // before showing it.
        if (hint == "hint_home_select_category") {
            val hintSubCategorySlug = buyersCategorySlug
            // Resolves the parent slug through the same two lookups as buildAllCategories(), so
            // the scroll target and the hinted tile match.
            val parentSlug = categoriesRepository.getCategory(hintSubCategorySlug)
                ?.parentId
                ?.let { parentId -> categoriesRepository.getCategory(parentId) }
                ?.slug
            // Searches the last published list, so it finds the row only after a rebuild that
            // included categories.
            val id = uiState.value?.items?.indexOfFirst { item ->
                item is HomeItem.Categories && item.categoryItems.any { itemCategory -> itemCategory.slug == parentSlug }
            }
            if (id != null) {
                event(BaseViewModel.ScrollToPosition(id, 300, false))
            }
        }
        event(AdvertViewModel.ShowHint(hint))
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    /**
     * When the user accepts buyer onboarding, the category id is taken from the first numeric path
     * segment among the deferred link's first three. For example, segments ["x", "42"] give 42.
     */
    fun onOnboardingBuyerResult(show: Boolean) {
        if (show) {
            val link = Uri.parse(deferredDeepLinkManager.deeplink)
            val pathSegments = link.pathSegments

            // Segments beyond the third are never checked, and with no numeric one the buyer slug
            // stays unchanged.
            var categoryId = pathSegments.getOrNull(0)?.toIntOrNull()
            if (categoryId == null) {
                categoryId = pathSegments.getOrNull(1)?.toIntOrNull()
                if (categoryId == null) {
                    categoryId = pathSegments.getOrNull(2)?.toIntOrNull()
                }
            }
            if (categoryId != null) {
                buyersCategorySlug = categoriesRepository.getCategory(categoryId)?.slug ?: ""
            }
            // Accepting marks the user as a buyer, the same value onUserTypeSelected() uses for
            // buyer.
            hintManager.userType = 0
            eventsManager.log(SimpleTagEvent("buyer_or_seller", "buyer", "new_device"))
        }
        // The deferred link is cleared either way, so onShowAdditionalContentReady() does not act
        // on it again.
        deferredDeepLinkManager.clearDeeplink()
    }

    /**
     * Runs at most one prompt per call, in fixed priority: app update, deferred deep link, buyer
     * category hints, onboarding, dark-mode info, second-phone dialog, one-tap sign-in, and
     * finally the home hints.
     */
    fun onShowAdditionalContentReady() {
        // Wait until the deferred deep link check is finished
        if (deferredDeepLinkManager.waitCheckDeeplink) {
            return
        }

        // showUpdateAppDialog() can write a preference, so it is evaluated before the other
        // branches every time.
        if (showUpdateAppDialog()) {
            // Passes true, meaning the update may be postponed, only while this build is newer
            // than the unsupported version.
            event(ShowUpdateAppActivity(configProvider.prefs.appUnsupportedVersion < APP_VERSION_CODE))
        } else if (deferredDeepLinkManager.deeplink.isNotEmpty()) {
            // A link containing the install marker opens buyer onboarding while its flag is
            // active; the link is kept then, because onOnboardingBuyerResult() reads and clears
            // it.
            val deeplink = deferredDeepLinkManager.deeplink
            if (Flags.isActive("app_22965_new") && deeplink.contains(PART_INSTALL)) {
                event(ShowOnboardingBuyerFragment)
            } else {
                val request = linkManager.parseDeepLink(deeplink, DeepLinkSource.INSTALL)
                if (request != null) {
                    event(BaseViewModel.OpenDeeplinkRequest(request))
                }
                deferredDeepLinkManager.clearDeeplink()
            }
        } else if (buyersCategorySlug.isNotEmpty()) {
            // A buyer category from onboarding turns on hints, so the category hint can be shown.
            showHints = true
        } else if (checkShowOnboarding()) {
            appPreferences.storeBoolean("show_onboarding", false)
            event(ShowChooseUserTypeFragment)
        } else if (showDarkModeInfo()) {
            appPreferences.storeBoolean("show_dark_mode_info", false)
            event(ShowDarkModeInfoDialog(configProvider.prefs.supportEmail))
        } else if (showAddSecondPhoneDialog()) {
            // Reads the stored packages and then empties them, so the dialog appears only once per
            // saved value.
            val packages = userPreferences.restoreString(KEY_MULTIPLE_PHONE_PACKAGES) ?: ""
            userPreferences.storeString(KEY_MULTIPLE_PHONE_PACKAGES, "")
            event(ShowAddSecondPhoneDialog(packages))
        } else if (showOneTapLogin()) {
            // Marking one-tap as offered stops this branch from running again for this view model.
            showOneTapLogin = true
            event(ShowOneTapSignIn)
        } else if (showOneTapLogin == false) {
            // Reached only after one-tap has finished or been cancelled; the search hint comes
            // before the post-ad hint, and at most one is shown.
            showHints = true

            when {
                hintManager.shouldShowHint("hint_home_search") -> event(
                    AdvertViewModel.ShowHint(
                        "hint_home_search"
                    )
                )
                hintManager.shouldShowHint("hint_tab_post_ad") -> event(
                    AdvertViewModel.ShowHint(
                        "hint_tab_post_ad"
                    )
                )
            }
        }
    }

    /**
     * True on every call while this build is at or below the unsupported version. Otherwise it is
     * true once per newer available version, recorded so it is not offered again.
     */
    private fun showUpdateAppDialog(): Boolean {
        val unsupportedAppVersion = configProvider.prefs.appUnsupportedVersion
        val latestAvailableVersion = configProvider.prefs.latestAvailableAppVersion
        // Defaults to the current build, so with nothing stored a newer available version still
        // differs from it.
        val lastShownUpdate = appPreferences.restoreInteger(
            "last_version_show_app_update",
            APP_VERSION_CODE
        )
        // With current 100, unsupported 90, latest 110 and nothing stored: 110 differs from the
        // default 100, so it stores 110 and returns true; later calls return false until a version
        // other than 110 is published.
        if (APP_VERSION_CODE > unsupportedAppVersion) {
            if (latestAvailableVersion > APP_VERSION_CODE && latestAvailableVersion != lastShownUpdate) {
                appPreferences.storeInteger(
                    "last_version_show_app_update",
                    latestAvailableVersion
                )
                return true
            }
            return false
        }

        // Reached only when this build is at or below the unsupported version, and it ignores what
        // was stored.
        return true
    }

    /**
     * Defaults to true, so the info is shown until the caller stores false.
     */
    private fun showDarkModeInfo(): Boolean {
        return appPreferences.restoreBoolean("show_dark_mode_info", true)
    }

    /**
     * All three conditions must hold; the flag defaults to true and is stored as false once the
     * prompt is shown.
     */
    private fun checkShowOnboarding(): Boolean {
        return appPreferences.restoreBoolean("show_onboarding", true)
                && hintManager.deviceType == 1
                && hintManager.userType == 3
    }

    /**
     * Any non-empty stored value triggers the dialog.
     */
    private fun showAddSecondPhoneDialog(): Boolean =
        !(userPreferences.restoreString(KEY_MULTIPLE_PHONE_PACKAGES).isNullOrEmpty())

    /**
     * whether the one tap sign-in should be offered
     */
    private fun showOneTapLogin(): Boolean =
        showOneTapLogin == null && (!Flags.isActive("app_14470") || !truecallerClient.isAvailable())
                && !ProfileManager.getInstance().hasProfile()

    /**
     * Preference keys and constants shared by the prompt chain and the trending refresh.
     */
    companion object {
        // Key in user preferences for the packages shown in the second-phone dialog; it is emptied
        // once that dialog is sent.
        private const val KEY_MULTIPLE_PHONE_PACKAGES = "multiple_phone_packages"
        // Substring searched for in the deferred deep link to choose buyer onboarding over opening
        // the link directly.
        private const val PART_INSTALL = "install"
        // Compared with the unsupported and latest versions from remote config, and used as the
        // default for the last update version shown.
        private const val APP_VERSION_CODE = 1400265

        // Trending items older than this are reloaded
        private val TRENDING_EXPIRATION_TIME = TimeUnit.MINUTES.toMillis(30)
    }
}
