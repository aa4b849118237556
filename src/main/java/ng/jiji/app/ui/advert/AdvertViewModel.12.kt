package ng.jiji.app.ui.advert

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RegexUtils
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.utils.files.FileDestination
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.texts.TemplateString

class AdvertViewModel(
    private val jijiApi: JijiApi,
    private val api: Api,
    private val eventsManager: IEventsManager,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    private val fileUtils = FileUtils()
    private val _uiState = MutableStateFlow(UiState())
    private var advert: AdvertResponse.Advert? = null
    private var advertCount: Int = 0
    private var advertId: Long = -1L
    private var mediaPosition: Int = 0
    private var opinions: List<OpinionsResponse.Opinion>? = null
    private var userInfo: OpinionsResponse.UserInfo? = null
    private var cpcCampaignParams: String? = null
    private var eventParams: String? = null
    private var xListingID: String? = null
    private var chatSuggestions: List<ChatSuggest>? = null
    private var topCategorySlug: String? = null

    class ShowAdvertGalleryFragment(
        val advert: AdvertResponse.Advert? = null,
        val position: Int,
    ) : BaseViewModel.Event

    class ShowGalleryFragment(
        val images: List<String>,
        val position: Int,
    ) : BaseViewModel.Event

    data object ShowPhoneNumbersFragment : BaseViewModel.Event

    fun onMakeOfferResult(formattedPrice: String) {
        advert?.let { advert ->
            val suggest = chatSuggestions?.find { it.type == "make_an_offer" }
            // The template route needs exactly one field key to put the price into; zero or
            // several keys make this null and fall back to the fixed offer texts.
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
                        offerText = offerText,
                        xListingID = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams,
                    )
                )
            } else {
                // use suggestion fields and template
                val params = mapOf(offerFieldId to formattedPrice)
                // Example: fields {"price"} and a formatted price "₦5,000" yields params {"price"
                // to "₦5,000"}, which fills that field's slot in the template.
                val message = TemplateString(suggest.template).format(params)
                event(
                    ShowChatDialog(
                        advert = advert,
                        message = message.toString(),
                        offerText = null,
                        xListingID = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams,
                    )
                )
            }
        }
    }

    private fun onMoreSimilarClick() {
        // A missing tag becomes an empty string, and a missing region becomes 0 for the listing
        // link.
        advert?.longestTag.orEmpty().let { tag ->
            val tagSlug = RegexUtils.decodeSlug(tag)
            linkManager.makeAdsListing(
                categorySlug = advert?.categorySlug,
                tagsSlug = tagSlug,
                regionId = advert?.regionId ?: 0,
            ).let { uri ->
                AdvertsFragment.makePageRequest(uri.toString()).let(::OpenPage)
            }.also(::event)
        }
    }

    private fun onDownloadCvClick() {
        showLoading(Loading.BLOCKING)
        val filename = FileUtils.formNewFileName("$advertId")
        // Non-null assertion: if no download file can be created this throws before the request is
        // sent.
        val pdf = fileUtils.createFileForDownload(filename)!!
        // The loading indicator is cleared in the callback for both outcomes; only Status.S_OK
        // opens the PDF.
        api.downloadCV(advertId, FileDestination(pdf)) { _, status ->
            showLoading(Loading.NONE)
            when (status) {
                Status.S_OK -> event(OpenPdf(pdf))
                else -> showMessage(R.string.bad_request)
            }
        }
    }

    private fun onDownloadInspectionReportClick() {
        event(
            ShowWebFragment(
                pageTitle = Text(R.string.report),
                pageUrl = advert?.inspectionReportUrl ?: return,
            )
        )
    }

    private fun onChangePhoneClick() {
        event(ShowPhoneNumbersFragment)
    }

    private fun onDamagePhotoClick() {
        val photos: List<AdFeatureImage> = advert?.features
            ?.find { it.style == "photos" }
            ?.items
            ?.firstOrNull()
            ?.images
            ?: emptyList()
        val urls = photos.map { it.url }
        // Damage photos come only from the first item of the first feature styled "photos"; with
        // none, an empty list is shown at the saved position.
        event(ShowGalleryFragment(urls, damagePhotoPosition))
    }

    private var damagePhotoPosition: Int = 0

    /**
     * Only the damage gallery type is handled; other result types are ignored.
     */
    fun onGalleryResult(type: String, position: Int) {
        when (type) {
            "TYPE_DAMAGES" -> {
                // Same rule as for the main gallery: only a changed damage photo position triggers
                // a rebuild.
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

    private fun onMediaClick(second: Boolean) {
        advert?.let { advert ->
            ShowAdvertGalleryFragment(
                advert = advert,
                position = if (second) mediaPosition.inc() else mediaPosition,
            )
        }?.run(::event)
    }

    private fun onPlayVideoClick() {
        advert?.video?.run {
            when (linkType) {
                "youtube" -> {
                    eventsManager.log(
                        ng.jiji.analytics.events.Event.YoutubeVideoLaunched("${id}_${this@AdvertViewModel.advertId}")
                    )
                    // The YouTube launch is logged even when the video id is null; only opening
                    // the player needs it.
                    id?.let { ShowYouTubeActivity(it).run(::event) }
                }

                "facebook" -> {
                    link?.let { ShowFacebookVideoActivity(it).run(::event) }
                }
            }
        }
    }

    fun onAdvertGalleryResult(action: String, isFav: Boolean, favCount: Int, position: Int) {
        when (action) {
            "ACTION_ADVERT_CALL" -> {
                if (checkAuthorized(UserAction.SHOW_PHONE)) {
                    // An advert without phone numbers shows nothing after the authorization check
                    // passes.
                    advert?.userPhones.orEmpty().let { phones ->
                        if (phones.isNotEmpty()) {
                            ShowContactSellerDialog(
                                phoneNumbers = phones,
                                isJobsCategory = topCategorySlug == "jobs",
                                userAvatar = userInfo?.userAvatarUrl.orEmpty(),
                                userName = userInfo?.userName.orEmpty(),
                                registeredSince = advert?.userRegistered.orEmpty(),
                                cpcCampaignParams = "",
                                advertCount = advertCount,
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

        // Gallery results always carry the latest favourite state, so it is copied into the advert
        // and the UI state whatever the action was.
        advert?.isFav = isFav
        advert?.favCount = favCount
        _uiState.update { it.copy(isFav = isFav, favCount = favCount) }

        // The list is rebuilt only when the gallery ended on a different media item, avoiding a
        // redraw when nothing moved.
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
            // Editing needs a seller id; without one no feedback screen opens.
            userId?.let { sellerId ->
                ShowLeaveFeedbackFragment(
                    sellerId = sellerId,
                    advertId = this@AdvertViewModel.advertId,
                    opinionId = opinionId,
                    userName = this@AdvertViewModel.userInfo?.userName
                ).run(::event)
            }
        }
    }

    private fun onOpinionLikeClick(opinionId: Long, isLiked: Boolean) {
        // Ignores taps while any load is running, so a second like cannot start before the first
        // response has updated the opinion.
        if (loading != Loading.NONE) return

        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            launch {
                showLoading(Loading.NON_BLOCKING)
                val request = mapOf("value" to if (isLiked) 1 else 0).toRequest()
                val response = jijiApi.opinionsLike(opinionId, request)
                showLoading(Loading.NONE)
                val result = handleErrors(
                    errorsHandler = { result ->
                        showMessage(R.string.bad_request)
                    },
                    exceptionHandler = { exception ->
                        showMessage(R.string.connection_error)
                    },
                    result = response,
                )
                if (result is NetworkResult.Success) {
                    // The opinion is changed locally only after the server accepts it; likesCount
                    // moves by one in the direction opposite to the current liked flag, then the
                    // flag flips.
                    if (result.result.isSuccess()) {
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
                // Runs on every outcome, including errors, so the list is redrawn from the current
                // opinion models.
                showItems()
            }
        }
    }

    private fun onOpinionReplyClick(id: Long) {
        if (checkAuthorized(UserAction.LEAVE_OPINION)) {
            SellerFeedbacksViewModel.ShowOpinionReplyDialog(id = id).run(::event)
        }
    }

}
