package ng.jiji.app.ui.advert

import android.net.Uri
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.auction.AuctionItemsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.feedbacks.SellerOpinionsAdapter
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.home.HomeItemsAdapter

class AdvertViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val globalViewsTracker: IAdvertViewsTracker,
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager,
) : BaseViewModel() {

    /**
     * 0 until the screen assigns the real id; it is read directly for WhatsApp analytics.
     */
    var advertId: Long = 0

    private var advert: AdvertResponse.Advert? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    private var advertCount = 0

    private var showContactPhone = false
    private var showStores = false
    private var showDamages = false
    private var damagePhotoPosition = 0

    private var referral: String? = null
    private var referralPosition: Int? = null
    private var topCategorySlug: String? = null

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
                // The string names the entry point for onMakeOfferClick; the contact button path
                // passes "contact_button" instead.
                onMakeOfferClick("button")
            }
            is AdvertItemsAdapter.OnStartChatClick -> {
                showChatDialog()
            }
            is AdvertItemsAdapter.OnShowStoresClick -> {
                // Only stores the flag; the list is not rebuilt here.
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
                // Flipped locally with no refresh here; the stored value is read when items are
                // next built.
                showDamages = !showDamages
            }
            is AuctionItemsAdapter.OnDamagePhotoPositionChanged -> {
                // Kept so onDamagePhotoClick knows which damage photo is on screen.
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

    private fun onLowPromotionBannerClick() {
        val advert = advert ?: return
        val info = advert.lowPromotionBanner ?: return

        // Ignores repeat taps while any load is in progress, so only one FAQ request runs at a
        // time.
        if (loading != Loading.NONE) return

        launch {

            showLoading(Loading.BLOCKING, Error.NONE)

            val result = jijiApi.faq(info.faqId)

            // Loading is cleared before the result is inspected, so every path below, including
            // errors, leaves the screen unblocked.
            showLoading(Loading.NONE)

            val handled = result.handleErrors(
                ignoreHandler = {
                    showMessage(R.string.bad_request)
                }
            )

            if (handled is NetworkResult.Success) {
                val response = handled.result
                // A transport-level success can still carry a failed payload; both cases show the
                // same bad-request message.
                if (!response.isSuccess) {
                    showMessage(R.string.bad_request)
                    return@launch
                }

                val faq = response.result
                event(
                    ShowWebFragment(
                        title = Text(faq.title),
                        content = faq.content,
                    )
                )
            }
        }
    }

    private fun onTextLinkClick(link: String) {

        // Only "tel" links fall through to the call flow below; every other scheme, including a
        // link with no scheme, is handed off as an in-app deeplink and returns immediately.
        when (Uri.parse(link).scheme) {
            "tel" -> {}
            else -> {
                event(AdvertsViewModel.OpenDeeplink(link, DeepLinkSource.IN_APP_PAGE))
                return
            }
        }

        // A description phone link logs DescriptionCallContact before any phone is chosen;
        // ShowContact and the contact-view tracking are logged later by whichever branch runs.
        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.DescriptionCallContact(
                    advert = it,
                    referral = referral,
                    referralPosition = referralPosition?.toString()
                )
            )
        }

        // With no advert or no phones nothing further happens, although DescriptionCallContact may
        // already have been logged.
        val phones = advert?.userPhones ?: emptyList()

        if (phones.isNotEmpty()) {
            // More than one phone, or the "app_19106" flag, always routes to the seller dialog; a
            // single phone with the flag off skips the dialog and goes straight to the call panel.
            if (phones.size > 1 || Flags.isActive("app_19106")) {
                showContactSellerDialog()
            } else {
                advert?.toAdInfo()?.let {
                    eventsManager.log(
                        AnalyticsEvent.ShowContact(
                            advert = it,
                            referral = referral,
                            referralPosition = referralPosition?.toString()
                        )
                    )
                    globalViewsTracker.trackAdvertContactsView(
                        advert = it,
                        referral = referral,
                        referralPosition = referralPosition?.toString()
                    )
                }
                onPhoneSelected(phones.first())
            }
        }
    }

    private fun onContactButtonClick(type: String) {
        when (type) {
            "show_phone" -> onShowPhoneClick()
            "chat" -> showChatDialog()
            "whatsapp" -> {
                // WhatsApp is the only contact type logged here by advert id, before its handler
                // runs.
                eventsManager.log(AnalyticsEvent.AdvertWhatsAppClick(advertId))
                onWhatsAppClick()
            }
            "apply" -> onApplyClick()
            "request_callback" -> onRequestCallbackClick()
            "loan" -> onApplyForLoanClick()
            "make_offer" -> onMakeOfferClick("contact_button")
        }
    }

    private fun onContactButtonLongClick(type: String) {
        // Copying only works after the phone has been revealed by a normal click, so a long press
        // cannot expose a hidden number.
        if (type == "show_phone" && showContactPhone) {
            advert?.userPhones?.firstOrNull()?.let { phone ->
                advert?.userId?.let {
                    eventsManager.log(AnalyticsEvent.CopyPhoneClipboard(it))
                }
                onPhoneCopyClick(phone)
            }
        }
    }

    private fun onShowPhoneClick() {
        // Unauthenticated users are sent to sign in and nothing is logged or revealed.
        if (!checkAuthorized(UserAction.SHOW_PHONE)) return

        val phones = advert?.userPhones ?: emptyList()

        if (phones.isNotEmpty()) {
            // Same routing rule as the description phone link: multiple phones or the flag open
            // the dialog.
            if (phones.size > 1 || Flags.isActive("app_19106")) {
                showContactSellerDialog()
            } else if (showContactPhone) {
                onPhoneSelected(phones.first())
            } else {
                // Contact-view analytics are sent once, when the phone is first revealed, not on
                // the later call click.
                advert?.toAdInfo()?.let {
                    eventsManager.log(
                        AnalyticsEvent.ShowContact(
                            advert = it,
                            referral = referral,
                            referralPosition = referralPosition?.toString()
                        )
                    )
                    globalViewsTracker.trackAdvertContactsView(
                        advert = it,
                        referral = referral,
                        referralPosition = referralPosition?.toString()
                    )
                }
                // Must be set before showItems() so the rebuilt list shows the number, and so
                // onContactButtonLongClick allows copying.
                showContactPhone = true
                showItems()
            }
        }
    }

    /**
     * Logs ShowContact and the contact-view tracking on every dialog opening, so each caller must
     * not log them again.
     */
    private fun showContactSellerDialog() {
        val phones = advert?.userPhones ?: emptyList()

        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.ShowContact(
                    advert = it,
                    referral = referral,
                    referralPosition = referralPosition?.toString()
                )
            )
            globalViewsTracker.trackAdvertContactsView(
                advert = it,
                referral = referral,
                referralPosition = referralPosition?.toString()
            )
        }

        event(
            ShowContactSellerDialog(
                number = phones,
                isJobOffer = topCategorySlug == "jobs",
                logo = userInfo?.userAvatarUrl ?: "",
                name = userInfo?.userName ?: "",
                registered = advert?.userRegistered ?: "",
                userAccount = "",
                count = advertCount
            )
        )
    }

    /**
     * Public so the contact dialog can report the chosen number; logs CallContact every time a
     * call panel opens.
     */
    fun onPhoneSelected(phone: String) {
        advert?.toAdInfo()?.let {
            eventsManager.log(
                AnalyticsEvent.CallContact(
                    advert = it,
                    referral = referral,
                    referralPosition = referralPosition?.toString()
                )
            )
        }
        event(OpenCallPanel(phone))
    }

    fun onPhoneCopyClick(phone: String) {
        event(CopyPhone(phone))
    }

    /**
     * A missing profile is cleared before the auth event is sent.
     */
    private fun checkAuthorized(userAction: UserAction): Boolean {
        return if (profileManager.hasProfile()) {
            true
        } else {
            profileManager.clearProfile()
            // The UserAction lets the auth flow know which action the user was attempting.
            event(ResolveAuthErrorForRequest(false, userAction))
            false
        }
    }

    class OpenCallPanel(val number: String) : Event
    class CopyPhone(val number: String) : Event

    class ShowContactSellerDialog(
        val number: List<String>,
        val isJobOffer: Boolean,
        val logo: String,
        val name: String,
        val registered: String,
        val userAccount: String,
        val count: Int?,
    ) : Event
}
