/*
 * Drives the screen for a single advert: it reads the navigation arguments, fetches the advert
 * with referral and session parameters, and turns that advert into one flat list of adapter items.
 * The list also draws on data loaded separately: opinions, chat suggestions, similar and category
 * listings, applied CVs and sponsored-ad sources. Each loader stores its result in a private field
 * and then calls showItems, which rebuilds the whole list on Dispatchers.Default from the current
 * field values and publishes it as a ShowItems event. User actions arrive through onAction or the
 * public result callbacks; most check for a profile and the shared loading state, call JijiApi in
 * a coroutine or Api with a callback, change the cached advert in place and emit dialog or
 * navigation events. onCreateViewModel resets all per-advert state and must run before onShow,
 * which loads only when no advert is cached.
 */
package ng.jiji.app.ui.advert

import android.net.Uri
import android.util.Range
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.AdInfoImp
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.Event.MakeAnOffer
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.JijiApp
import ng.jiji.app.MainViewModel
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RegexUtils
import ng.jiji.app.api.model.request.ApplyCVForJobRequest
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.ReportAdvertRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.AdvertResponse.Advert
import ng.jiji.app.api.model.response.AdvertTopResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.api.model.response.ProfileCheckTopResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.api.model.response.ReportUnavailableResponse
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.model.Text
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModel.Loading.NONE
import ng.jiji.app.pages.base.BaseViewModel.Loading.NON_BLOCKING
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.storage.NotificationCenter
import ng.jiji.app.storage.UserHistory
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.auction.AuctionItem
import ng.jiji.app.ui.auction.AuctionItemsAdapter
import ng.jiji.app.ui.auction.PreviewItem
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.feedbacks.FeedbacksItem
import ng.jiji.app.ui.feedbacks.SellerOpinionsAdapter
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.FileDestination
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.texts.TemplateString

/**
 * Two IAdvertViewsTracker instances are injected. globalViewsTracker supplies the session's
 * viewed-ads count and records advert views and contact reveals. adViewsTracker is only asked
 * whether a listed ad was already seen, which marks items in the similar listings.
 */
@HiltViewModel
class AdvertViewModel @Inject constructor(
    private val api: Api,
    internal val jijiApi: JijiApi,
    private val sessionManager: ISessionManager,
    private val categoriesRepository: CategoriesRepository,
    private val globalViewsTracker: IAdvertViewsTracker,
    internal val profileManager: ProfileManager,
    private val eventsManager: IEventsManager,
    private val gsonProvider: GsonProvider,
    internal val hintManager: HintManager,
    private val configProvider: ConfigProvider,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val appPreferences: AppPreferences,
    private val ctrTracker: ListingCTRTracker,
    private val sponsoredAdsManager: SponsoredAdsManager,
    private val fileUtils: FileUtils,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    /**
     * The backing state. Title, favorite and ownership fields change through update and copy,
     * while showItems assigns the var items field of the current value directly.
     */
    internal val _uiState = MutableStateFlow(UiState())
    /**
     * Observers get a new value only when _uiState emits through update. Assigning items in place
     * emits nothing, so the rebuilt list reaches the view through the ShowItems event instead.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Zero means no id was passed; onShow then closes the screen unless a GUID is present. After a
     * successful load it is replaced by the id from the server, and later requests (hide,
     * callback, reports, price history, CVs) use that value.
     */
    internal var advertId: Long = 0
    /**
     * When loading, this is preferred over advertId. An empty GUID makes loadAdvert send the
     * numeric id as a string instead.
     */
    private var advertGUID = ""
    /**
     * The referral and its optional list position go into the advert request and into every
     * analytics event built from the advert in this class.
     */
    private var referral: String = ""
    private var referralPosition: Int? = null
    /**
     * Listing id from the arguments. It is sent with the advert request and the callback request
     * and is carried into chat dialogs.
     */
    private var xListingID: String? = null
    /**
     * Campaign parameters from the arguments. They are forwarded with the advert, hide, callback,
     * apply, report and mark-unavailable requests and into chat dialogs.
     */
    internal var cpcCampaignParams: String? = null
    /**
     * Passed into each AdInfoImp built by toAdInfo and into chat dialogs.
     */
    private var eventParams: String? = null

    /**
     * The advert from the last successful load; null means it is not loaded yet. In that case
     * onShow loads it and most handlers return early. Several handlers change its fields in place
     * (favorite, follow, reported flags, discount, contact buttons, CV sent), and the next
     * showItems reflects those changes.
     */
    private var advert: AdvertResponse.Advert? = null
    /**
     * The seller's advert count, taken from the opinions response. It is shown in the seller block
     * and passed to the contact dialog.
     */
    private var advertCount = 0
    private var fullAdvert = false
    /**
     * The current page of the top gallery. It is kept so that rebuilds and the full-screen gallery
     * start at the same media index.
     */
    private var mediaPosition = 0
    /**
     * A pending scroll target that the next onShow turns into a ScrollToPosition event once and
     * then clears.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * The layout style for the similar listings, saved under list_style. It starts as list; any
     * other value makes the sponsored-ad spacing scale with maxAdvertsColumnCount.
     */
    private var advertListStyle: String = appPreferences.restoreString("list_style") ?: "list"
    /**
     * The number of columns the view reports. It is used only to count sponsored-ad spacing in
     * rows when the style is not list.
     */
    private var maxAdvertsColumnCount = 1

    /**
     * Expansion flags passed into the Deliveries and Stores items so a rebuild keeps them;
     * showStores is updated from OnShowStoresClick.
     */
    private var showDelivery = false
    private var showStores = false
    /**
     * The slug of the advert's top category. Branches compare it with jobs, services and
     * seeking-work-cvs to hide hints, reports or choose texts.
     */
    private var topCategorySlug: String = ""

    /**
     * Starts from a feature flag on each creation and is switched off for this advert once the
     * banner reports a load failure.
     */
    private var showAdTopBanner = true
    /**
     * Becomes true when the user taps show_phone and only one number exists. The gallery then
     * shows the number, the next tap calls it, and a long press copies it.
     */
    private var showContactPhone = false

    /**
     * Seller opinions from loadOpinions; null until they load. Liking changes entries in place,
     * and hiding a user filters this list without reloading.
     */
    internal var opinions: List<OpinionsResponse.Opinion>? = null
    internal var opinionsTotal: Int = 0
    /**
     * The current user's own opinion id from the opinions response. It is passed to the
     * leave-feedback screen and is null when there is none.
     */
    private var myOpinionId: Long? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    /**
     * Null means not loaded or the load failed. The chat block is added only once this is
     * non-null, even when the list is empty.
     */
    private var chatSuggestions: List<ChatSuggest>? = null
    /**
     * These three listings load on demand. Null means not requested or not answered yet; an empty
     * list means answered with nothing. Both onLoadMore and showItems depend on this difference.
     */
    private var similarAdItems: List<AdItem>? = null
    private var categoriesAdItems: List<AdItem>? = null
    private var userJobAppliedCVsItems: List<AdItem>? = null
    /**
     * Cached after the first successful fetch, so later taps open the dialog without another
     * request.
     */
    private var priceHistory: List<PriceHistoryResponse.Price>? = null


    /**
     * State of the damage gallery: an expanded flag toggled by OnDamagesExpandClick, and the
     * selected photo index used to mark the matching preview.
     */
    private var showDamages = false
    private var damagePhotoPosition = 0

    /**
     * The sponsored sources that passed the filter in refreshCategorySpecificSponsoredAdsSources.
     * showItems places their ads between the similar listings.
     */
    private var adsSources = listOf<AdsSource>()

    /**
     * Resets every per-advert field so that a reused view model never shows data from an earlier
     * advert. A missing or unparsable id becomes 0, and a missing GUID or referral becomes empty.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0
        advertGUID = arguments?.get("ARG_ADVERT_GUID") ?: ""
        referral = arguments?.get("ARG_REFERRAL") ?: ""
        referralPosition = arguments?.get("ARG_REFERRAL_POSITION")?.toIntOrNull()
        xListingID = arguments?.get("ARG_X_LISTING_ID")
        cpcCampaignParams = arguments?.get("ARG_CPC_CAMPAIGN_PARAMS")
        eventParams = arguments?.get("ARG_EVENT_PARAMS")

        advert = null
        fullAdvert = false
        mediaPosition = 0
        initialListPosition = null
        showDelivery = false
        showStores = false
        topCategorySlug = ""
        // The banner flag is read again each time the view model is created.
        showAdTopBanner = Flags.isActive("app_admob_advert_banner")
        showContactPhone = false

        opinions = null
        opinionsTotal = 0
        myOpinionId = null
        userInfo = null
        chatSuggestions = null
        similarAdItems = null
        categoriesAdItems = null
        userJobAppliedCVsItems = null
        priceHistory = null
        advertCount = 0
        showDamages = false
        damagePhotoPosition = 0

        // Clears the list and the favorite flag. isUserAd is set to null, meaning ownership is
        // unknown until the advert loads.
        _uiState.update { it.copy(
            title = arguments?.get("ARG_TITLE") ?: "",
            referral = referral,
            isUserAd = null,
            isFavorite = false,
            items = emptyList(),
        ) }
    }

    /**
     * Takes effect on the next showItems; nothing is rebuilt here.
     */
    fun setMaxAdvertsColumnCount(columnsCount: Int) {
        maxAdvertsColumnCount = columnsCount
    }

    /**
     * Starts a new CTR listing named similars on every show. It then takes one of three branches:
     * with no id and no GUID it closes the screen, with no cached advert it loads one, and
     * otherwise it only rebuilds the sponsored sources.
     */
    override fun onShow() {
        ctrTracker.startNewListing("similars", null)

        if (advertId == 0L && advertGUID.isEmpty()) {
            close()
        } else if (advert == null) {
            loadAdvert()
        } else {
            adsSources = refreshCategorySpecificSponsoredAdsSources()
        }

        // A stored position is used once here and then cleared, so later shows do not jump back to
        // it.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    /**
     * Dropping the cached advert is what lets the new result replace it. loadAdvert still returns
     * without a request while another load is running.
     */
    fun onRefresh() {
        advert = null

        loadAdvert()
    }

    /**
     * Fetches the advert. On success it caches it, starts the chat suggestion and opinion loads,
     * rebuilds sponsored sources, logs analytics and history, and renders the list. It returns at
     * once while any loading state is active, so overlapping calls produce a single request.
     */
    private fun loadAdvert() {
        if (loading != Loading.NONE)
            return

        launch {
            showLoading(Loading.BLOCKING, BaseViewModel.Error.NONE)

            // The query holds the referral, the position when known, the session's viewed-ads
            // count and a fixed ad_attr_view of 3. is_adult is added behind a flag, followed by
            // every UTM pair from the session.
            val referralParams = mutableMapOf<String, String>()
            referralParams[PARAM_REFERRAL] = referral
            referralPosition?.let { referralParams[PARAM_POS] = it.toString() }
            referralParams[PARAM_SESSION_PAGE_VIEWS] = globalViewsTracker.getViewedAdvertsCount().toString()
            referralParams[PARAM_AD_ATTR_VIEW] = "3"

            if (Flags.isActive("app_19549")) {
                referralParams[PARAM_IS_ADULT] = profileManager.isAdult().toString()
            }

            // UTM keys are turned into strings; a null UTM map adds nothing.
            referralParams.putAll(sessionManager.getUTMs()?.map { it.key.toString() to it.value } ?: listOf())

            // Example: with an empty GUID and advertId 42, the string 42 is sent as the
            // identifier.
            val guid = advertGUID.ifEmpty { advertId.toString() }
            val advertResponse = jijiApi.advert(guid, xListingID, cpcCampaignParams, referralParams)

            // Loading is cleared before the result is handled, so the follow-up loads started
            // below are not stopped by the loading check.
            showLoading(Loading.NONE)

            (handleErrors(advertResponse) as? NetworkResult.Success)?.let { success ->
                val advert = success.result.result
                // For another user's advert the server can send the user elsewhere.
                // redirectToSimilars is checked first, then isOpen being false; both call
                // openBlockedOrSimilarAds with a different message and leave the advert uncached.
                // Null flags take neither path.
                if (advert.isUserAd == false && advert.redirectToSimilars == true) {
                    openBlockedOrSimilarAds(advert, R.string.reboost_ad_redirect)
                } else if (advert.isUserAd == false && advert.isOpen == false) {
                    openBlockedOrSimilarAds(advert, R.string.sold_ad_redirect)
                } else {
                    // The id and GUID are replaced with the server values, so every later request
                    // uses the server identifiers even if the arguments only had one of them.
                    this@AdvertViewModel.advert = advert
                    advertId = advert.id
                    advertGUID = advert.guid .orEmpty()
                    // Empty when the category has no known top category, which keeps all slug
                    // checks false.
                    topCategorySlug = categoriesRepository.getTopCategory(advert.categorySlug)?.slug .orEmpty()
                    fullAdvert = true

                    // Both loaders run in their own coroutines and call showItems when they
                    // finish, so the list is built several times as data arrives.
                    loadChatSuggestions()
                    loadOpinions()

                    // Rebuilt after caching because initialising the sources uses the advert's
                    // share link.
                    adsSources = refreshCategorySpecificSponsoredAdsSources()

                    if (topCategorySlug == "jobs") {
                        NotificationCenter.jobVisited()
                    }

                    // The same AdInfoImp feeds both the analytics event and the global views
                    // tracker.
                    val adInfo = advert.toAdInfo()
                    eventsManager.log(ng.jiji.analytics.events.Event.ViewedAdvert(adInfo, referral, referralPosition?.toString()))
                    globalViewsTracker.trackAdvertView(adInfo, referral, referralPosition?.toString())

                    advert.auctionPrice?.let {
                        eventsManager.log(SimpleTagEvent("show_auction_price", advert.id.toString(), "show_auction_price"))
                    }

                    // Saves the advert, serialised with Gson, in the user history under its id.
                    UserHistory.adViewed(advertId, gsonProvider.gson.toJson(advert, AdvertResponse.Advert::class.java))

                    // A null isUserAd from the server is stored as false here, ending the unknown
                    // state set in onCreateViewModel.
                    _uiState.update { it.copy(
                        favCount = advert.favCount,
                        isUserAd = advert.isUserAd == true,
                        isFavorite = advert.isFav,
                    ) }

                    showItems()

                    // The favorite hint is offered only on another user's advert that is not
                    // favorited yet.
                    if (advert.isUserAd == false && !advert.isFav && hintManager.shouldShowHint("hint_advert_fav")) {
                        event(ShowHint("hint_advert_fav"))
                    }

                    // With the app_19549 flag on and a profile that is not adult, opening another
                    // user's advert in the sexual-wellness category emits the age confirmation
                    // event.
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

    /**
     * Keeps only sources of type period for the android_ad_advert placement whose network is
     * admob, admob_web or facebook and that have both start and period. A non-empty result starts
     * initialisation, and showItems runs again once that succeeds. A null list from the manager
     * gives an empty result.
     */
    private fun refreshCategorySpecificSponsoredAdsSources(): List<AdsSource> {
        val adsSources = (sponsoredAdsManager.getAdsSources("android_ad_advert")?.toMutableList() ?: mutableListOf())
            .filter { source -> source.type == "period" }
            .filter { source -> when (source.source) {
                "admob",
                "admob_web",
                "facebook" -> {
                    // A source without a flag is always allowed; a flagged one needs an active "app_" flag
                    val flagActive = source.flag?.let { name ->
                        name.startsWith("app_") && Flags.isActive(name)
                    } ?: true
                    source.start != null && source.period != null && flagActive
                }
                else -> false
            } }

        // Empty when no advert is cached, which is the case on the onShow path before loading.
        val advertUrl = advert?.shareLink.orEmpty()
        if (adsSources.isNotEmpty()) {
            // The callback can run after this function returns; the caller stores the returned
            // list straight away, so a late rebuild sees these sources.
            sponsoredAdsManager.initializeAdsSources(adsSources, advertUrl) { initialized ->
                if (initialized) {
                    showItems()
                }
            }
        }

        return adsSources
    }

    /**
     * Checks the account before redirecting. A 403 from profileInfo opens the profile screen
     * instead. Any other result, success included, shows the reason toast and opens similar ads
     * for this advert with its title, empty when missing.
     */
    private fun openBlockedOrSimilarAds(advert: AdvertResponse.Advert, similarRedirectReason: Int) {
        launch {
            showLoading(Loading.BLOCKING)
            val accountInfo = jijiApi.profileInfo(ProfileScope.ACCOUNT.slug)
            showLoading(Loading.NONE)
            when {
                (accountInfo as? NetworkResult.Error)?.code == 403 -> {
                    event(MainViewModel.ShowProfileFragment(true))
                }
                else -> {
                    event(ShowToastMessage(messageRes = similarRedirectReason))
                    event(SavedViewModel.ShowSimilarFragment(advert.id, advert.title ?: ""))
                }
            }
        }

    }

    /**
     * Needs a category id. Only a successful response with isSuccess stores the suggestions (null
     * becomes empty) and rebuilds; failures leave chatSuggestions null, so no chat block appears.
     */
    private fun loadChatSuggestions() {
        advert?.categoryId?.let { categoryId ->
            launch {
                val result = jijiApi.chatSuggestions(categoryId)
                if (result is NetworkResult.Success) {
                    val response = result.result
                    if (response.isSuccess) {
                        chatSuggestions = response.suggestions.orEmpty()
                        showItems()
                    }
                }
            }
        }
    }

	//<editor-fold desc="Operations">

	internal fun showItems() {
		// Runs on Dispatchers.Default and reads the mutable fields as they are at that moment. The
		// order of blocks below is their order on screen. With no cached advert the published list
		// is empty.
		launch(Dispatchers.Default) {
		// --- Collecting new list of items
		val items = mutableListOf<Item>()

		advert?.let { advert ->

			// Building media items.
			val mediaItems = mutableListOf<MediaItem>()
			val images = advert.images ?: emptyList()

			val videoItem = advert.video
			// Media layout has three cases. One image gives a Single, or a Pair with the video
			// first when a video exists. Exactly two images with no video give an image Pair.
			// Anything else gives the video, if there is one, followed by every image. Example:
			// one video and three images give four entries.
			if (images.size == 1) {
				if (videoItem == null) {
					mediaItems.add(MediaItem.Single(
						id = images.first().id,
						url = images.first().url
					))
				} else {
					mediaItems.add(MediaItem.Pair(
						video1 = videoItem.let {
							MediaItem.Video(
								id = it.id ?: "",
								previewUrl = it.preview ?: ""
							)
						},
						image2 = MediaItem.Image(
							id = images.first().id,
							url = images.first().url
						)
					))
				}
			} else if (images.size == 2 && videoItem == null) {
				mediaItems.add(MediaItem.Pair(
					image1 = MediaItem.Image(
						id = images.first().id,
						url = images.first().url
					),
					image2 = MediaItem.Image(
						id = images[1].id,
						url = images[1].url
					)
				))
			} else {
				videoItem?.let {
					mediaItems.add(MediaItem.Video(
						id = it.id ?: ""
						, previewUrl = it.preview ?: ""
					))
				}
				mediaItems.addAll(advert.images?.map { MediaItem.Image(
					id = it.id
					, url = it.url
				) } ?: emptyList())
			}

			// The left button exists only when the advert has exactly two contact buttons. The
			// right button is always the last one, so with a single button only the right side is
			// set.
			val contactButton = advert.contactButtons?.takeIf { it.size == 2 }?.firstOrNull()
			// Elvis binds tighter than &&, so this reads as: the left button is a loan button and
			// (loan.sent, or false when absent). A sent loan disables the left button through
			// buttonLeftEnabled.
			val loanSent = contactButton?.type == "loan" && advert.loan?.sent ?: false
			val lastContactButton = advert.contactButtons?.lastOrNull()
			// The phone hint is never offered in the jobs category, and it needs show_phone as the
			// last button.
			val shouldShowPhoneNumber =
				this@AdvertViewModel.topCategorySlug != "jobs" && lastContactButton?.type == "show_phone"

			// Each hint needs both the matching button type and HintManager's approval. All three
			// results go into the Gallery item.
			val shouldShowHint4MakeAnOffer =
				contactButton?.type == "make_offer" && hintManager.shouldShowHint("hint_advert_make_offer")
			val shouldShowHint4Apply =
				contactButton?.type == "apply" && hintManager.shouldShowHint("hint_advert_apply")

			val shouldShowHint4ShowPhone =
				shouldShowPhoneNumber && hintManager.shouldShowHint("hint_advert_show_phone")

			// Admob banner
			if (showAdTopBanner && !shouldShowHint4Apply) {
				// The top banner is left out while the apply hint is due. Its argument tells the
				// item whether there is no media.
				items.add(AdvertItem.AdmobTopBanner(mediaItems.isEmpty()))
			}

			val isUserUnreachable = profileManager.isUserUnreachable()
			// The info block appears when a CV was sent, a review estimation exists, or the user
			// is unreachable; the last case adds the change-phone prompt.
			if (advert.isSentCv == true || advert.reviewEstimation != null || isUserUnreachable) {
				items.add(AdvertItem.Info(
					showCvSent = advert.isSentCv == true
					, reviewEstimation = advert.reviewEstimation
					, showChangePhone = isUserUnreachable
				))
			}

			// Media
			items.add(AdvertItem.Gallery(
				advert = advert,
				mediaItems = mediaItems
				,
				mediaPosition = this@AdvertViewModel.mediaPosition
				, contactButtonLeft = contactButton
				, contactButtonRight = lastContactButton
				, isJob = this@AdvertViewModel.topCategorySlug == "jobs"
				, showContactPhone = this@AdvertViewModel.showContactPhone
				, buttonLeftEnabled = loanSent == false
				, contactPhone = advert.userPhones.firstOrNull() ?: ""
				, showHintAdvertMakeOffer = shouldShowHint4MakeAnOffer
				, showHintAdvertApply = shouldShowHint4Apply
				, showHintAdvertShowPhone = shouldShowHint4ShowPhone
			))

			// The CV download button appears only when the server allows it; a null flag hides it.
			if (advert.canDownloadPdf == true) items.add(
				AdvertItem.Button(titleResId = R.string.download_cv)
			)

			// The market price block needs a valuation with a value.
			advert.priceValuation
				?.value
				?.let {
					items.add(AdvertItem.MarketPrice(price = it))
				}

			// Chat
			if (advert.isUserAd != true && advert.blocks?.startChat != false && chatSuggestions != null) {
				// The chat block needs another user's advert, chat not blocked (a missing blocks
				// object allows it) and loaded suggestions. The chat hint is never offered in
				// jobs.
				val chatHint = this@AdvertViewModel.topCategorySlug != "jobs"
						&& hintManager.shouldShowHint("hint_advert_chat")

				items.add(
					AdvertItem.Chat(
						suggestionItems = chatSuggestions!!.map { ChatSuggestionItem(it) }
						, showHintAdvertChat = chatHint
					)
				)
			}

			// Verified special
			advert.dateInspected?.let { items.add(AdvertItem.VerifiedCar(it)) }

			// Special attributes
			val iconAttributes = advert.iconAttributes?.map { attr ->
				IconAttributeItem(attr.image, attr.value)
			} ?: emptyList()
			// Icon attributes form a single block, which is left out when empty.
			if (iconAttributes.isNotEmpty()) items.add(AdvertItem.IconsAttribute(iconAttributes))

			// Attributes are grouped by groupType. All value attributes share one block and use
			// value, or else all their values joined by a comma and space. Each tags and text
			// attribute gets its own item.
			val valueAttributesItems = advert.attributes.filter {
				it.groupType == "value"
			}.map {
				AdvertItem.ValuesAttribute.Value(
					value = it.value ?: it.values?.joinToString(", ") ?: "",
					title = it.title
				)
			}

			if (valueAttributesItems.isNotEmpty()) {
				items.add(AdvertItem.ValuesAttribute(valueItems = valueAttributesItems))
			}

			// Each tag value carries its icon from valueIcons when one exists; a null values list
			// gives an empty tag row.
			advert.attributes.filter {
				it.groupType == "tags"
			}.forEach {
				items.add(AdvertItem.TagsAttribute(
					title = it.title,
					values = it.values?.map { value -> AdvertItem.TagsAttribute.Value(value, it.valueIcons?.get(value)) }
							?: emptyList()
				))
			}

			advert.attributes.filter {
				it.groupType == "text"
			}.forEach {
				items.add(AdvertItem.TextAttribute(
					title = it.title,
					value = it.value ?: ""
				))
			}

			// log unknown group types
			val unknownGroupType = advert.attributes.map(AdvertResponse.Advert.Attribute::groupType).toSet()
					.minus(setOf("text", "value", "tags", "group"))
			// Any groupType other than text, value, tags or group is reported to Crashlytics as a
			// recorded exception. There is one report per rebuild, listing every unknown type.
			if (unknownGroupType.isNotEmpty()) {
				val message = "Unknown attributes: ${unknownGroupType.joinToString(",")}"
				FirebaseCrashlytics.getInstance().recordException(Exception(message))
			}

			// Each group attribute holds rows of values tagged by icon. A row takes company,
			// position and period from those icons. A row with all three empty is reported as
			// incorrect and skipped, and a group with no valid rows adds nothing.
			advert.attributes.filter { it.groupType == "group" }.forEach {

				val groupItems = mutableListOf<GroupValueItem>()
				it.group?.forEach { valueGroup ->
					val company = valueGroup.firstOrNull { it.icon == "company" }?.value ?: ""
					val role = valueGroup.firstOrNull { it.icon == "position" }?.value ?: ""
					val period = valueGroup.firstOrNull { it.icon == "period" }?.value ?: ""

					if (company.isNotEmpty() || role.isNotEmpty() || period.isNotEmpty()) {
						groupItems.add(GroupValueItem(company = company, position = role, period = period))
					} else {
						FirebaseCrashlytics.getInstance().recordException(Exception("Incorrect group"))
					}
				}

				if (groupItems.isNotEmpty()) {
					items.add(AdvertItem.GroupAttribute(title = it.title, items = groupItems))
				}
			}

			// Delivery
			advert.delivery?.map { DeliveryItem(it.id, it) }?.let { deliveries ->
				if (deliveries.isNotEmpty()) {
					// Deliveries are shown only when non-empty, keeping their expansion from
					// showDelivery.
					items.add(AdvertItem.Deliveries(deliveries, this@AdvertViewModel.showDelivery))
				}
			}

			// Stores
			val stores = mutableListOf<StoreItem>()
			// Stores are numbered by their order in the list, starting at 0.
			advert.stores?.forEach {
				val index = stores.size
				stores.add(StoreItem(index, it))
			}
			if (stores.isNotEmpty()) {
				items.add(AdvertItem.Stores(stores, this@AdvertViewModel.showStores))
			}

			// Description
			if (!advert.description.isNullOrEmpty()) {
				// Added only when the description is neither null nor empty.
				items.add(AdvertItem.Description(advert.description, false))
			}

			// The app_19102 flag chooses the path: car documents, comments and features from their
			// own fields, or the feature-group path built from advert.features.
			if (Flags.isActive("app_19102")) {
				// Car documents
				advert.carDocuments?.takeIf { it.isNotEmpty() }
					?.map { CarDocumentItem(it.title, it.value, it.view) }
					?.let { items.add(AdvertItem.CarDocuments(it)) }

				// Car comments
				advert.carComments?.takeIf { it.isNotEmpty() }
					?.map { CarCommentItem(it.title, it.value) }
					?.let { items.add(AdvertItem.CarComments(it)) }

				// Car features
				advert.carAdditionalFeatures?.takeIf { it.isNotEmpty() }
					?.map { it.value }
					?.let { items.add(AdvertItem.CarFeatures(it)) }

			} else {
				// Features whose style is neither comments nor photos become one FeatureGroup of
				// groups indexed from 0. Comments styles become inspection comment blocks below,
				// and photos styles become damage galleries.
				advert.features?.filter { it.style != "comments" && it.style != "photos" }
					?.mapIndexed { index, auctionFeatureGroup ->
					AuctionItem.FeatureGroupItem(
						group = auctionFeatureGroup
						, features = auctionFeatureGroup.items?.map { AuctionItem.FeatureItem(it) } ?: emptyList()
						, itemIndex = index
						, isExpanded = false
					)
				}?.let {
					items.add(AuctionItem.FeatureGroup(it, false))
				}

				// Auction Comments
				advert.features?.filter { it.style == "comments" }?.forEach {
					items.add(AdvertItem.InspectionComments(
						title = it.title
						, items = it.items?.map { AuctionItem.CommentsFeatureItem(it) } ?: emptyList()
					))
				}

				// Damages
				advert.features?.filter { it.style == "photos" }?.forEach { feature ->
					feature.items?.firstOrNull()?.images?.takeIf { it.isNotEmpty() }?.let {
						// Only the first item of a photos feature supplies images. Each image uses
						// its index as its id, and the preview at damagePhotoPosition is marked as
						// selected.
						items.add(AuctionItem.Damages(
							title = feature.title
							, mediaItems = it.mapIndexed { index, adFeatureImage ->
								MediaItem.Image(index.toLong(), adFeatureImage.url)
							}
							, previewItems = it.mapIndexed { index, adFeatureImage ->
								PreviewItem(adFeatureImage.url, index == damagePhotoPosition)
							}
							, photoPosition = damagePhotoPosition
							, isExpanded = showDamages
						))
					}
				}
			}

			// Auction Buttons
			if (profileManager.isAuctionEnabled() && !advert.inspectionReportUrl.isNullOrEmpty() && Flags.isActive("app_19102"))
				// The inspection report button needs auction access on the profile, a report URL
				// and the app_19102 flag.
				items.add(AdvertItem.Button(R.string.view_full_inspection_report))

			if (advert.isUserAd != true && advert.blocks?.makeAnOffer != false)
				// The make-offer button shows for another user's advert unless blocks explicitly
				// turns it off.
				items.add(AdvertItem.Button(R.string.make_offer))

			// Seller and advert count
			if (advert.isUserAd != true) {
				// When the server hides opinions, the preview is empty and the total is 0, but the
				// seller block itself remains.
				val isUserOpinionsHidden = advert.blocks?.opinions == false

				// The seller block waits for userInfo from loadOpinions, so it is missing until
				// that request succeeds. It previews at most OPINIONS_COUNT opinions. An opinion
				// gets more-replies data only when it has a next-replies URL, and opinions written
				// by the current user cannot be blocked.
				userInfo?.let {
					items.add(AdvertItem.Seller(
						userInfo = it
						, advertCount = advertCount
						, opinionsItems = if (isUserOpinionsHidden) emptyList() else (opinions ?: emptyList()).take(OPINIONS_COUNT).map { opinion ->
							FeedbacksItem.Opinion(
								opinion = opinion
								, comment = opinion.comment
								, liked = opinion.liked
								, likesCount = opinion.likesCount
								, canBlock = opinion.userId != profileManager.userId
								, moreReplies = if (opinion.replyNextUrl.isNullOrEmpty()) null else SellerFeedbacksViewModel.MoreReplies(
									opinionId = opinion.id,
									count = opinion.replyCount,
									lastId = opinion.replies?.lastOrNull()?.id
								)
							)
						}
						, userRegistered = advert.userRegistered
						, lastSeen = advert.lastSeen
						, userResponseTime = advert.userResponseTime?.message
						, opinionsTotal = if (isUserOpinionsHidden) 0 else this@AdvertViewModel.opinionsTotal
						, showLeaveFeedback = advert.canLeaveOpinion == true
						, verifiedLabel = advert.labels?.firstOrNull { it.type == "id_verify" }
					))
				}
			}

			// Sold / Abuse
			val soldReported = if (this@AdvertViewModel.topCategorySlug == "services") null else advert.soldReported
			// Sold reports are ignored in the services category. The block appears when either
			// report is present.
			if (soldReported != null || advert.abuseReported != null) items.add(
				AdvertItem.SoldAbuse(
					soldReported = soldReported
					, abuseReported = advert.abuseReported
				)
			)

			// The post-similar button is always added when an advert is cached.
			items.add(AdvertItem.Button(titleResId = R.string.post_similar_ad))

			// Similar listings show for another user's advert once either list has items. For the
			// owner's job advert the applied CV block shows while loading (null) or when CVs
			// exist. When neither holds, nothing follows the post-similar button.
			val isSimilarAvailable = advert.isUserAd == false &&
					(similarAdItems?.isNotEmpty() == true || categoriesAdItems?.isNotEmpty() == true)
			val isCVAppliedAvailable = advert.isUserAd == true &&
					topCategorySlug == "jobs" &&
					(userJobAppliedCVsItems == null || userJobAppliedCVsItems!!.isNotEmpty())

			when {
				isSimilarAvailable -> {
					items.add(AdvertItem.MoreAds(
						titleResId = R.string.similar_ads,
						style = advertListStyle
					))

					// Similar results come first, then category results. The index used below runs
					// over this combined list.
					val list = (similarAdItems ?: emptyList()) + (categoriesAdItems ?: emptyList())
					// Sponsored spacing is counted in rows: 1 ad per row in list style, otherwise
					// the column count.
					val additionAdvertsAmount =
						if (advertListStyle == "list") 1 else maxAdvertsColumnCount
					list.forEachIndexed { index, ad ->
						// add sponsored ads
						adsSources.forEach { source ->

							val matchesStart = source.start != null && source.start == index
							// A source inserts an ad before the item at index start and then every
							// period rows after it. Example: start 2, period 5, grid with 2
							// columns gives 5×2=10, so ads go before indices 2, 12, 22. In list
							// style with the same values they go before 2, 7, 12.
							val repeatShouldAdd =
								source.period != null && (index - (source.start
									?: 0)) % (source.period * additionAdvertsAmount) == 0

							if (matchesStart || repeatShouldAdd) {
								// The manager is asked for the ad at this index. The converter can
								// return null, and then nothing is inserted at this index.
								val sponsoredAd = sponsoredAdsManager.getAd(source, index)
								val adItem =
									converter.toSponsoredAdItem(
										source,
										index,
										advertListStyle,
										advert.shareLink,
										sponsoredAd
									)
								adItem?.let(items::add)
							}
						}
						// add similar ad
						items.add(converter.toAdvertItem(
							ad = ad,
							style = advertListStyle,
							seen = adViewsTracker.isViewedAdvert(ad.id),
						))
					}

					// Once both listings have answered, the find-more button ends the list.
					// Otherwise a LoadingItem marks that more is expected.
					if (similarAdItems != null && categoriesAdItems != null) {
						items.add(AdvertItem.Button(titleResId = R.string.find_more_similar))
					} else {
						items.add(LoadingItem())
					}
				}
				isCVAppliedAvailable -> {
					// Null means the CV request has not answered, so only a loading row is shown.
					if (userJobAppliedCVsItems == null) {
						items.add(LoadingItem())
					} else {
						items.add(AdvertItem.MoreAds(
							titleResId = R.string.cvs_applied_to_your_job,
							style = advertListStyle
						))
						userJobAppliedCVsItems?.forEach {
							items.add(converter.toAdvertItem(
								ad = it,
								style = advertListStyle,
								seen = adViewsTracker.isViewedAdvert(it.id),
							))
						}
					}
				}
			}
		}

		// The list is copied before publishing, so the view receives a fixed list.
		val itemsCopy = items.toList()
		// onVisibleItemsChanged reads this list to map visible adapter positions back to items, so
		// it must match what was sent.
		_uiState.value.items = itemsCopy
		event(ShowItems(itemsCopy))
		}
	}

	//</editor-fold>

    private fun loadOpinions() {
        // Needs a cached advert with a seller GUID. It asks for opinions with reply_limit 1 and
        // with_appealed 1, then stores user info, opinions, the total, the user's own opinion id
        // and the seller's advert count before rebuilding. A failed request keeps the earlier
        // values.
        val advert = advert ?: return
        val userGuid = advert.userGuid ?: return
        launch {
            showLoading(NON_BLOCKING)
            val query: MutableMap<String, String> = HashMap()
            query["reply_limit"] = "1"
            query["with_appealed"] = "1"
            val result = jijiApi.opinions(userGuid, "", query)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val opinions: OpinionsResponse = result.result
                this@AdvertViewModel.userInfo = opinions.userInfo
                this@AdvertViewModel.opinions = opinions.opinions
                this@AdvertViewModel.opinionsTotal = opinions.count
                this@AdvertViewModel.myOpinionId = opinions.opinionId
                advertCount = opinions.advertCount
                showItems()
            }
        }
    }

    /**
     * Starts at most one load per call, in this order: similar ads, then category ads, then, for
     * the owner's job advert, the applied CVs. Nothing happens while any loading is active, and
     * nothing happens when every needed list has already answered.
     */
    fun onLoadMore() {
        if (loading != NONE) {
            return
        }
        if (advert?.isUserAd == false && similarAdItems == null) {
            loadSimilarAds()
        } else if (advert?.isUserAd == false && categoriesAdItems == null) {
            loadCategoriesAds()
        } else if (advert?.isUserAd == true && topCategorySlug == "jobs" && userJobAppliedCVsItems == null) {
            loadUserJobAppliedCVs()
        }
    }

    private fun loadSimilarAds() {
        launch {
            showLoading(NON_BLOCKING)

            // The adult filter is only sent while the feature flag is active
            val adultFilter: Boolean? =
                profileManager.isAdult().takeIf { Flags.isActive("app_19549") }

            // The advert id here is the server id stored by loadAdvert.
            val result = jijiApi.similarAds(advertId, adultFilter)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.adverts ?: listOf()
                // Each ad is converted with the X-Listing-ID header of this response, its index as
                // list position and page 1.
                val listingId = result.headers["X-Listing-ID"]
                similarAdItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            ad = advert,
                            listingId = listingId,
                            listPosition = index,
                            listPageNum = 1
                        )
                    }
                // An empty similar result moves straight on to the category listing instead of
                // waiting for another onLoadMore call.
                if (similarAdItems?.isNotEmpty() == true) {
                    showItems()
                } else {
                    loadCategoriesAds()
                }
            }
        }
    }

    private fun loadCategoriesAds() {
        val advert = advert ?: return
        launch {
            showLoading(NON_BLOCKING)

            val query = mutableMapOf<String, String>()
            if (advert.regionId != null) {
                query["region_id"] = advert.regionId.toString()
            }

            // The path is built from slugs: with categorySlug cars and longestTag toyota it
            // becomes /cars/toyota. The tag is added only after a category slug, so without a slug
            // the path stays empty. A region id, when known, goes into the query.
            var categoryId = ""
            if (advert.categorySlug != null) {
                categoryId += "/" + advert.categorySlug
            }
            if (categoryId.isNotEmpty() && advert.longestTag != null) {
                categoryId += "/" + advert.longestTag
            }

            val result = jijiApi.advertList(categoryId, "", query.toQueryParams(), null)
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.results ?: listOf()
                val listingId = result.headers["X-Listing-ID"]
                categoriesAdItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            ad = advert,
                            listingId = listingId,
                            listPosition = index,
                            listPageNum = 1
                        )
                    }
                showItems()
            }
        }
    }

    /**
     * Requests the CVs sent to this job advert. The result is stored even when empty, so the block
     * stops showing the loading row.
     */
    private fun loadUserJobAppliedCVs() {
        launch {
            showLoading(NON_BLOCKING)
            val result = jijiApi.jobCvs(advertId, "")
            showLoading(NONE)
            if (result is NetworkResult.Success) {
                val items: List<SearchAdsResponse.Advert> = result.result.results ?: listOf()
                val listingId = result.headers["X-Listing-ID"]
                userJobAppliedCVsItems =
                    items.mapIndexed { index, advert ->
                        converter.toAdItem(
                            ad = advert,
                            listingId = listingId,
                            listPosition = index,
                            listPageNum = 1
                        )
                    }
                showItems()
            }
        }
    }

    /**
     * Stores a scroll target that the next onShow applies.
     */
    fun setExactPosition(
        exactPosition: Pair<Int, Int>?,
    ) {
        initialListPosition = exactPosition
    }

    /**
     * Requires a profile and a cached advert before the favorite toggle is handed to
     * handleToggleFavorite.
     */
    fun onFavoriteClick() {
        if (checkAuthorized(UserAction.TAB_FAV) == false) {
            return
        }
        val advert = advert ?: return
        handleToggleFavorite(advert)
    }

    /**
     * The menu is empty for the user's own advert. Otherwise it offers share, follow or unfollow
     * depending on the cached flag, hide, hide all and report; this also happens when no advert is
     * cached.
     */
    fun onToolbarMoreClick() {
        val items = mutableListOf<AdvertToolbarItem>().apply {
            if (advert?.isUserAd != true) {
                add(AdvertToolbarItem.Share)
                if (advert?.isUserFollowed == true) {
                    add(AdvertToolbarItem.UnfollowSeller)
                } else {
                    add(AdvertToolbarItem.FollowSeller)
                }
                add(AdvertToolbarItem.HideAd)
                add(AdvertToolbarItem.HideAds)
                add(AdvertToolbarItem.ReportAbuse)
            }
        }
        event(ShowAdvertActionsDialog(items = items))
    }

    /**
     * Does nothing without a cached advert or a share link.
     */
    fun onShareClick() {
        val advert = advert ?: return

        if (advert.shareLink == null) {
            return
        }

        event(ShareLink(link = advert.shareLink))
    }

    /**
     * Requires a profile, a cached advert with a seller id and a known follow state. The request
     * is chosen from that state, and the cached flag flips only when the server reports success; a
     * response without success shows bad_request.
     */
    fun onFollowSellerClick() {
        if (!checkAuthorized(UserAction.TAB_FAV)) return
        val advert = advert ?: return
        val userId = advert.userId ?: return
        val isUserFollowed = advert.isUserFollowed ?: return

        launch {
            showLoading(Loading.BLOCKING)
            val result = if (isUserFollowed) {
                jijiApi.unfollowUser(userId)
            } else {
                jijiApi.followUser(userId)
            }
            showLoading(Loading.NONE)

            handleErrors(result) {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    this@AdvertViewModel.advert?.isUserFollowed = !isUserFollowed
                    if (!isUserFollowed) {
                        showMessage(R.string.youre_following_seller_now)
                    } else {
                        showMessage(R.string.youre_not_following_seller_anymore)
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Uses the callback API. On success it shows a toast and navigates home, and a response
     * without success shows bad_request.
     */
    fun onHideAdClick() {
        showLoading(Loading.BLOCKING)
        api.hideAdvert(advertId, cpcCampaignParams, INetworkRequestCallback<BaseResponse> { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response!!, false)) {
                if (response.getResult().isSuccess) {
                    event(
                        ShowToastMessage(
                            messageRes = R.string.you_wont_see_this_ad_anymore
                        )
                    )
                    event(ShowHomeFragment)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        })
    }

    /**
     * Needs a cached advert with a seller id. hideContent only chooses which confirmation text
     * appears; both successful paths then go home.
     */
    fun onHideSellerAdsClick(hideContent: Boolean) {
        val advert = advert ?: return
        val userId = advert.userId ?: return
        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.hideSeller(HideUserContentRequest(userId, hideContent))
            showLoading(Loading.NONE)
            handleErrors(result) {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    if (hideContent) {
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_content_from_this_user,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                    } else {
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_ads_from_this_seller,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                    }
                    event(ShowHomeFragment)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Opens the report dialog for the loaded opinion with this id; unknown ids are ignored.
     */
    private fun onOpinionMoreClick(opinionId: Long) {
        opinions?.find { it.id == opinionId }?.let {
            event(ShowFeedbackReportDialog(it))
        }
    }

    /**
     * Opens the gallery at the tapped image when that opinion has images; otherwise nothing
     * happens.
     */
    private fun onOpinionImageClick(opinionId: Long, imageNum: Int) {
        val images = opinions?.find { it.id == opinionId }
            ?.images?.map { it.url } ?: emptyList()
        if (images.isNotEmpty()) {
            event(ChatViewModel.ShowGalleryFragment(images, imageNum))
        }
    }

    /**
     * Ignored while loading. Blocking loading starts here, before handleHideFeedback takes over.
     */
    fun onHideFeedbackClick(opinionId: Long) {
        if (loading != Loading.NONE) return
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            showLoading(Loading.BLOCKING)
            handleHideFeedback(opinionId)
        }
    }

    /**
     * On success it marks the seller as reported, removes that user's opinions from the local list
     * and rebuilds, so the preview updates without a reload.
     */
    fun onHideUserFeedbacksClick(userId: Int) {
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            launch {
                showLoading(Loading.BLOCKING)
                val result = jijiApi.hideSeller(HideUserContentRequest(userId, true))
                showLoading(Loading.NONE)
                handleErrors(result) {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess){
                        event(
                            ShowMessageRes(
                                messageRes = R.string.you_wont_see_feedback_from_this_user,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                        advert?.sellerReported = true
                        opinions = opinions?.filter { it.userId != userId }
                        showItems()
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }

    /**
     * Sends adapter actions to their handlers; actions not listed are ignored. Stores, damage
     * expansion and damage position only update state and show up on the next rebuild.
     */
    fun onAction(action: Action) {
        when (action) {
            is AdvertItemsAdapter.OnContactButtonClick -> {
                onContactButtonClick(action.type)
            }
            is AdvertItemsAdapter.OnContactButtonLongClick -> {
                onContactButtonLongClick(action.type)
            }
            is AdvertItemsAdapter.OnViewAdsClick -> {
                onViewAdsClick()
            }
            is AdvertItemsAdapter.OnMarketPriceClick -> {
                onMarketPriceClick()
            }
            is AdvertItemsAdapter.OnViewAllOpinionsClick -> {
                onViewAllOpinionsClick()
            }
            is HomeItemsAdapter.OnDisplayStyleClick -> {
                onDisplayStyleClick(action.style)
            }
            is AdvertItemsAdapter.OnMoreSimilarClick -> {
                onMoreSimilarClick()
            }
            is AdvertItemsAdapter.OnPriceHistoryClick -> {
                onPriceHistoryClick()
            }
            is AdvertItemsAdapter.OnShowAuctionPriceClick -> {
                onShowAuctionPriceClick()
            }
            is SellerOpinionsAdapter.OnLeaveFeedbackClick -> {
                onLeaveFeedbackClick()
            }
            is AdvertItemsAdapter.OnMarkUnavailableClick -> {
                onMarkUnavailableClick()
            }
            is AdvertItemsAdapter.OnReportAbuseClick -> {
                onReportAdvertAbuseClick()
            }
            is AdvertItemsAdapter.OnPostAdLikeThisClick -> {
                onPostAdLikeThisClick()
            }
            is AdvertItemsAdapter.OnMakeAnOfferClick -> {
                onMakeOfferClick("button")
            }
            is AdvertItemsAdapter.OnStartChatClick -> {
                showChatDialog()
            }
            is AdvertItemsAdapter.OnShowStoresClick -> {
                showStores = action.show
            }
            is SellerOpinionsAdapter.OnUserClick -> {
                event(FollowersViewModel.ShowSellerFragment(action.userId))
            }
            is SellerOpinionsAdapter.OnEditClick -> {
                onOpinionEditClick(action.id)
            }
            is SellerOpinionsAdapter.OnLikeClick -> {
                onOpinionLikeClick(action.id, action.value)
            }
            is SellerOpinionsAdapter.OnHideClick -> {
                onOpinionMoreClick(action.id)
            }
            is OpinionImagesItemsAdapter.OnImageClick -> {
                onOpinionImageClick(action.opinionId, action.position)
            }
            is SellerOpinionsAdapter.OnCommentClick -> {
                onOpinionReplyClick(action.id)
            }
            is SellerOpinionsAdapter.OnMoreRepliesClick -> {
                onOpinionRepliesClick(action.opinionId)
            }
            is AdvertItemsAdapter.OnChatSuggestionClick -> {
                onChatSuggestionClick(action.suggest)
            }
            is AdvertItemsAdapter.OnMyAdvertActionClick -> {
                onMyAdvertActionClick(action.action)
            }
            is AdvertItemsAdapter.OnDownloadCvClick -> {
                onDownloadCvClick()
            }
            is AdvertItemsAdapter.OnDownloadInspectionReportClick -> {
                onDownloadInspectionReportClick()
            }
            is AdvertItemsAdapter.OnChangePhoneClick -> {
                onChangePhoneClick()
            }
            is AuctionItemsAdapter.OnDamagesExpandClick -> {
                showDamages = !showDamages
            }
            is AuctionItemsAdapter.OnDamagePhotoPositionChanged -> {
                damagePhotoPosition = action.position
            }
            is AuctionItemsAdapter.OnDamagePhotoClick -> {
                onDamagePhotoClick()
            }
            is AdvertItemsAdapter.OnTextLinkClick -> {
                onTextLinkClick(action.link)
            }
            is AdvertItemsAdapter.OnMediaPositionChanged -> {
                onMediaPositionChanged(action.position)
            }
            is MediaItemsAdapter.OnMediaClick -> {
                // action.second makes the gallery open one index past the current media position.
                onMediaClick(action.second)
            }
            is MediaItemsAdapter.OnPlayVideoClick -> {
                onPlayVideoClick()
            }
            is AdvertItemsAdapter.OnLowPromotionBannerClick -> {
                onLowPromotionBannerClick()
            }
            is AdvertViewHolder.OnAdClick -> {
                onAdClick(action.adItem)
            }
        }
    }

    /**
     * Needs a cached advert with a low-promotion banner and no active loading. It fetches that FAQ
     * entry and shows its title and HTML on a web page.
     */
    private fun onLowPromotionBannerClick() {
        val advert = advert ?: return
        val info = advert.lowPromotionBanner ?: return

        if (loading != Loading.NONE) return

        launch {

            showLoading(Loading.BLOCKING, Error.NONE)

            val result = jijiApi.faq(info.faqId)

            showLoading(Loading.NONE)

            val handled = result.handleErrors(
                onError = {
                    showMessage(R.string.bad_request)
                }
            )

            if (handled is NetworkResult.Success) {
                val response = handled.result
                // A response that arrives without success still shows bad_request and emits
                // nothing.
                if (!response.isSuccess) {
                    showMessage(R.string.bad_request)
                    return@launch
                }

                val faq = response.result
                event(
                    ShowWebFragment(
                        title = Text(faq.title),
                        html = faq.content,
                    )
                )
            }
        }
    }

    /**
     * A link whose scheme is not tel opens as an in-app deeplink. A tel link logs a description
     * call and then follows the phone flow below; the number in the link itself is not used.
     */
    private fun onTextLinkClick(link: String) {

        when (Uri.parse(link).scheme) {
            "tel" -> {}
            else -> {
                event(AdvertsViewModel.OpenDeeplink(link, DeepLinkSource.IN_APP_PAGE))
                return
            }
        }

        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.DescriptionCallContact(
                    ad = it,
                    referral = referral,
                    position = referralPosition?.toString()
                )
            )
        }

        val phones = advert?.userPhones ?: emptyList()

        // Several numbers, or the app_19106 flag, open the contact dialog. A single number logs a
        // contact view and opens the call panel directly. With no numbers nothing happens.
        if (phones.isNotEmpty()) {
            if (phones.size > 1 || Flags.isActive("app_19106")) {
                showContactSellerDialog()
            } else {
                advert?.toAdInfo()?.let {
                    eventsManager.log(
                        AnalyticsEvent.ShowContact(
                            ad = it,
                            referral = referral,
                            position = referralPosition?.toString()
                        )
                    )
                    globalViewsTracker.trackAdvertContactsView(
                        it,
                        referral,
                        referralPosition?.toString()
                    )
                }
                onPhoneSelected(phones.first())
            }
        }
    }

    /**
     * Chooses a handler by contact button type; unknown types do nothing. WhatsApp taps are logged
     * with the advert id before any check.
     */
    private fun onContactButtonClick(type: String) {
        when (type) {
            "show_phone" -> onShowPhoneClick()
            "chat" -> showChatDialog()
            "whatsapp" -> {
                eventsManager.log(AnalyticsEvent.AdvertWhatsAppClick(advertId))
                onWhatsAppClick()
            }
            "apply" -> onApplyClick()
            "request_callback" -> onRequestCallbackClick()
            "loan" -> onApplyForLoanClick()
            "make_offer" -> onMakeOfferClick("contact_button")
        }
    }

    /**
     * Copying on long press works only after the number was revealed. The copy is logged with the
     * seller id when one is known.
     */
    private fun onContactButtonLongClick(type: String) {
        if (type == "show_phone" && showContactPhone) {
            advert?.userPhones?.firstOrNull()?.let { phone ->
                advert?.userId?.let {
                    eventsManager.log(AnalyticsEvent.CopyPhoneClipboard(it))
                }
                onPhoneCopyClick(phone)
            }
        }
    }

    /**
     * Requires a profile. With a single number, the first tap reveals it in the gallery and logs
     * the contact view, and the next tap calls it. Several numbers or the flag go to the dialog.
     */
    private fun onShowPhoneClick() {
        if (!checkAuthorized(UserAction.SHOW_PHONE)) return

        val phones = advert?.userPhones ?: emptyList()

        if (phones.isNotEmpty()) {
            if (phones.size > 1 || Flags.isActive("app_19106")) {
                showContactSellerDialog()
            } else if (showContactPhone) {
                onPhoneSelected(phones.first())
            } else {
                advert?.toAdInfo()?.let {
                    eventsManager.log(
                        AnalyticsEvent.ShowContact(
                            ad = it,
                            referral = referral,
                            position = referralPosition?.toString()
                        )
                    )
                    globalViewsTracker.trackAdvertContactsView(
                        it,
                        referral,
                        referralPosition?.toString()
                    )
                }
                showContactPhone = true
                showItems()
            }
        }
    }

    /**
     * Logs a contact view each time it opens. The seller's name and avatar come from the opinions
     * data and are empty until that loads.
     */
    private fun showContactSellerDialog() {
        val phones = advert?.userPhones ?: emptyList()

        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.ShowContact(
                    ad = it,
                    referral = referral,
                    position = referralPosition?.toString()
                )
            )
            globalViewsTracker.trackAdvertContactsView(
                it,
                referral,
                referralPosition?.toString()
            )
        }

        event(
            ShowContactSellerDialog(
                phones = phones,
                isJob = topCategorySlug == "jobs",
                userAvatarUrl = userInfo?.userAvatarUrl ?: "",
                userName = userInfo?.userName ?: "",
                userRegistered = advert?.userRegistered ?: "",
                lastSeen = "",
                ads = advertCount
            )
        )
    }

    /**
     * Logs a call event before asking the view to open the dialer with this number.
     */
    fun onPhoneSelected(phone: String) {
        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.CallContact(
                    ad = it,
                    referral = referral,
                    position = referralPosition?.toString()
                )
            )
        }
        event(OpenCallPanel(phone))
    }

    fun onPhoneCopyClick(phone: String) {
        event(CopyPhone(phone))
    }

    /**
     * Without a profile it clears the stored profile, asks the view to resolve authorisation for
     * the given action, and returns false so the caller stops.
     */
    private fun checkAuthorized(userAction: UserAction): Boolean {
        return if (profileManager.hasProfile()) {
            true
        } else {
            profileManager.clearProfile()
            event(ResolveAuthErrorForRequest(false, userAction))
            false
        }
    }

    /**
     * Loads the user's CVs for this job. With none, the CV posting screen opens; otherwise a
     * chooser lists CVs by id with their titles, null titles becoming empty.
     */
    private fun onApplyClick() {
        if (checkAuthorized(UserAction.APPLY)) {
            launch {
                showLoading(Loading.BLOCKING)
                val result = jijiApi.profileCVs(advertId)
                showLoading(Loading.NONE)

                val r = handleErrors(result) {
                    showMessage(R.string.connection_error)
                }

                if (r is NetworkResult.Success) {

                    val cvs = r.result.results ?: emptyList()
                    if (cvs.isEmpty()) {
                        event(ShowPostCvFragment(advertId))
                    } else {
                        // associate keeps the last title when two CVs share an id.
                        event(ShowChooseCvDialog(cvs.associate { it.id to (it.title ?: "") }))
                    }
                }
            }
        }
    }

    /**
     * With apply false, the chosen CV opens for editing together with this job id.
     */
    fun onSelectCvResult(id: Long, apply: Boolean) {
        if (id == 0L) {
            // no CV chosen: open the form for a new CV
            event(OpenPage(PostAdFragment.makeCVPageRequest(jobId = advertId)))
        } else if (apply) {
            userApplyCv(id)
        } else {
            event(OpenPage(PostAdFragment.makeCVPageRequest(cvId = id, jobId = advertId)))
        }
    }

    /**
     * On success it logs the applied-CV event, marks the cached advert as CV sent and rebuilds,
     * which adds the info block.
     */
    private fun userApplyCv(cvId: Long) {
        launch {
            showLoading(Loading.BLOCKING)
            val request = ApplyCVForJobRequest(cvId)
            // The listing id comes from the cached advert, not from the arguments, and is empty
            // when missing.
            val result = jijiApi.applyForJob(advertId, advert?.xListingID ?: "", cpcCampaignParams, request)
            showLoading(Loading.NONE)

            val r = handleErrors(result) {
                showMessage(R.string.connection_error)
            }

            if (r is NetworkResult.Success) {
                val resp = r.result
                if (resp.isSuccess) {
                    advert?.let { item ->
                        item.toAdInfo()?.let { eventsManager.log(ng.jiji.analytics.events.Event.AppliedCV(it, referral, referralPosition?.toString())) }
                    }
                    showMessage(R.string.cv_applied)
                    advert?.isSentCv = true
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Fills the callback dialog from the profile; missing values become empty strings.
     */
    private fun onRequestCallbackClick() {
        if (checkAuthorized(UserAction.SELLER_CALLBACK)) {
            val name = profileManager.getProfile()?.fullName ?: ""
            val phone = profileManager.getProfile()?.phone ?: ""
            event(ShowRequestCallbackDialog(name, phone))
        }
    }

    /**
     * A loan needs a confirmed, non-empty profile phone. Otherwise the confirm-phone dialog
     * receives the current phone, which may be empty.
     */
    private fun onApplyForLoanClick() {
        if (checkAuthorized(UserAction.APPLY_FOR_LOAN)) {
            val phone = profileManager.getProfile()?.phone ?: ""
            if (phone.isNotEmpty() && profileManager.getProfile()?.phoneConfirmed == true) {
                event(ShowAdvertLoanFragment(advertId))
            } else {
                event(ShowConfirmPhoneDialog(advertId = advertId, phone = phone))
            }
        }
    }

    /**
     * Ignored while loading. On success the request_callback button is removed from the cached
     * advert, so the rebuilt list no longer shows it, and the server message is shown. On failure
     * the server message, or bad_request when it is empty, is shown.
     */
    fun onConfirmRequestCallbackClick(name: String, phone: String) {
        if (loading !== Loading.NONE) {
            return
        }
        showLoading(Loading.NON_BLOCKING)

        api.advertCallBack(advertId, name, phone, xListingID, cpcCampaignParams, INetworkRequestCallback<BaseResponse> {

            showLoading(Loading.NONE)

            if (checkResponseSuccess(it!!, false)) {

                val message = it.result.message ?: ""
                if (it.result.isSuccess) {
                    advert?.let {
                        it.contactButtons = it.contactButtons?.filter { button -> button.type != "request_callback" }
                    }
                    showItems()
                    advert?.let {
                        eventsManager.log(ng.jiji.analytics.events.Event.RequestedCallback(it.toAdInfo(), referral, referralPosition?.toString()))
                    }

                    event(ShowMessage(message, iconRes = R.drawable.ic_ok))
                } else {
                    if (message.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(message)
                    }
                }
            }
        })
    }

    /**
     * price history
     */

    private fun onPriceHistoryClick() {
        // The first tap loads the history and then shows it; later taps reuse the cached history.
        if (priceHistory == null) {
            loadPriceHistory()
        } else {
            event(ShowPriceHistoryDialog(advert?.title ?: "", priceHistory ?: emptyList(), advert?.isFav == true, profileManager.hasProfile()))
        }
    }

    private fun loadPriceHistory() {

        // Skipped while loading, so a tap during another request does nothing.
        if (loading !== Loading.NONE) {
            return
        }

        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.priceHistory(advertId)
            showLoading(Loading.NONE)

            val s = handleErrors(result) {
                showMessage(R.string.connection_error)
            }
            if (s is NetworkResult.Success) {
                if (s.result.isSuccess) {
                    priceHistory = s.result.data
                    event(ShowPriceHistoryDialog(advert?.title ?: "", priceHistory ?: emptyList(), advert?.isFav == true, profileManager.hasProfile()))
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Fetches the account to learn the auction access state. If enabled, the price dialog opens.
     * If only visible, the same dialog opens with enabled false. If neither, nothing is shown.
     * Each shown path logs its own tag first.
     */
    private fun onShowAuctionPriceClick() {
        if (!checkAuthorized(UserAction.SHOW_AUCTION_PRICE)) return
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.NON_BLOCKING)
            val profileResult = jijiApi.profileInfo(ProfileScope.ACCOUNT.slug)
            showLoading(Loading.NONE)
            val success = handleErrors(
                result = profileResult,
                connectionError = {
                    showMessage(R.string.connection_error)
                }
            ) as? NetworkResult.Success
                ?: return@launch
            val profile = success.result as ProfileInfoResponse

            if (profile.isSuccess) {
                val enabled = profile.accountInfo?.auctionEnabled ?: false
                val price = advert?.auctionPrice ?: ""

                if (enabled) {
                    eventsManager.log(
                        SimpleTagEvent(
                            event = "show_auction_price",
                            param1 = advert?.id?.toString() ?: "",
                            param2 = "dialog_open_auction"
                        )
                    )
                    event(
                        ShowAuctionPriceDialog(
                            auctionPrice = price,
                            auctionEnabled = enabled
                        )
                    )
                } else {
                    if (profile.accountInfo?.auctionVisible == true) {
                        eventsManager.log(
                            SimpleTagEvent(
                                event = "show_auction_price",
                                param1 = advert?.id?.toString() ?: "",
                                param2 = "dialog_get_access"
                            )
                        )
                        event(
                            ShowAuctionPriceDialog(
                                auctionPrice = price,
                                auctionEnabled = enabled
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Logs first, then requests help with the profile phone and a fixed code. Success shows the
     * sent dialog; otherwise the server message, or bad_request when empty.
     */
    fun onAuctionGetAccessClick() {
        if (loading != Loading.NONE) return
        launch {
            eventsManager.log(
                SimpleTagEvent(
                    event = "show_auction_price",
                    param1 = advert?.id?.toString() ?: "",
                    param2 = "get_access"
                )
            )
            showLoading(Loading.BLOCKING)
            val phone = profileManager.profile?.phone
            val result = jijiApi.requestHelp(phone, "8")
            showLoading(Loading.NONE)
            val success = handleErrors(result) as? NetworkResult.Success
                ?: return@launch
            val response = success.result as BaseResponse

            if (response.isSuccess) {
                event(ShowRequestHelpSentDialog)
            } else {
                val message = response.message ?: ""
                if (message.isEmpty()) {
                    event(ShowMessageRes(R.string.bad_request))
                } else {
                    event(ShowMessage(message))
                }
            }
        }
    }

    /**
     * Logs the open-auction tag and then opens the auctions screen.
     */
    fun onAuctionClick() {
        eventsManager.log(
            SimpleTagEvent(
                event = "show_auction_price",
                param1 = advert?.id?.toString() ?: "",
                param2 = "open_auction"
            )
        )
        event(SavedViewModel.ShowAuctionsFragment)
    }

    private fun onMarketPriceClick() {
        val advert = this.advert ?: return
        val valuation = advert.priceValuation ?: return
        // Without a price the advert never counts as below the market range
        val advertPrice = advert.priceObj?.value ?: Long.MAX_VALUE
        // The price is low when it is below the smallest value of the valuation range. Example:
        // range 1000 to 2000 with price 900 is low, while a price of exactly 1000 is not.
        val isLow = advertPrice < valuation.priceRange.min()
        event(
            ShowPriceValuationDialog(
                advert.title.orEmpty(),
                valuation,
                isLow,
                advert.isFav,
                profileManager.hasProfile()
            )
        )
    }

    /**
     * Owner actions. Edit checks first for an isCfIcs advert, then for an active discount that
     * would be lost, and otherwise opens editing. Unknown actions are ignored.
     */
    private fun onMyAdvertActionClick(action: String) {
        when (action) {
            "edit" -> {
                if (advert?.isCfIcs == true) {
                    event(MyAdsViewModel.ShowAdOffersLoanDialog(advert!!.id))
                } else if (advert?.discount != null) {
                    event(MyAdsViewModel.ShowConfirmLoseDiscountDialog(advertId))
                } else {
                    event(MyAdsViewModel.ShowEditAdFragment(advertId))
                }
            }
            "renew" -> onRenewClick()
            "reactivate" -> onReactivateClick()
            "discount_apply" -> advert?.let { onDiscountClick(it) }
            "close" -> advert?.let { event(ShowConfirmCloseAdDialog(it)) }
            "top" -> {
                advert?.let { onTopAdClick(it) }
            }

            "publish" -> advert?.let { onPublishClick(it) }
        }
    }

    /**
     * Reached after the user accepts losing the discount; it opens editing directly.
     */
    fun onConfirmLoseDiscountClick(advertId: Long) {
        event(MyAdsViewModel.ShowEditAdFragment(advertId))
    }

    /**
     * Asks whether top can be activated. If yes, the confirm dialog opens. If not, a max-price
     * dialog opens when the server gives a maximum, otherwise the premium screen. A response
     * without success shows bad_request.
     */
    private fun onTopAdClick(advert: AdvertResponse.Advert) {
        launch {
            showLoading(Loading.BLOCKING, Error.NONE)
            val checkResult = jijiApi.profileCheckTop(advert.id)
            showLoading(Loading.NONE)
            val success = handleErrors(
                result = checkResult,
                connectionError = { showMessage(R.string.connection_error) }
            ) as? NetworkResult.Success
                ?: return@launch
            val checkResponse = success.result as ProfileCheckTopResponse

            if (checkResponse.isSuccess) {
                if (checkResponse.canActivate) {
                    // Example: 2 previous tops give 3; an unknown count gives 1.
                    val topDays = (advert.topsCount ?: 0) + 1
                    event(MyAdsViewModel.ShowConfirmTopAdDialog(advert, topDays))
                } else {
                    val max = checkResponse.advertPriceMax
                    if (max != null) {
                        val dialog = MyAdsViewModel.ShowTopMaxPriceDialog(
                            price = max,
                            advertId = advert.id
                        )
                        event(dialog)
                    } else {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advert.id)
                    }
                }
            } else {
                event(ShowMessageRes(R.string.bad_request))
            }
        }
    }

    /**
     * Callback variant. Empty values items mean nothing could be applied, so the premium screen
     * opens. Otherwise the advert reloads and any server message is shown with an OK icon.
     */
    fun onConfirmTopAdClick(advertId: Long) {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertTop(advertId, INetworkRequestCallback<AdvertTopResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    if (response.result.values?.items.orEmpty().isEmpty()) {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
                    } else {
                        loadAdvert()
                        val message = response.result.message.orEmpty()
                        if (message.isNotEmpty())
                            event(ShowMessage(message, iconRes = ng.jiji.app.R.drawable.ic_ok))
                    }
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    fun onGetSuitableTopClick(advertId: Long) {
        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
    }

    /**
     * On success the advert reloads, which shows its new state, and a confirmation appears.
     */
    fun onConfirmCloseAdClick(advert: AdvertResponse.Advert) {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertClose(advert.id, INetworkRequestCallback<BaseResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_closed, iconRes = ng.jiji.app.R.drawable.ic_ok))
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    private fun onPublishClick(advert: AdvertResponse.Advert) {
        //check draft reason on show confirm dialog, request to advertPublish
        if (advert.draftReason?.type == "inspection_booking") {
            event(MyAdsViewModel.ShowConfirmPostInspectionAdDialog(advert))
        } else {
            advertPublish(advert)
        }
    }

    fun onConfirmPostInspectionAd(advert: AdvertResponse.Advert) = advertPublish(advert)

    /**
     * Ignored while loading. Outcomes in order: success reloads and may offer top; useTop asks to
     * reactivate with top; a phone to confirm leads to adding a number (empty) or confirming it;
     * packages open paid renewal; anything else shows the message or bad_request.
     */
    private fun advertPublish(advert: AdvertResponse.Advert) {
        if (loading != Loading.NONE) return
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        launch {
            val response = jijiApi.advertPublish(advert.id)
            loading = Loading.NONE

            (response.handleErrors {
                showMessage(ng.jiji.app.R.string.no_internet_connection)
            } as? NetworkResult.Success)?.let { success ->
                val body: AdvertPublishResponse = success.result
                if (body.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_reactivated, iconRes = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (body.useTop == true) {
                    event(MyAdsViewModel.ShowReactivateAndTopDialog(advertId))
                } else if (body.phoneToConfirm != null) {
                    val phone = body.phoneToConfirm
                    phone?.let {
                        if (phone.isEmpty()) {
                            event(PhoneNumbersViewModel.ShowAddPhoneNumberFragment)
                        } else {
                            event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(it))
                        }
                    }
                } else if (body.packagesOrder?.isNotEmpty() == true) {
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    val message = body.message ?: ""
                    if (message.isEmpty()) showMessage(ng.jiji.app.R.string.bad_request)
                    else showMessage(message)
                }
            }
        }
    }

    /**
     * Same outcome chain as publishing, without the phone step, and always with bad_request as the
     * fallback.
     */
    private fun onReactivateClick() {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertReactivate(advertId, INetworkRequestCallback<AdvertPublishResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_reactivated, iconRes = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (response.result.useTop == true) {
                    event(MyAdsViewModel.ShowReactivateAndTopDialog(advertId))
                } else if (response.result.packagesOrder?.isNotEmpty() == true) {
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    /**
     * Same as reactivation, using the renew texts and the renew-and-top dialog.
     */
    private fun onRenewClick() {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertRenew(advertId, INetworkRequestCallback<AdvertPublishResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_renewed, iconRes = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (response.result.useTop == true) {
                    event(MyAdsViewModel.ShowRenewAndTopDialog(advertId))
                } else if (response.result.packagesOrder?.isNotEmpty() == true) {
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    /**
     * Runs only when the session allows the dialog and premium services are on. canActivate offers
     * top; otherwise a maximum price opens the max-price dialog, and with neither nothing is
     * shown.
     */
    private fun showUseTopDialog() {
        if (sessionManager.showUseTopDialog() && configProvider.prefs.isPremiumServicesEnabled) {
            launch {
                showLoading(Loading.BLOCKING, BaseViewModel.Error.NONE)

                val result = jijiApi.profileCheckTop(advertId)
                showLoading(Loading.NONE)

                (result.handleErrors {
                    showMessage(ng.jiji.app.R.string.connection_error)
                } as? NetworkResult.Success)?.let { success ->
                    val response: ProfileCheckTopResponse = success.result
                    _viewState.update { it.copy(loading = Loading.NONE) }
                    if (response.isSuccess) {
                        if (response.canActivate)
                            event(MyAdsViewModel.ShowUseTopDialog(advertId))
                        else if (response.advertPriceMax != null) {
                            event(MyAdsViewModel.ShowTopMaxPriceDialog(response.advertPriceMax, advertId))
                        }
                    }
                }
            }
        }
    }

    /**
     * The premium screen gets a request back to my ads on the active tab.
     */
    private fun showBuyPremiumFragment(pickerOrigin: PickerOrigin, advertId: Long) {
        val request = MyAdsFragment.makePageRequest().apply {
            addArgument("ARG_SELECTED_TAB", "active")
        }
        event(MyAdsViewModel.ShowPremiumServicesFragment(pickerOrigin, advertId, request))
    }

    /* discount */

    private fun onDiscountClick(advert: Advert) {
        // Fetches discount info and opens the discount form filled with the advert's current
        // discount values, which are null when it has none. Missing discount info shows
        // bad_request.
        showLoading(Loading.BLOCKING)
        launch {
            jijiApi.profileInfo(ProfileScope.ADVERT_DISCOUNT_INFO.slug!!)
                .let { result ->
                    showLoading(Loading.NONE)
                    result.handleErrors {
                        showMessage(R.string.no_internet_connection)
                    }
                }
                .onSuccess { response ->
                    response.advertDiscountInfo
                        ?.let { discountInfo ->
                            event(
                                MyAdsViewModel.ShowDiscountFragment(
                                    advert,
                                    discountInfo,
                                    advert.discount?.percent,
                                    advert.discount?.dateStart,
                                    advert.discount?.duration,
                                )
                            )
                        }
                        ?: showMessage(R.string.bad_request)
                }
        }
    }

    /**
     * Ignores results for any advert other than the cached one. Applying to other ads needs a
     * non-null discount; its start date, duration and percent fill the bulk form.
     */
    fun onDiscountResult(advertId: Long, discount: ProfileDiscountsResponse.Discount?, applyOther: Boolean) {
        if (advert?.id == advertId) {
            // A null discount clears the advert's discount.
            val advertDiscount = discount?.let {
                AdvertResponse.Discount(
                    percent = it.percent,
                    oldPrice = it.oldPrice,
                    dateStart = it.dateStart,
                    dateEnd = it.dateEnd,
                )
            }
            advert?.discount = advertDiscount
            if (applyOther && advertDiscount != null) {
                val params = SaveDiscountRequest.Discount(
                    dateStart = advertDiscount.dateStart,
                    duration = advertDiscount.duration,
                    percent = advertDiscount.percent,
                )
                event(MyAdsViewModel.ShowDiscountAdsFragment(params))
            }
        }
    }

    /* price valuation */

    fun onShowAdsClick() {
        // Opens the price-valuation listing at the valuation URL; a missing URL gives an empty
        // string.
        val url = Uri.parse(advert?.priceValuation?.url ?: "").toString()
        val page = AdvertsFragment.makePageRequest(url, "price_valuation")
        event(OpenPage(page))
    }

    /* chat messages */

    private fun onChatSuggestionClick(suggest: ChatSuggest) {
        // A make_an_offer suggestion goes to the offer flow. A suggestion with fields opens a
        // form. Any other opens the chat filled with its template, or its label, or nothing.
        when (suggest.type) {
            "make_an_offer" -> {
                onMakeOfferClick(location = "chat_suggestion")
            }

            else -> {
                when {
                    !suggest.fields.isNullOrEmpty() -> {
                        event(ChatViewModel.ShowQuickMessageFieldsForm(suggest))
                    }

                    else -> {
                        val template = suggest.template ?: suggest.label ?: ""
                        showChatDialog(template = template)
                    }
                }
            }
        }
    }

    fun onQuickMessageFormFilled(
        suggest: ChatSuggest,
        formValues: FormValues,
        currencySymbol: String,
    ) {
        // Every filled value becomes prefix plus its readable value, keyed by field id.
        // TemplateString then substitutes these by key into the suggestion template before the
        // chat opens.
        val map = formValues.values
            .mapValues { value ->
                // price fields get the currency symbol as prefix, others their unit
                val prefix = suggest.fields?.get(value.key)
                    ?.let { field ->
                        when (field.inputType) {
                            "price" -> currencySymbol
                            else -> field.unit.orEmpty()
                        }
                    }
                    ?: ""
                prefix + value.value.userReadableValue()
            }

        showChatDialog(
            TemplateString(suggest.template).format(map).toString()
        )
    }

    /**
     * Requires a profile and a cached advert. It carries the listing, campaign and event
     * parameters along with the prefilled text.
     */
    private fun showChatDialog(template: String = "") {
        if (checkAuthorized(UserAction.CHAT)) {
            advert?.let {
                event(
                    ShowChatDialog(
                        it,
                        message = template,
                        messageResId = null,
                        listingId = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams
                    )
                )
            }
        }
    }

    /* report unavailable */

    private fun onMarkUnavailableClick() {
        // An advert already reported as sold returns before the profile check. The dialog shows
        // the first image when one exists.
        if (advert?.soldReported == true) {
            return
        } else if (checkAuthorized(UserAction.REPORT_SOLD)) {
            advert?.let { advert ->
                event(ShowMarkUnavailableDialog(advert.images?.getOrNull(0)?.url))
            }
        }
    }

    /**
     * On success it sets soldReported locally, rebuilds so the sold block appears, and shows the
     * server message. On failure it shows the server error text.
     */
    fun onMarkUnavailableConfirmClick() {
        showLoading(Loading.BLOCKING)
        api.advertReportUnavailable(
            advertId,
            cpcCampaignParams,
            INetworkRequestCallback<ReportUnavailableResponse> { response ->
                showLoading(Loading.NONE)
                if (checkResponseSuccess(response!!, false)) {
                    if (response.result.isSuccess) {
                        advert?.let { advert -> advert.soldReported = true }
                        showItems()
                        showMessage(response.result.message ?: "")

                    } else {
                        showMessage(response.result.error ?: "")
                    }
                }
            })
    }

    /* report abuse */

    fun onReportSellerClick() {
        // A seller already reported gets the sent dialog straight away. Otherwise abuse types
        // load, and an empty list shows bad_request.
        if (checkAuthorized(UserAction.REPORT_ABUSE)) {
            if (advert?.sellerReported == true) {
                event(ShowSellerReportSentDialog)
            } else {
                launch {
                    showLoading(Loading.BLOCKING)
                    jijiApi.sellerAbuseTypes()
                        .let { result ->
                            showLoading(Loading.NONE)
                            result.handleErrors {
                                showMessage(R.string.connection_error)
                            }
                        }
                        .onSuccess { response ->
                            val items = response.abuseTypes.orEmpty()
                            if (items.isEmpty()) {
                                showMessage(R.string.bad_request)
                            } else {
                                event(ShowReportAbuseDialog(items, reportAdvert = false))
                            }
                        }
                }
            }
        }
    }

    /* report sent */

    private fun onReportAdvertAbuseClick() {
        // An advert already reported does nothing. Blocking loading starts before the coroutine
        // runs.
        if (advert?.abuseReported == true) return

        if (!checkAuthorized(UserAction.REPORT_ABUSE))
            return
        else
            showLoading(Loading.BLOCKING)

        launch {
            val result = jijiApi.abuseTypes()
            showLoading(Loading.NONE)
            when (result) {
                is NetworkResult.Error ->
                    showMessage(R.string.bad_request)
                is NetworkResult.NoConnection ->
                    showMessage(R.string.no_internet_connection)
                is NetworkResult.Success -> {
                    // Abuse types are filtered by the id of the category found for
                    // topCategorySlug; a null id is passed through to isSupported.
                    val category = categoriesRepository.getCategory(topCategorySlug)
                    val categoryId = category?.id
                    val sorted = result.result.abuseTypes.orEmpty()
                        .filter { it.isSupported(categoryId) }
                    event(ShowReportAbuseDialog(
                        sorted,
                        true,
                        advert?.title.orEmpty()
                    ))
                }
            }
        }
    }

    fun onReportAbuseResult(
        abuseType: AbuseTypesResponse.AbuseType,
        message: String,
        isAdvert: Boolean) {

        if (isAdvert) {
            reportAdvert(abuseType, message)
        }
        else {
            reportSeller(abuseType, message)
        }
    }

    /**
     * On success it sets abuseReported and rebuilds. On failure a server message comes first;
     * otherwise the first error text reopens the description dialog with the user's text;
     * otherwise bad_request.
     */
    private fun reportAdvert(
        abuseType: AbuseTypesResponse.AbuseType,
        userMessage: String) {

        launch {
            showLoading(Loading.BLOCKING)
            val request = ReportAdvertRequest(abuseType.db, userMessage)
            val result = jijiApi.reportAdvert(advertId, cpcCampaignParams, request)
            showLoading(Loading.NONE)

            val handled = result.handleErrors(onNoConnection = {
                showMessage(R.string.connection_error)
            })
            if (handled is NetworkResult.Success) {

                val response = handled.result
                if (response.isSuccess) {
                    advert?.abuseReported = true
                    showItems()
                    event(ShowSellerReportSentDialog)
                } else {
                    var message = response.message.orEmpty()
                    val error = response.error?.text?.firstOrNull().orEmpty()
                    when {
                        message.isNotEmpty() -> {
                            showMessage(message)
                        }
                        error.isNotEmpty() -> {
                            event(ShowReportAbuseDescriptionDialog(
                                abuseType,
                                true,
                                userMessage,
                                error))
                        }
                        else -> {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as reportAdvert, but for the seller. It needs a seller id, uses the errors field
     * and does not rebuild the list.
     */
    private fun reportSeller(
        abuseType: AbuseTypesResponse.AbuseType,
        userMessage: String) {

        val userId = advert?.userId ?: return
        launch {
            showLoading(Loading.BLOCKING)
            val request = ReportSellerRequest(userId, abuseType.db, userMessage)
            val result = jijiApi.reportSeller(request)
            showLoading(Loading.NONE)

            val handled = result.handleErrors(onNoConnection = {
                showMessage(R.string.connection_error)
            })
            if (handled is NetworkResult.Success) {

                val response = handled.result
                if (response.isSuccess) {
                    advert?.sellerReported = true
                    event(ShowSellerReportSentDialog)
                } else {
                    var message = response.message.orEmpty()
                    val error = response.errors?.text.orEmpty()
                    when {
                        message.isNotEmpty() -> {
                            showMessage(message)
                        }
                        error.isNotEmpty() -> {
                            event(ShowReportAbuseDescriptionDialog(
                                abuseType,
                                false,
                                userMessage,
                                error))
                        }
                        else -> {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a profile and opens ad posting in this advert's category.
     */
    private fun onPostAdLikeThisClick() {
        if (!checkAuthorized(UserAction.POST_AD_LIKE_THIS))
            return

        advert?.let {
            event(ShowPostAdFragment(it.categoryId))
        }
    }

    /**
     * Logs the offer event, then works out the dialog bounds.
     */
    fun onMakeOfferClick(location: String) {
        if (!checkAuthorized(UserAction.MAKE_OFFER))
            return

        advert?.let {
            val makeAnOffer = MakeAnOffer(
                it.id,
                it.toAdInfo(),
                referral,
                referralPosition?.toString(),
                location)
            eventsManager.log(makeAnOffer)

            // Without a positive range from the server, offers span 50%..150% of the price
            val price = it.priceObj?.value?.takeIf { v -> v > 20 }
            // Example: price 1000 with no server range gives 500 to 1500. A price of 20 or less
            // counts as absent, leaving the bounds null unless the server range is positive.
            val min = it.makeOfferRange?.min?.takeIf { v -> v > 0 }?.toLong()
                ?: price?.times(0.5)?.toLong()
            val max = it.makeOfferRange?.max?.takeIf { v -> v > 0 }?.toLong()
                ?: price?.times(1.5)?.toLong()

            event(ShowMakeOfferDialog(
                price,
                min,
                max))
        }
    }

    /**
     * Uses the make_an_offer suggestion only when its fields have exactly one key; that key
     * receives the formatted price in the template. Otherwise the category-based text resource
     * goes with the price.
     */
    fun onMakeOfferResult(formattedPrice: String) {
        advert?.let { advert ->
            val suggest = chatSuggestions?.find { it.type == "make_an_offer" }
            val offerFieldId = suggest?.fields?.keys?.singleOrNull()
            if (suggest == null || offerFieldId == null) {
                // no suggestion found - use old approach
                val offerText = when {
                    // my salary
                    topCategorySlug == "seeking-work-cvs" -> R.string.make_offer_my_salary
                    // rent price
                    advert.categorySlug in listOf(
                        "houses-apartments-for-rent",
                        "farm-machinery-equipment",
                        "land-and-plots-for-rent",
                    ) -> R.string.make_offer_rent
                    // buy price
                    else -> R.string.make_offer_buy
                }
                event(
                    ShowChatDialog(
                        advert = advert,
                        message = formattedPrice,
                        messageResId = offerText,
                        listingId = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams,
                    )
                )
            } else {
                // use suggestion fields and template
                val params = mapOf(offerFieldId to formattedPrice)
                val message = TemplateString(suggest.template).format(params)
                event(
                    ShowChatDialog(
                        advert = advert,
                        message = message.toString(),
                        messageResId = null,
                        listingId = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams,
                    )
                )
            }
        }
    }

    /**
     * Builds a listing URI from the category slug, the decoded longest tag (empty when missing)
     * and the region (0 when unknown), then opens it.
     */
    private fun onMoreSimilarClick() {
        advert?.longestTag.orEmpty().let { tag ->
            val tagSlug = RegexUtils.decodeSlug(tag)
            linkManager.makeAdsListing(
                categorySlug = advert?.categorySlug,
                categoryTag = tagSlug,
                regionId = advert?.regionId ?: 0,
            ).let { uri ->
                AdvertsFragment.makePageRequest(uri.toString()).let(::OpenPage)
            }.also(::event)
        }
    }

    /**
     * Downloads the CV into a new file named from the advert id and opens it on S_OK; any other
     * status shows bad_request.
     */
    private fun onDownloadCvClick() {
        showLoading(Loading.BLOCKING)
        val filename = FileUtils.formNewFileName("$advertId")
        val pdf = fileUtils.createFileForDownload(filename)!!
        api.downloadCV(advertId, FileDestination(pdf)) { _, status ->
            showLoading(Loading.NONE)
            when (status) {
                Status.S_OK -> event(OpenPdf(pdf))
                else -> showMessage(R.string.bad_request)
            }
        }
    }

    /**
     * Without a report URL the elvis return leaves the function before any event is emitted.
     */
    private fun onDownloadInspectionReportClick() {
        event(
            ShowWebFragment(
                title = Text(R.string.report),
                url = advert?.inspectionReportUrl ?: return,
            )
        )
    }

    private fun onChangePhoneClick() {
        event(ShowPhoneNumbersFragment)
    }

    /**
     * Reads the same source as the damage block, the first item of the first photos feature, and
     * opens the gallery at the selected index.
     */
    private fun onDamagePhotoClick() {
        val photos: List<AdFeatureImage> = advert?.features
            ?.find { it.style == "photos" }
            ?.items
            ?.firstOrNull()
            ?.images
            ?: emptyList()
        val urls = photos.map { it.url }
        event(ShowGalleryFragment(urls, damagePhotoPosition))
    }

    /**
     * Only the damages gallery result is handled, and the list is rebuilt only when the index
     * changed.
     */
    fun onGalleryResult(type: String, position: Int) {
        when (type) {
            "TYPE_DAMAGES" -> {
                if (damagePhotoPosition != position) {
                    damagePhotoPosition = position
                    showItems()
                }
            }
        }
    }

    private fun onMediaPositionChanged(position: Int) {
        mediaPosition = position
    }

    /**
     * For the second cell of a pair, the gallery opens one index past mediaPosition.
     */
    private fun onMediaClick(second: Boolean) {
        advert?.let { advert ->
            ShowAdvertGalleryFragment(
                advert = advert,
                position = if (second) mediaPosition.inc() else mediaPosition,
            )
        }?.run(::event)
    }

    /**
     * For YouTube it logs the video id joined to the advert id and launches by id. For Facebook it
     * launches by link. Other link types, or missing ids or links, do nothing.
     */
    private fun onPlayVideoClick() {
        advert?.video?.run {
            when (linkType) {
                "youtube" -> {
                    eventsManager.log(
                        ng.jiji.analytics.events.Event.YoutubeVideoLaunched("${id}_${this@AdvertViewModel.advertId}")
                    )
                    id?.let { ShowYouTubeActivity(it).run(::event) }
                }

                "facebook" -> {
                    link?.let { ShowFacebookVideoActivity(it).run(::event) }
                }
            }
        }
    }

    /**
     * Called after the full-screen gallery closes. It runs the chosen contact action, copies the
     * favorite state back into the advert and the UI state, and rebuilds only when the page
     * changed.
     */
    fun onAdvertGalleryResult(action: String, isFav: Boolean, favCount: Int, position: Int) {
        when (action) {
            "ACTION_ADVERT_CALL" -> {
                if (checkAuthorized(UserAction.SHOW_PHONE)) {
                    advert?.userPhones.orEmpty().let { phones ->
                        if (phones.isNotEmpty()) {
                            ShowContactSellerDialog(
                                phones = phones,
                                isJob = topCategorySlug == "jobs",
                                userAvatarUrl = userInfo?.userAvatarUrl.orEmpty(),
                                userName = userInfo?.userName.orEmpty(),
                                userRegistered = advert?.userRegistered.orEmpty(),
                                lastSeen = "",
                                ads = advertCount,
                            ).run(::event)
                        }
                    }
                }
            }

            "ACTION_ADVERT_CHAT" -> {
                showChatDialog()
            }

            "ACTION_ADVERT_WHATS_APP" -> {
                onWhatsAppClick()
            }
        }

        // Favorite state is always copied back, whatever action was chosen.
        advert?.isFav = isFav
        advert?.favCount = favCount
        _uiState.update { it.copy(isFavorite = isFav, favCount = favCount) }

        if (mediaPosition != position) {
            mediaPosition = position
            showItems()
        }
    }

    private fun onViewAdsClick() {
        advert?.userId?.let {
            FollowersViewModel.ShowSellerFragment(it).run(::event)
        }
    }

    private fun onViewAllOpinionsClick() {
        advert?.run {
            ShowSellerFeedbacksFragment(
                userGuid = userGuid,
                userId = userId,
                userName = userName.orEmpty(),
                advertId = this@AdvertViewModel.advertId,
            ).run(::event)
        }
    }

    private fun onOpinionEditClick(opinionId: Long) {
        advert?.run {
            userId?.let { sellerId ->
                ShowLeaveFeedbackFragment(
                    sellerId = sellerId,
                    advertId = this@AdvertViewModel.advertId,
                    opinionId = opinionId,
                    sellerName = this@AdvertViewModel.userInfo?.userName
                ).run(::event)
            }
        }
    }

    /**
     * Ignored while loading. The request sends 1 or 0. On success the loaded opinion's liked flag
     * and count flip, for example liked with 7 becomes not liked with 6. The list is rebuilt after
     * any completed request.
     */
    private fun onOpinionLikeClick(opinionId: Long, isLiked: Boolean) {
        if (loading != Loading.NONE) return

        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            launch {
                showLoading(Loading.NON_BLOCKING)
                val request = mapOf("value" to if (isLiked) 1 else 0).toRequest()
                val response = jijiApi.opinionsLike(opinionId, request)
                showLoading(Loading.NONE)
                val result = handleErrors(
                    onError = { result ->
                        showMessage(R.string.bad_request)
                    },
                    connectionError = { exception ->
                        showMessage(R.string.connection_error)
                    },
                    result = response,
                )
                if (result is NetworkResult.Success) {
                    if (result.result.isSuccess) {
                        // update opinion model and reload list
                        opinions?.find { it.id == opinionId }?.let { opinion ->
                            if (opinion.liked) {
                                opinion.likesCount = opinion.likesCount.dec()
                            } else {
                                opinion.likesCount = opinion.likesCount.inc()
                            }
                            opinion.liked = !opinion.liked
                        }
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
                showItems()
            }
        }
    }

    private fun onOpinionReplyClick(id: Long) {
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            SellerFeedbacksViewModel.ShowOpinionReplyDialog(opinionId = id).run(::event)
        }
    }

    /**
     * Ignored while loading or when the opinion is not in the loaded list. Otherwise it starts
     * non-blocking loading and passes the image id and message on.
     */
    fun onOpinionReplyCreateResult(opinionId: Long, message: String, imageId: Long) {
        if (loading != Loading.NONE) return
        val opinion = opinions?.firstOrNull { it.id == opinionId } ?: return

        showLoading(Loading.NON_BLOCKING)
        handleReplyToOpinion(imageId, message, opinionId, opinion)
    }

    private fun onOpinionRepliesClick(id: Long) {
        advert?.let { advert ->
            event(ShowSellerFeedbacksFragment(advert.userGuid, advert.userId, advert.userName ?: "", advertId))
        }
    }

    /**
     * Passes myOpinionId, which is null when the user has no opinion, along with the seller's name
     * from opinions data.
     */
    private fun onLeaveFeedbackClick() {
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            advert?.userId?.let { userId ->
                event(ShowLeaveFeedbackFragment(userId, advertId, myOpinionId, userInfo?.userName))
            }
        }
    }

    private fun onWhatsAppClick() {
        if (checkAuthorized(UserAction.WHATS_APP)) {
            advert?.whatsappUrl?.let { whatsapp ->
                event(OpenWhatsApp(whatsapp))
            }
        }
    }

    /**
     * Saves the style and rebuilds, so the listing layout and sponsored spacing follow it.
     */
    private fun onDisplayStyleClick(value: String) {
        advertListStyle = value.also {
            appPreferences.storeString("list_style", it)
        }
        showItems()
    }

    /**
     * The index is the position in the combined similar and category list, or -1 when not found.
     * The click is tracked before the advert opens with referral SIMILAR.
     */
    private fun onAdClick(adItem: AdItem) {
        val allItems = (similarAdItems ?: emptyList()) + (categoriesAdItems ?: emptyList())
        val index = allItems.indexOfFirst { it.id == adItem.id }

        ctrTracker.trackAdClick(adItem)

        event(OpenPage(AdvertFragment.makePageRequest(adItem.id, "", "SIMILAR", index,
            adItem.xListingID, adItem.cpcCampaignParams(), adItem.eventParams)))
    }

    /**
     * Both sponsored types ask the manager to prepare the next ad for their source, passing
     * whether this item had no loaded ad.
     */
    fun onSponsoredAdWatched(item: SponsoredAdItem) {
        if (item is SponsoredAdItem.AdMobItem) {
            sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
        } else if (item is SponsoredAdItem.FacebookAdItem) {
            sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
        }
    }

    /**
     * The flag stays off for this advert, and the rebuild drops the banner item.
     */
    fun onAdTopBannerFailedToLoad() {
        showAdTopBanner = false
        showItems()
    }

    /**
     * Maps the visible adapter range to items, ignoring ranges that fall outside the list.
     * Example: lower 3 and upper 5 take items 3 to 5 inclusive and track the listing ads among
     * them.
     */
    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items

        if (visibleRange.lower < 0 || visibleRange.upper >= items.size) return

        val visibleItems = items.subList(visibleRange.lower, visibleRange.upper + 1)
        val ads = visibleItems.filterIsInstance<ng.jiji.app.pages.base.adapter.advert.AdvertItem>().map { it.ad }

        ctrTracker.trackVisibleAds(ads, scrollControlledByUser)
    }

    /**
     * Finishes sponsored ads and the CTR listing when the user moves to another page.
     */
    fun onNavigateToNextPage() {
        sponsoredAdsManager.finish()
        ctrTracker.finishListing(true)
    }

    /**
     * Reloads the advert; the success dialog appears only when the profile has a phone.
     */
    fun onLoanSubmitSuccess() {
        loadAdvert()

        profileManager.profile?.phone?.let { phone ->
            JijiApp.app().globalScreenViewsTracker.trackPopupView("ApplyForLoanSubmitSuccess")
            event(ShowLoanSubmitSuccessDialog(phone))
        }
    }

    /**
     * Updates the local profile copy before asking for confirmation of the new number.
     */
    fun onAddPhoneResult(phone: String) {
        profileManager.profile?.phone = phone
        event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(phone))
    }

    /**
     * Marks the phone confirmed locally and retries the loan flow, which now passes the phone
     * check if a phone is set.
     */
    fun onConfirmPhoneResult(phone: String) {
        profileManager.profile?.phoneConfirmed = true
        onApplyForLoanClick()
    }

    fun onConfigurationChanged() {
        showItems()
    }

    /**
     * A missing title, price or category becomes an empty string or 0.
     */
    private fun AdvertResponse.Advert.toAdInfo() = AdInfoImp(
        adID = id,
        adGUID = guid,
        title = title ?: "",
        priceAmount = priceObj?.value ?: 0,
        categoryId = categoryId ?: 0,
        xListingID = this@AdvertViewModel.xListingID,
        disableFbEvents = trackingParams?.disableFbEvents,
        eventParams = this@AdvertViewModel.eventParams
    )

    // Shows the first hint among the ready views that has not been shown yet
    fun onReadyHintViews(hints: List<String>) {
        hints.firstOrNull { hintManager.shouldShowHint(it) }?.let { hint ->
            event(ShowHint(hint))
        }
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    /**
     * Reloads opinions only when the feedback screen reports a change.
     */
    fun onSellerFeedbacksResult(updated: Boolean) {
        if (updated) {
            loadOpinions()
        }
    }

    data class CopyPhone(val phone: String): Event

    data class OpenCallPanel(val phone: String): Event

    /**
     * The toolbar entries chosen in onToolbarMoreClick.
     */
    class ShowAdvertActionsDialog(val items: List<AdvertToolbarItem>) : Event

    data class OpenWhatsApp(val whatsappUrl: String) : Event

    data class OpenPdf(val pdfFile: File) : Event

    data class ShowAuctionPriceDialog(
        val auctionPrice: String,
        val auctionEnabled: Boolean
    ) : Event

    data class ShowAdvertLoanFragment(val advertId: Long) : Event

    /**
     * The position is the media index to open, including the second-cell offset.
     */
    class ShowAdvertGalleryFragment(
        val advert: AdvertResponse.Advert? = null,
        val position: Int
    ) : Event

    /**
     * Carries each rebuilt item list from showItems.
     */
    class ShowItems(val items: List<Item>) : Event
    data class ShowMakeOfferDialog(
        val price: Long?,
        val minPrice: Long?,
        val maxPrice: Long?
    ) : Event

    data class ShowConfirmPhoneDialog(val advertId: Long, val phone: String) : Event
    /**
     * Emitted by showContactSellerDialog and by the gallery call action with the same fields.
     */
    data class ShowContactSellerDialog(
        val phones: List<String>,
        val isJob: Boolean,
        val userAvatarUrl: String?,
        val userName: String,
        val userRegistered: String,
        val lastSeen: String,
        val ads: Int? = null
    ) : Event

    data object ShowHomeFragment : Event
    data class ShowConfirmCloseAdDialog(val advert: AdvertResponse.Advert) : Event
    class ShowChooseCvDialog(val idToTitleMap: Map<Long, String>) : Event
    /**
     * messageResId is set only in the fallback offer path, where message holds the formatted
     * price.
     */
    class ShowChatDialog(
        val advert: AdvertResponse.Advert,
        val message: String?,
        @StringRes val messageResId: Int?,
        val listingId: String?,
        val cpcCampaignParams: String?,
        val eventParams: String?
    ) : Event
    class ShowGalleryFragment(
        val images: List<String>,
        val position: Int
    ) : Event
    data class ShowHint(val hint: String) : Event
    data class ShowLoanSubmitSuccessDialog(val phone: String) : Event
    /**
     * sellerId is required; advertId, opinionId and sellerName may be null.
     */
    data class ShowLeaveFeedbackFragment(
        val sellerId: Int,
        val advertId: Long? = null,
        val opinionId: Long? = null,
        val sellerName: String? = null
    ) : Event
    data class ShowFeedbackReportDialog(val opinion: OpinionsResponse.Opinion) : Event

    data object UpdatePreviousSaved: Event

    /**
     * Defaults allow opening without a GUID, id or advert.
     */
    data class ShowSellerFeedbacksFragment(
        val userGuid: String? = null,
        val userId: Int? = null,
        val userName: String = "",
        val advertId: Long? = null,
    ) : Event
    class ShowReportAbuseDialog(
        val abuseTypes: List<AbuseTypesResponse.AbuseType>,
        val reportAdvert: Boolean,
        val advertTitle: String? = null
    ): Event
    class ShowReportAbuseDescriptionDialog(
        val abuseType: AbuseTypesResponse.AbuseType,
        val reportAdvert: Boolean,
        val description: String? = null,
        val error: String? = null
    ): Event
    data object ShowSellerReportSentDialog: Event
    data class ShowRequestCallbackDialog(val name: String, val phone: String): Event
    data object ShowRequestHelpSentDialog: Event
    class ShowPriceHistoryDialog(
        val advertTitle: String,
        val priceHistory: List<PriceHistoryResponse.Price>,
        val following: Boolean,
        val hasProfile: Boolean
    ): Event
    class ShowPriceValuationDialog(
        val advertTitle: String,
        val priceValuation: AdvertResponse.Advert.PriceValuation,
        val lowPrice: Boolean,
        val isFav: Boolean,
        val hasProfile: Boolean
    ) : Event
    data class ShowMarkUnavailableDialog(val image: String?): Event
    data class ShowPostAdFragment(val categoryId: Int?): Event
    data class ShowPostCvFragment(val jobId: Long): Event
    data object ShowPhoneNumbersFragment: Event

    /**
     * title, referral and items are var; showItems assigns items on the current value without
     * emitting.
     */
    data class UiState(
        var title: String = "",
        var referral: String = "",
        val favCount: Int = 0,
        val isUserAd: Boolean? = false,
        val isFavorite: Boolean = false,
        var items: List<Item> = listOf()
    )

    /**
     * OPINIONS_COUNT limits the seller preview, and the PARAM_ keys name entries in the advert
     * request query.
     */
    companion object {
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
