package ng.jiji.app.ui.advert

import android.util.Range
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.analytics.events.AdInfoImp
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.JijiApp
import ng.jiji.app.UserAction
import ng.jiji.app.api.OpinionsService
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.bl_entities.ad.AdItem

class AdvertViewModel(
    private val profileManager: ProfileManager,
    private val opinionsService: OpinionsService,
    private val hintManager: HintManager,
    private val appPreferences: AppPreferences,
    private val ctrTracker: ListingCTRTracker,
    private val sponsoredAdsManager: SponsoredAdsManager
) : BaseViewModel() {

    private var advert: AdvertResponse.Advert? = null
    private var advertId = 0L
    private var eventParams: String? = null
    private var xListingID: String? = null
    private var similarAdItems: List<AdItem>? = null
    private var categoriesAdItems: List<AdItem>? = null
    private var opinions: List<OpinionsResponse.Opinion>? = null

    private var myOpinionId: Long? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    private var showAdTopBanner = true

    private val _uiState = MutableStateFlow(UiState())

    private var advertListStyle: String? = null

    fun onOpinionReplyCreateResult(opinionId: Long, message: String, imageId: Long) {
        // Only one load at a time; a reply submitted while anything is loading is dropped, as is a
        // reply to an opinion that is no longer in the loaded list.
        if (loading != Loading.NONE) return
        val opinion = opinions?.firstOrNull { it.id == opinionId } ?: return

        showLoading(Loading.NON_BLOCKING)
        launch {
            opinionsService.createOpinionReply(opinionId, message, imageId)
            // Reload after the reply so the list shows it, instead of patching the cached opinion
            // locally.
            loadOpinions()
        }
    }

    private fun onOpinionRepliesClick(id: Long) {
        advert?.let { advert ->
            event(ShowSellerFeedbacksFragment(advert.userGuid, advert.userId, advert.userName ?: "", advertId))
        }
    }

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

    private fun onDisplayStyleClick(value: String) {
        // The style is kept in memory and also written to preferences under "list_style", then the
        // list is rebuilt with it.
        advertListStyle = value.also {
            appPreferences.storeString("list_style", it)
        }
        showItems()
    }

    private fun onAdClick(adItem: AdItem) {
        val allItems = (similarAdItems ?: emptyList()) + (categoriesAdItems ?: emptyList())
        // The position is taken over similar ads followed by category ads, the same order as the
        // combined list; it is -1 if the ad is in neither.
        val index = allItems.indexOfFirst { it.id == adItem.id }

        ctrTracker.trackAdClick(adItem)

        event(OpenPage(AdvertFragment.makePageRequest(adItem.id, "", "SIMILAR", index,
            adItem.xListingID, adItem.cpcCampaignParams(), adItem.eventParams)))
    }

    fun onSponsoredAdWatched(item: SponsoredAdItem) {
        if (item is SponsoredAdItem.AdMobItem) {
            // The second argument is true when this slot had no ad loaded.
            sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
        } else if (item is SponsoredAdItem.FacebookAdItem) {
            sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
        }
    }

    fun onAdTopBannerFailedToLoad() {
        // Once the top banner fails it stays hidden for the rest of this view model's life;
        // nothing here sets it back to true.
        showAdTopBanner = false
        showItems()
    }

    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items

        // Bail out unless the whole range lies inside the current items; the range can still
        // describe a list that has since been replaced, and subList would throw on a stale upper
        // bound.
        if (visibleRange.lower < 0 || visibleRange.upper >= items.size) return

        // Range bounds are inclusive, so upper + 1 is the exclusive end; lower 2 and upper 5 take
        // items 2 through 5, four in all.
        val visibleItems = items.subList(visibleRange.lower, visibleRange.upper + 1)
        val ads = visibleItems.filterIsInstance<AdvertItem>().map { it.ad }

        ctrTracker.trackVisibleAds(ads, scrollControlledByUser)
    }

    fun onNavigateToNextPage() {
        // Leaving the page ends both the sponsored ads session and the listing CTR tracking.
        sponsoredAdsManager.finish()
        ctrTracker.finishListing(true)
    }

    fun onLoanSubmitSuccess() {
        loadAdvert()

        // The success dialog needs a phone number, so without a profile phone only the advert
        // reload happens.
        profileManager.profile?.phone?.let { phone ->
            JijiApp.app().globalScreenViewsTracker.trackPopupView("ApplyForLoanSubmitSuccess")
            event(ShowLoanSubmitSuccessDialog(phone))
        }
    }

    fun onAddPhoneResult(phone: String) {
        // The new phone is stored on the profile before it is confirmed, so the confirm screen can
        // use it.
        profileManager.profile?.phone = phone
        event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(phone))
    }

    fun onConfirmPhoneResult(phone: String) {
        profileManager.profile?.phoneConfirmed = true
        // After confirming, the loan flow starts again now that its phone requirement is met.
        onApplyForLoanClick()
    }

    fun onConfigurationChanged() {
        showItems()
    }

    /**
     * Missing title, price and category fall back to "" and 0 so the analytics record can always
     * be built.
     */
    private fun AdvertResponse.Advert.toAdInfo() = AdInfoImp(
        id = id,
        guid = guid,
        title = title ?: "",
        price = priceObj?.value ?: 0,
        categoryId = categoryId ?: 0,
        xListingID = this@AdvertViewModel.xListingID,
        disable_fb_events = trackingParams?.disableFbEvents,
        eventParams = this@AdvertViewModel.eventParams
    )

    // Shows the first hint among the ready views that has not been shown yet
    fun onReadyHintViews(hints: List<String>) {
        // At most one hint per call, taken in list order.
        hints.firstOrNull { hintManager.shouldShowHint(it) }?.let { hint ->
            event(ShowHint(hint))
        }
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    fun onSellerFeedbacksResult(updated: Boolean) {
        if (updated) {
            loadOpinions()
        }
    }

    companion object

    data class CopyPhone(val phone: String): Event

    data class OpenCallPanel(val phone: String): Event

    class ShowAdvertActionsDialog(val items: List<AdvertToolbarItem>) : Event

    data class OpenWhatsApp(val whatsappUrl: String) : Event

    data class OpenPdf(val pdfFile: File) : Event

    data class ShowAuctionPriceDialog(
        val auctionPrice: String,
        val auctionEnabled: Boolean
    ) : Event

    data class ShowAdvertLoanFragment(val advertId: Long) : Event

    class ShowAdvertGalleryFragment(
        val advert: AdvertResponse.Advert? = null,
        val position: Int
    ) : Event
}
