package ng.jiji.app.ui.advert

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.storage.NotificationCenter
import ng.jiji.app.storage.UserHistory
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.utils.files.FileUtils

class AdvertViewModel @Inject constructor(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val sessionManager: ISessionManager,
    private val categoriesRepository: CategoriesRepository,
    private val globalViewsTracker: IAdvertViewsTracker,
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager,
    private val gsonProvider: GsonProvider,
    private val hintManager: HintManager,
    private val configProvider: ConfigProvider,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val appPreferences: AppPreferences,
    private val ctrTracker: ListingCTRTracker,
    private val sponsoredAdsManager: SponsoredAdsManager,
    private val fileUtils: FileUtils,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var advertId: Long = 0
    private var advertGUID = ""
    private var referral: String = ""
    private var referralPosition: Int? = null
    private var xListingID: String? = null
    private var cpcCampaignParams: String? = null
    private var eventParams: String? = null

    private var advert: AdvertResponse.Advert? = null
    private var advertCount = 0
    private var fullAdvert = false
    private var mediaPosition = 0
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * The list style is restored from preferences and defaults to "list" when nothing is saved.
     */
    private var advertListStyle: String = appPreferences.restoreString("list_style") ?: "list"
    private var maxAdvertsColumnCount = 1

    private var showDelivery = false
    private var showStores = false
    private var topCategorySlug: String = ""

    private var showAdTopBanner = true
    private var showContactPhone = false

    private var opinions: List<OpinionsResponse.Opinion>? = null
    private var opinionsTotal: Int = 0
    private var myOpinionId: Long? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    private var chatSuggestions: List<ChatSuggest>? = null
    private var similarAdItems: List<AdItem>? = null
    private var categoriesAdItems: List<AdItem>? = null
    private var userJobAppliedCVsItems: List<AdItem>? = null
    private var priceHistory: List<PriceHistoryResponse.Price>? = null


    private var showDamages = false
    private var damagePhotoPosition = 0

    private var adsSources = listOf<AdsSource>()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing or non-numeric id becomes 0, which onShow treats as absent.
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0
        advertGUID = arguments?.get("ARG_ADVERT_GUID") ?: ""
        referral = arguments?.get("ARG_REFERRAL") ?: ""
        referralPosition = arguments?.get("ARG_REFERRAL_POSITION")?.toIntOrNull()
        xListingID = arguments?.get("ARG_X_LISTING_ID")
        cpcCampaignParams = arguments?.get("ARG_CPC_CAMPAIGN_PARAMS")
        eventParams = arguments?.get("ARG_EVENT_PARAMS")

        // All per-advert state is reset here, so a reused view model never shows data from the
        // previous advert.
        advert = null
        fullAdvert = false
        mediaPosition = 0
        initialListPosition = null
        showDelivery = false
        showStores = false
        topCategorySlug = ""
        // The top banner defaults to the remote flag and is decided again on each creation.
        showAdTopBanner = Flags.isActive("app_admob_advert_banner")
        showContactPhone = false

        opinions = null
        opinionsTotal = 0
        myOpinionId = null
        userInfo = null
        chatSuggestions = null
        similarAdItems = null
        categoriesAdItems = null
        showDamages = false
        damagePhotoPosition = 0

        _uiState.update { it.copy(
            title = arguments?.get("ARG_TITLE") ?: "",
            analyticsAdvPage = referral,
            isMyAd = null,
            isFavorite = false,
            items = emptyList(),
        ) }
    }

    fun setMaxAdvertsColumnCount(columnsCount: Int) {
        maxAdvertsColumnCount = columnsCount
    }

    override fun onShow() {
        // A new "similars" listing is started on every show, so impressions are counted per visit.
        ctrTracker.startNewListing("similars", null)

        // With neither an id nor a GUID there is nothing to request, so the screen closes.
        if (advertId == 0L && advertGUID.isEmpty()) {
            close()
        } else if (advert == null) {
            loadAdvert()
        } else {
            // When the advert is already loaded, returning to the screen only refreshes the
            // sponsored ad sources and does not fetch the advert again.
            adsSources = refreshCategorySpecificSponsoredAdsSources()
        }

        // A saved scroll position is applied once and then cleared, so later shows keep the user's
        // current position.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    fun onRefresh() {
        // Clearing the cached advert lets onShow reload it if this load is dropped or fails.
        advert = null

        loadAdvert()
    }

    private fun loadAdvert() {
        // Any load already in progress makes this a no-op, so a refresh tapped during a load is
        // dropped instead of starting a second request.
        if (loading != Loading.NONE)
            return

        launch {
            showLoading(Loading.BLOCKING, BaseViewModel.Error.NONE)

            val referralParams = mutableMapOf<String, String>()
            referralParams[PARAM_REFERRAL] = referral
            referralPosition?.let { referralParams[PARAM_POS] = it.toString() }
            referralParams[PARAM_SESSION_PAGE_VIEWS] = globalViewsTracker.getViewedAdvertsCount().toString()
            // The ad_attr_view value is sent unchanged on every request.
            referralParams[PARAM_AD_ATTR_VIEW] = "3"

            // The is_adult parameter is sent only while the app_19549 flag is active. The
            // age-confirmation check below uses the same flag.
            if (Flags.isActive("app_19549")) {
                referralParams[PARAM_IS_ADULT] = profileManager.isAdult().toString()
            }

            // UTM keys are converted to strings. A UTM key with the same name overwrites a
            // referral parameter set above.
            referralParams.putAll(sessionManager.getUTMs()?.map { it.key.toString() to it.value } ?: listOf())

            // The GUID is preferred as the key. The numeric id is sent as text only when no GUID
            // was passed, for example id 42 with an empty GUID requests "42".
            val guid = advertGUID.ifEmpty { advertId.toString() }
            val advertResponse = jijiApi.advert(guid, xListingID, cpcCampaignParams, referralParams)

            // Loading is cleared before the result is handled, so errors reported by handleErrors
            // are not hidden behind the blocking loader.
            showLoading(Loading.NONE)

            (handleErrors(advertResponse) as? NetworkResult.Success)?.let { success ->
                val advert = success.result.result
                // Someone else's ad that is flagged for redirect or is closed never becomes the
                // loaded advert, so advert stays null and none of the side effects below run. The
                // reboost check comes first, so an ad that is both flagged and closed gets the
                // reboost message.
                if (advert.isUserAd == false && advert.redirectToSimilars == true) {
                    openBlockedOrSimilarAds(advert, R.string.reboost_ad_redirect)
                } else if (advert.isUserAd == false && advert.isOpen == false) {
                    openBlockedOrSimilarAds(advert, R.string.sold_ad_redirect)
                } else {
                    // These values are cached only after a successful, non-redirected response.
                    // onShow then sees a non-null advert and refreshes sponsored sources instead
                    // of reloading.
                    this@AdvertViewModel.advert = advert
                    advertId = advert.id
                    // The id and GUID are replaced with the server's values, so later reloads use
                    // the canonical key even if the screen was opened by id only.
                    advertGUID = advert.guid .orEmpty()
                    topCategorySlug = categoriesRepository.getTopCategory(advert.categorySlug)?.slug .orEmpty()
                    fullAdvert = true

                    loadChatSuggestions()
                    loadOpinions()

                    adsSources = refreshCategorySpecificSponsoredAdsSources()

                    // Only adverts whose top category slug is "jobs" count as job visits.
                    if (topCategorySlug == "jobs") {
                        NotificationCenter.jobVisited()
                    }

                    val adInfo = advert.toAdInfo()
                    eventsManager.log(ng.jiji.analytics.events.Event.ViewedAdvert(adInfo, referral, referralPosition?.toString()))
                    globalViewsTracker.trackAdvertView(adInfo, referral, referralPosition?.toString())

                    advert.auctionPrice?.let {
                        eventsManager.log(SimpleTagEvent("show_auction_price", advert.id.toString(), "show_auction_price"))
                    }

                    // The full advert is stored as JSON in the user history under its server id.
                    UserHistory.adViewed(advertId, gsonProvider.gson.toJson(advert, AdvertResponse.Advert::class.java))

                    _uiState.update { it.copy(
                        favoritesCount = advert.favCount,
                        isMyAd = advert.isUserAd == true,
                        isFavorite = advert.isFav,
                    ) }

                    showItems()

                    // The favourite hint is shown only for other users' ads that are not yet
                    // favourited, and only while hintManager still allows it.
                    if (advert.isUserAd == false && !advert.isFav && hintManager.shouldShowHint("hint_advert_fav")) {
                        event(ShowHint("hint_advert_fav"))
                    }

                    // Minors viewing another user's ad in the "sexual-wellness" category are asked
                    // to confirm their age. Their own ads never trigger this.
                    if (Flags.isActive("app_19549") && !profileManager.isAdult()) {
                        if (advert.isUserAd == false) {
                            advert.categoryId?.let { categoryId ->
                                categoriesRepository.getCategory(categoryId)?.let { category ->
                                    if (category.slug == "sexual-wellness") {
                                        event(AdvertsViewModel.ShowAgeConfirmation)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The number of opinions requested for the preview.
         */
        const val OPINIONS_COUNT = 2

        const val PARAM_REFERRAL = "referral"
        const val PARAM_REGION_ID = "region_id"
        const val PARAM_POS = "pos"
        const val PARAM_SESSION_PAGE_VIEWS = "session_page_views"
        const val PARAM_AD_ATTR_VIEW = "ad_attr_view"
        const val PARAM_IS_ADULT = "is_adult"

        const val SOURCE_PRICE_VALUATION = "price_valuation"
    }
}
