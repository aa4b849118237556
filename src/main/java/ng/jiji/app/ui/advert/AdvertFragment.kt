/*
 * Shows one advert's page as a list driven by AdvertViewModel and turns the view model's one-shot
 * events into navigation, dialogs, intents and hints. Data flows one way into the screen: uiState
 * fills the toolbar icons and the adapter's list, while events are dispatched in onEvent. User
 * input flows back through adapter actions, toolbar taps, dialog buttons and the fragment results
 * registered in initResults, and each path ends in a view model call. Scroll listeners are
 * attached in onResume and removed in onPause, where the exact scroll position is also handed to
 * the view model. The companion object builds the page requests that open this screen, either by
 * numeric advert id or by guid.
 */
package ng.jiji.app.ui.advert

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.style.ForegroundColorSpan
import android.util.Range
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import javax.inject.Inject
import ng.jiji.app.MainViewModel
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.databinding.DialogBottomAdvertAuctionPriceBinding
import ng.jiji.app.databinding.DialogBottomAdvertPriceHistoryBinding
import ng.jiji.app.databinding.DialogBottomAdvertPriceValuationBinding
import ng.jiji.app.databinding.DialogBottomTopMaxPriceBinding
import ng.jiji.app.databinding.FragmentAdvertBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.viewModel
import ng.jiji.app.pages.opinions.reply.ReplyDialogFragment
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationFragment
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.viewholder.AdvertsListingScrollListener
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.chat.ChatDialogFragment
import ng.jiji.app.ui.chat.ChatSuggestFieldsBottomDialogFragment
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.chat.setChildFragmentResultListener
import ng.jiji.app.ui.dialog.ContactSellerDialog
import ng.jiji.app.ui.dialog.MakeOfferDialog
import ng.jiji.app.ui.dialog.ReportAbuseDescriptionDialog
import ng.jiji.app.ui.dialog.ReportAbuseSentDialog
import ng.jiji.app.ui.dialog.ReportAbuseTypesDialog
import ng.jiji.app.ui.dialog.RequestCallbackDialog
import ng.jiji.app.ui.dialog.SelectCvDialog
import ng.jiji.app.ui.faq.FaqFragment
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.gallery.advert.AdvertGalleryFragment
import ng.jiji.app.ui.loan.AdvertLoanFragment
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.my_ads.discount.ad.DiscountFragment
import ng.jiji.app.ui.my_ads.discount.ads.DiscountAdsFragment
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.premium.services.PremiumServicesFragment
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment
import ng.jiji.app.ui.similar.SimilarFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.call
import ng.jiji.app.ui.util.ext.copyPhoneToClip
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.video.facebook.FacebookVideoActivity
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.ui.view.PopupDialog
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.app.views.fluentsnackbar.ISnackbarDelegate
import ng.jiji.app.views.image.AvatarImageView
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.exactPosition
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.fromHtml
import ng.jiji.utils.files.MimeType
import timber.log.Timber

/**
 * With the Hilt Gradle plugin, Hilt_AdvertFragment is generated to extend the base class named in
 * the annotation, and it injects fields such as gsonProvider when the fragment attaches.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertFragment : Hilt_AdvertFragment<AdvertViewModel>(R.layout.fragment_advert),
    ISnackbarDelegate {

    /**
     * Used only to turn models into JSON strings passed as page request arguments, with an
     * explicit class so Gson writes the declared type.
     */
    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * Obtained through the base fragment's viewModel() delegate; every user action on this screen
     * is forwarded to it.
     */
    override val viewModel: AdvertViewModel by viewModel()
    /**
     * Bound from the inflated fragment_advert layout with FragmentAdvertBinding::bind.
     */
    val binding: FragmentAdvertBinding by FragmentViewBindingProperty(FragmentAdvertBinding::bind)

    /**
     * Holds hint keys mapped to anchor views; anchors come from adapter rows and from showHint,
     * and any shown hint is dismissed in onPause.
     */
    private val hintsHelper = HintsHelper()

    override fun getStatusBarColorRes(): Int = R.color.background_content

    override val pageName: String get() = "Advert"

    /**
     * Analytics-style parameters carry only the id of the current request, and are null when there
     * is no request.
     */
    override val pageParameters: Map<String, Any?>? get() {
        return request?.let { mapOf("id" to it.id) }
    }

    /**
     * Empty, so the toolbar text is decided in onInitData from uiState.title or the referral.
     */
    override fun getTitle(): String = ""

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    /**
     * Lifts snackbars by the bottom menu height so they sit above the bottom bar, which this page
     * keeps visible.
     */
    override fun getSnackbarBottomOffset(): Int =
        resources.getDimensionPixelSize(R.dimen.default_menu_height)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment result stored under this key while no listener was registered would be
        // delivered as soon as initResults registers one; clearing it here keeps a stale phone
        // confirmation from reaching the view model when the fragment is created again.
        clearFragmentResult("PHONE_CONFIRM_FRAGMENT")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listeners are registered here, after the base class has set up the view.
        initResults()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are added on every resume and all removed in onPause, so they never stack up
        // across pause and resume cycles.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
        binding.rvList.addOnScrollListener(visibleRangeListener)
        binding.rvList.addOnScrollListener(stopScrollListener)
    }

    override fun onPause() {
        // Any visible hint balloon is closed before the page leaves the foreground.
        hintsHelper.dismiss()
        // The position and offset are stored in the view model before the listeners are cleared,
        // so the value survives a destroyed view.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        // clearOnScrollListeners removes every listener on the list, not only the four added in
        // onResume.
        binding.rvList.clearOnScrollListeners()
        super.onPause()
    }

    override fun onDestroyView() {
        // The view model is told before super runs, and this happens on every view destruction,
        // including moving to another page.
        viewModel.onNavigateToNextPage()
        super.onDestroyView()
    }

    override fun onInitView(view: View) {
        binding.ivFavorite.setOnClick { viewModel.onFavoriteClick() }
        binding.ivShare.setOnClick { viewModel.onShareClick() }
        binding.ivMore.setOnClick { viewModel.onToolbarMoreClick() }

        with(binding.rvList) {
            // Item layouts handed to FrameItemDecoration together with the divider colour; other
            // layouts are not in the list.
            val types = listOf(
                R.layout.item_advert_grid,
                R.layout.item_advert_grid_no_image,
                R.layout.item_advert_list,
                R.layout.item_advert_list_no_image,
                R.layout.item_advert_list_special,
                R.layout.item_admob_ad,
            )

            val lineColor = ContextCompat.getColor(requireContext(), R.color.divider)
            addItemDecoration(FrameItemDecoration(lineColor, types))
            // Starts with one span; setSpanCount at the end of this block replaces it with the
            // column count for the current configuration.
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            // Adapter callbacks forward actions, banner failures and watched sponsored ads to the
            // view model, show the loan hint balloon, and register or drop hint anchors as rows
            // attach and detach.
            adapter = AdvertItemsAdapter(object : AdvertItemsAdapter.OnClickListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }

                override fun onAdTopBannerFailedToLoad() {
                    viewModel.onAdTopBannerFailedToLoad()
                }

                override fun onSponsoredAdWatched(item: SponsoredAdItem) {
                    viewModel.onSponsoredAdWatched(item)
                }

                override fun onShowEstimatedLoanPriceViewHint(view: View) {
                    // The tip sits centred on the anchor (arrow at 0.5f), is tied to
                    // viewLifecycleOwner so it goes with the view, and fades out by itself after
                    // 3000 ms.
                    val balloon = Balloon.Builder(context)
                        .setWidth(175)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setText(getString(R.string.estimated_monthly_payment_toast_text))
                        .setTextColorResource(R.color.text_primary)
                        .setTextSize(12f)
                        .setElevation(3)
                        .setArrowElevation(3)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowPosition(0.5f)
                        .setPadding(8)
                        .setCornerRadius(8f)
                        .setBackgroundColorResource(R.color.background_content)
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .setLifecycleOwner(viewLifecycleOwner)
                        .setAutoDismissDuration(3000)
                        .build()
                    balloon.showAlignTop(view)
                }

                override fun onHintViewAttached(hint: String, view: View) {
                    // A row's view becomes a hint anchor only while the row is attached; detaching
                    // removes it, so the helper does not keep a recycled view for that key.
                    hintsHelper.addHintView(hint, view)
                }

                override fun onHintViewDetached(hint: String) {
                    hintsHelper.removeHintView(hint)
                }
            })
            // Must run after the layout manager is assigned, because setSpanCount casts it to
            // StaggeredGridLayoutManager.
            setSpanCount()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observed with viewLifecycleOwner, so updates stop with the view and start again for a
        // new view; each state also replaces the whole adapter list.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val title = uiState.title
            // An empty title falls back to a label chosen by referral; for example referral "fav"
            // is uppercased to "FAV" and the toolbar shows the saved string.
            setTitle(if (title.isEmpty()) getTitle(uiState.referral) else title.toString())

            // The count shows only on another user's ad with at least one save; favCount 0 hides
            // it, though its text is still set to "0".
            binding.tvFavoriteCount.isVisible = uiState.isUserAd == false && uiState.favCount > 0
            binding.tvFavoriteCount.text = uiState.favCount.toString()

            // Favourite and more icons are shown for other users' ads, and share only for the
            // user's own ad.
            binding.ivFavorite.isVisible = uiState.isUserAd == false
            binding.ivShare.isVisible = uiState.isUserAd == true
            binding.ivMore.isVisible = uiState.isUserAd == false

            with(binding) {
                // Tint and icon follow isFavorite together: primary50 and a filled bookmark when
                // saved, text_primary and an outline otherwise.
                ivFavorite.imageTintList = requireContext().getColorStateListCompat(
                    if (uiState.isFavorite) R.color.primary50 else R.color.text_primary
                )
                ivFavorite.setImageResource(
                    if (uiState.isFavorite) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
                )
            }

            (binding.rvList.adapter as AdvertItemsAdapter).submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Events come from several view model classes; each branch matches one event type and any
        // other event is ignored. ShowChatDialog formats messageResId with message as its argument
        // when an id is present, otherwise it sends the raw message.
        when (event) {
            is AdvertViewModel.ShowItems -> {
                (binding.rvList.adapter as AdvertItemsAdapter).submitList(event.items)
            }
            is BaseViewModel.ScrollToPosition -> {
                // Applies a position and pixel offset pair, the same form as the exactPosition
                // value saved in onPause.
                binding.rvList.exactPosition = event.position to event.offset
            }
            is AdvertViewModel.ShowAdvertActionsDialog -> {
                // Opens the toolbar popup with the items the view model decided on.
                showAdvertActionsDialog(event.items)
            }
            is AdvertViewModel.ShowAdvertGalleryFragment -> open(
                AdvertGalleryFragment.makePageRequest(
                    advertJson = event.advert?.let { advert ->
                        gsonProvider.gson.toJson(
                            advert,
                            AdvertResponse.Advert::class.java
                        )
                    },
                    position = event.position
                )
            )
            is AdvertViewModel.ShowGalleryFragment -> open(
                GalleryFragment.makePageRequest(
                    type = "TYPE_DAMAGES",
                    imagesJson = event.images
                        ?.let { gsonProvider.gson.toJson(it, List::class.java) }.orEmpty(),
                    position = event.position
                )
            )
            is AdvertViewModel.OpenCallPanel -> {
                // call returns false when nothing on the device can place the call, and a 2000 ms
                // message explains that instead.
                val activity: FragmentActivity = requireActivity()
                if (!activity.call(event.phone)) {
                    showInstantMessage(2000, R.string.no_app_for_calls)
                }
            }
            is AdvertViewModel.ShowPriceValuationDialog -> showPriceValuationDialog(
                advertTitle = event.advertTitle,
                priceValuation = event.priceValuation,
                lowPrice = event.lowPrice,
                isFav = event.isFav,
                hasProfile = event.hasProfile
            )
            is AdvertViewModel.ShowPriceHistoryDialog -> showPriceHistoryDialog(
                advertTitle = event.advertTitle,
                priceHistory = event.priceHistory,
                following = event.following,
                hasProfile = event.hasProfile
            )
            is AdvertViewModel.ShowMarkUnavailableDialog -> showMarkUnavailableDialog(event.image)
            is AdvertViewModel.ShowReportAbuseDialog -> ReportAbuseTypesDialog.show(
                childFragmentManager,
                event.abuseTypes,
                event.reportAdvert,
                event.advertTitle
            )
            is AdvertViewModel.ShowReportAbuseDescriptionDialog -> ReportAbuseDescriptionDialog.show(
                childFragmentManager,
                event.abuseType,
                event.reportAdvert,
                event.description,
                event.error
            )
            is AdvertViewModel.ShowSellerReportSentDialog -> ReportAbuseSentDialog.show(
                childFragmentManager
            )
            is SellerFeedbacksViewModel.ShowOpinionReplyDialog -> showOpinionReplyDialog(event.opinionId)
            is AdvertViewModel.ShowMakeOfferDialog -> showMakeOfferDialog(
                event.price,
                event.minPrice,
                event.maxPrice
            )
            is ChatViewModel.ShowQuickMessageFieldsForm -> ChatSuggestFieldsBottomDialogFragment.show(
                childFragmentManager,
                event.suggest
            )
            is AdvertViewModel.ShowChatDialog ->
                ChatDialogFragment.getInstance(
                    event.advert,
                    event.messageResId?.let { getString(it, event.message) } ?: event.message,
                    event.listingId,
                    event.cpcCampaignParams,
                    event.eventParams
                ).show(childFragmentManager, ChatDialogFragment::class.java.canonicalName)
            is AdvertViewModel.OpenWhatsApp -> openWhatsApp(event.whatsappUrl)
            is MyAdsViewModel.ShowConfirmTopAdDialog -> showConfirmTopAdDialog(
                event.advert,
                event.topCount
            )
            is AdvertViewModel.ShowConfirmCloseAdDialog -> showConfirmCloseAdDialog(event.advert)
            is MyAdsViewModel.ShowConfirmPostInspectionAdDialog -> showConfirmPostInspectionAdDialog(
                event.advert
            )
            is MyAdsViewModel.ShowTopAndPublishDialog -> showTopAdDialog(
                event.advertId,
                R.drawable.im_top_need,
                getString(R.string.my_ads_top_and_publish_title),
                getString(R.string.my_ads_top_and_publish_message),
                getString(R.string.my_ads_top_and_publish),
                getString(R.string.cancel)
            )
            is MyAdsViewModel.ShowUseTopDialog -> showTopAdDialog(
                event.advertId,
                R.drawable.im_top_ad,
                getString(R.string.my_ads_get_top_title),
                getString(R.string.my_ads_get_top_message),
                getString(R.string.my_ads_get_top),
                getString(R.string.cancel)
            )
            is MyAdsViewModel.ShowReactivateAndTopDialog -> showTopAdDialog(
                event.advertId,
                R.drawable.im_top_reactivate,
                getString(R.string.my_ads_reactivate_ad),
                getString(R.string.my_ads_reactivate_and_top_message),
                getString(R.string.my_ads_reactivate_and_top),
                getString(R.string.cancel)
            )
            is MyAdsViewModel.ShowRenewAndTopDialog -> showTopAdDialog(
                event.advertId,
                R.drawable.im_top_renew,
                getString(R.string.my_ads_renew_ad),
                getString(R.string.my_ads_renew_and_top_message),
                getString(R.string.my_ads_renew_and_top),
                getString(R.string.cancel)
            )
            is AdvertViewModel.ShowChooseCvDialog -> showChooseCvDialog(
                event.idToTitleMap
            )
            is AdvertViewModel.OpenPdf -> openPdf(event.pdfFile)
            is AdvertViewModel.ShowRequestCallbackDialog -> showRequestCallbackDialog(
                event.name,
                event.phone
            )
            is AdvertViewModel.UpdatePreviousSaved -> updatePreviousSaved()
            is AdvertViewModel.ShowFeedbackReportDialog -> showFeedbackReportDialog(event.opinion)
            is SavedViewModel.ShowSimilarFragment -> {
                // Similar ads and the profile open through the router with animation and
                // NavigationParams.REPLACE, while most other branches use open; with no router
                // nothing happens.
                router?.openWithAnim(
                    SimilarFragment.makePageRequest(
                        title = event.advertTitle,
                        advertId = event.advertId,
                    ), NavigationParams.REPLACE()
                )
            }
            is MainViewModel.ShowProfileFragment -> {
                // Same replace navigation, to the user's profile.
                router?.openWithAnim(ProfileFragment.makePageRequest(), NavigationParams.REPLACE())
            }
            is AdvertViewModel.ShowAdvertLoanFragment -> open(
                AdvertLoanFragment.makeAdvertLoan(advertId = event.advertId)
            )
            is AdvertsViewModel.ShowAgeConfirmation -> open(AdultConfirmationFragment.makePageRequest())
            is AdvertViewModel.ShowConfirmPhoneDialog -> showPhoneConfirmDialog(event.phone)
            is MyAdsViewModel.ShowAdOffersLoanDialog -> showAdOffersLoanDialog()
            is AdvertViewModel.ShowContactSellerDialog -> ContactSellerDialog.show(this, event)
            is AdvertViewModel.CopyPhone -> requireContext().copyPhoneToClip(event.phone) {
                // Shown from the callback passed to copyPhoneToClip, after the number is on the
                // clipboard.
                showInstantMessage(1000, R.string.phone_number_copied)
            }
            is MyAdsViewModel.ShowDiscountFragment -> open(
                DiscountFragment.makePageRequest(
                    advertStr = event.advert?.let {
                        // A null advert becomes an empty string through orEmpty, so
                        // DiscountFragment receives "" rather than null.
                        gsonProvider.gson.toJson(it, AdvertResponse.Advert::class.java)
                    }.orEmpty(),
                    advertDiscountInfoStr = event.advertDiscountInfo?.let {
                        // The discount info follows the same rule: serialised with its declared
                        // class, or "" when missing.
                        gsonProvider.gson.toJson(
                            it,
                            ProfileInfoResponse.AdvertDiscountInfo::class.java
                        )
                    }.orEmpty(),
                    percent = event.percent,
                    startDate = event.startDate,
                    duration = event.duration
                )
            )
            is MyAdsViewModel.ShowDiscountAdsFragment -> open(
                DiscountAdsFragment.makePageRequest(
                    discountStr = event.discount?.let {
                        // Only the discount object is passed on; a null discount gives "".
                        gsonProvider.gson.toJson(it, SaveDiscountRequest.Discount::class.java)
                    }.orEmpty()
                )
            )
            is AdvertViewModel.ShowLoanSubmitSuccessDialog -> showLoanSubmitSuccessDialog(event.phone)
            is MyAdsViewModel.ShowConfirmLoseDiscountDialog -> showConfirmLoseDiscountDialog(event.advertId)
            is MyAdsViewModel.ShowEditAdFragment -> open(
                PostAdFragment.makeEditPageRequest(
                    advertId = event.advertId
                )
            )
            is AdvertViewModel.ShowAuctionPriceDialog -> showAuctionPriceDialog(
                event.auctionPrice,
                event.auctionEnabled
            )
            is AdvertViewModel.ShowRequestHelpSentDialog -> showRequestHelpSentDialog()
            is SavedViewModel.ShowAuctionsFragment -> open(AuctionsFragment.makePageRequest())
            is AdvertViewModel.ShowHomeFragment -> {
                // The home request is built by RequestBuilder and opened like any other page.
                val request = RequestBuilder.makeHome()
                open(request)
            }
            is AdvertViewModel.ShowPostAdFragment -> open(PostAdFragment.makePageRequest(event.categoryId))
            is AdvertViewModel.ShowPostCvFragment -> open(PostAdFragment.makeCVPageRequest(jobId = event.jobId))
            is AdvertViewModel.ShowPhoneNumbersFragment -> open(PhoneNumbersFragment.makePageRequest())
            is FollowersViewModel.ShowSellerFragment -> open(SellerFragment.makePageRequest(event.userId))
            is ProSalesViewModel.ShowFaqFragment -> open(FaqFragment.makePageRequest(event.faqId))
            is AdvertViewModel.ShowHint -> showHint(event.hint)
            is BaseViewModel.ShowYouTubeActivity -> YouTubeActivity.start(requireContext(), event.videoId)
            is BaseViewModel.ShowFacebookVideoActivity -> FacebookVideoActivity.start(requireContext(), event.videoUrl)
            is MyAdsViewModel.ShowTopMaxPriceDialog -> showTopMaxPriceDialog(event.price, event.advertId)
            is PhoneNumbersViewModel.ShowAddPhoneNumberFragment -> open(
                PhoneAddFragment.makePageRequest()
            )
            is AdvertViewModel.ShowSellerFeedbacksFragment -> open(
                SellerFeedbacksFragment.makePageRequest(
                    userGuid = event.userGuid,
                    userId = event.userId,
                    userName = event.userName,
                    advertId = event.advertId
                )
            )
            is AdvertViewModel.ShowLeaveFeedbackFragment -> open(
                LeaveFeedbackFragment.makePageRequest(
                    sellerId = event.sellerId,
                    advertId = event.advertId,
                    opinionId = event.opinionId,
                    sellerName = event.sellerName
                )
            )
            is ChatViewModel.ShowGalleryFragment -> open(
                GalleryFragment.makePageRequest(
                    type = "",
                    imagesJson = event.images
                        ?.let { gsonProvider.gson.toJson(it, List::class.java) }.orEmpty(),
                    position = event.position
                )
            )
            is MyAdsViewModel.ShowPremiumServicesFragment -> open(
                PremiumServicesFragment.makePageRequest(
                    origin = event.origin,
                    advertId = event.advertId,
                    redirectRequest = event.redirect
                )
            )
        }
    }

    /**
     * For the two known keys the anchor is registered here; any other key relies on an anchor the
     * adapter already registered through onHintViewAttached.
     */
    private fun showHint(hint: String) {
        when (hint) {
            "hint_advert_fav" -> {
                hintsHelper.addHintView(hint, binding.ivFavorite)
            }
            "hint_tab_fav" -> {
                // If the bottom bar or its Saved tab view is missing, nothing is registered for
                // this key before showHint runs.
                callbacks()?.bottomBar()?.getTabView(BottomTab.Saved)?.let {
                    hintsHelper.addHintView(hint, it)
                }
            }
        }
        // onHintShown is called from the helper's callback.
        hintsHelper.showHint(requireActivity(), hint) { viewModel.onHintShown(hint) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Column count depends on configuration, so it is recomputed and pushed to the view model
        // before the view model hears of the change.
        setSpanCount()
        viewModel.onConfigurationChanged()
    }

    private fun getTitle(referral: String): String {
        // Locale.ROOT keeps the uppercase form independent of the device language; unknown
        // referrals, including the default "", fall back to the back label.
        val titleResId = when (referral.uppercase(Locale.ROOT)) {
            "SEARCH" -> R.string.search_results
            "MY_ADS" -> R.string.my_ads
            "FAV" -> R.string.saved
            "TRENDING" -> R.string.home_page
            "LANDING" -> R.string.landing_page
            "DYNAMIC" -> R.string.hot_deals
            "SIMILAR" -> R.string.previous_ad
            else -> R.string.back
        }
        return requireContext().getString(titleResId)
    }

    private fun setSpanCount() {
        // The same count goes to the layout manager and to the view model, so items are prepared
        // for the columns actually shown.
        val spanCount = getColumnCount()
        (binding.rvList.layoutManager as StaggeredGridLayoutManager).spanCount = spanCount
        viewModel.setMaxAdvertsColumnCount(spanCount)
    }

    /**
     * The androidx setFragmentResultListener listens on parentFragmentManager, while dialogs shown
     * on childFragmentManager report through setChildFragmentResultListener; each key here must
     * match the one its sender uses.
     */
    private fun initResults() {
        // Both the suggestion and the filled values are required; if either is missing the
        // listener returns without calling the view model.
        setChildFragmentResultListener("ChatSuggestFieldsBottomDialogFragment") { _, bundle ->
            val suggest: ChatSuggest =
                bundle.parcelableCompat<ChatSuggest>("RESULT_SUGGEST")
                    ?: return@setChildFragmentResultListener
            val values: FormValues =
                bundle.parcelableCompat<FormValues>("RESULT_VALUES")
                    ?: return@setChildFragmentResultListener
            viewModel.onQuickMessageFormFilled(suggest, values, getString(R.string.currency_symbol))
        }
        // First step of a report: a chosen type opens the description dialog with the same
        // reportAdvert flag, and no type means nothing happens.
        setChildFragmentResultListener("REPORT_ABUSE_TYPES_DIALOG") { _, bundle ->
            val abuseType: AbuseTypesResponse.AbuseType? =
                bundle.parcelableCompat<AbuseTypesResponse.AbuseType>("RESULT_SELECTED_ABUSE_TYPE")
            val reportAdvert: Boolean = bundle.getBoolean("ARG_REPORT_ADVERT", false)
            if (abuseType != null) {
                ReportAbuseDescriptionDialog.show(
                    childFragmentManager,
                    abuseType,
                    reportAdvert
                )
            }
        }
        // Second step: with a type present, the typed message, or "" when absent, goes to the view
        // model together with the flag.
        setChildFragmentResultListener("REPORT_ABUSE_DESCRIPTION_DIALOG") { _, bundle ->
            val abuseType: AbuseTypesResponse.AbuseType? =
                bundle.parcelableCompat<AbuseTypesResponse.AbuseType>("ARG_ABUSE_TYPE")
            val reportAdvert: Boolean = bundle.getBoolean("ARG_REPORT_ADVERT", false)
            val message: String = bundle.getString("ARG_MESSAGE").orEmpty()
            if (abuseType != null) {
                viewModel.onReportAbuseResult(abuseType, message, reportAdvert)
            }
        }
        setChildFragmentResultListener("REPORT_ABUSE_SENT_DIALOG") { _, bundle ->
            val isHideSellerAdsClicked: Boolean =
                bundle.getBoolean("ARG_HIDE_SELLER_CLICKED", false)
            val isBlockSellerClicked: Boolean =
                bundle.getBoolean("ARG_BLOCK_SELLER_CLICKED", false)
            // Hiding is checked first, so when both flags are true only
            // onHideSellerAdsClick(false) runs; blocking alone passes true.
            when {
                isHideSellerAdsClicked -> viewModel.onHideSellerAdsClick(false)
                isBlockSellerClicked -> viewModel.onHideSellerAdsClick(true)
            }
        }
        setChildFragmentResultListener("REPLY_DIALOG_FRAGMENT") { _, bundle ->
            val opinionId: Long = bundle.getLong("RESULT_OPINION_ID", 0L)
            val message: String = bundle.getString("RESULT_MESSAGE").orEmpty()
            val imageId: Long = bundle.getLong("RESULT_IMAGE_ID")
            // The id defaults to 0, so a result without a positive opinion id is dropped; imageId
            // reads as 0 when absent.
            if (opinionId > 0) {
                viewModel.onOpinionReplyCreateResult(opinionId, message, imageId)
            }
        }
        setChildFragmentResultListener("MAKE_OFFER_DIALOG") { _, bundle ->
            val price: String? = bundle.getString("RESULT_BID")
                ?.toLongOrNull()?.formatPrice(requireContext().getString(R.string.currency_symbol))
            // The bid string is parsed as a Long and formatted with the currency symbol; a missing
            // or non-numeric bid such as "12k" yields null and nothing is sent.
            if (price != null) {
                viewModel.onMakeOfferResult(price)
            }
        }
        setChildFragmentResultListener("SELECT_CV_DIALOG") { _, bundle ->
            val cvId: Long = bundle.getLong("RESULT_CV_ID", 0L)
            val applyToAll: Boolean = bundle.getBoolean("RESULT_APPLY", false)
            // Sent even when no CV id arrived, as 0 with applyToAll false.
            viewModel.onSelectCvResult(cvId, applyToAll)
        }
        setChildFragmentResultListener("REQUEST_CALLBACK_DIALOG") { _, bundle ->
            val name: String? = bundle.getString("RESULT_NAME", "")
            val phone: String? = bundle.getString("RESULT_PHONE", "")

            // The empty-string defaults are used when either key is absent from the bundle.
            viewModel.onConfirmRequestCallbackClick(name!!, phone!!)
        }
        // Listened on the parent manager, and only an explicit true success flag reaches the view
        // model.
        setFragmentResultListener("LOAN_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("LOAN_SUBMIT_SUCCESS", false)) {
                viewModel.onLoanSubmitSuccess()
            }
        }
        setChildFragmentResultListener("CONTACT_SELLER_DIALOG") { _, bundle ->
            val phone: String? = bundle.getString("RESULT_PHONE")
            val phoneCopy: String? = bundle.getString("RESULT_PHONE_COPY")
            // Phone and copy are handled on their own, so a bundle carrying both triggers both
            // calls.
            if (phone != null) {
                viewModel.onPhoneSelected(phone)
            }
            if (phoneCopy != null) {
                viewModel.onPhoneCopyClick(phoneCopy)
            }
        }
        setFragmentResultListener("ADULT_CONFIRMATION_FRAGMENT") { _, bundle ->
            if (bundle.getBoolean("ARG_ADULT_CONFIRMED")) {
                viewModel.onRefresh()
            } else {
                back()
            }
        }
        // Absent values arrive as "", false, 0 and position 0.
        setFragmentResultListener("ADVERT_GALLERY_FRAGMENT") { _, bundle ->
            viewModel.onAdvertGalleryResult(
                action = bundle.getString("RESULT_ACTION").orEmpty(),
                isFav = bundle.getBoolean("RESULT_IS_FAV"),
                favCount = bundle.getInt("RESULT_FAV_COUNT"),
                position = bundle.getInt("RESULT_POSITION", 0)
            )
        }
        setFragmentResultListener("DISCOUNT_FRAGMENT") { _, bundle ->
            val advertId = bundle.getLong("RESULT_ADVERT_ID", 0L)
            val percent: ProfileDiscountsResponse.Discount? =
                bundle.parcelableCompat<ProfileDiscountsResponse.Discount>("RESULT_DISCOUNT")
            val applyOtherAds = bundle.getBoolean("RESULT_APPLY_OTHER", false)
            // advertId 0, a null discount and false are passed on as they are when the keys are
            // missing.
            viewModel.onDiscountResult(advertId, percent, applyOtherAds)
        }
        setFragmentResultListener("PHONE_ADD_FRAGMENT") { _, bundle ->
            val phone: String = bundle.getString("RESULT_PHONE").orEmpty()
            // Empty results are ignored, both here and for the confirm result below.
            if (phone.isNotEmpty()) {
                viewModel.onAddPhoneResult(phone)
            }
        }
        setFragmentResultListener("PHONE_CONFIRM_FRAGMENT") { _, bundle ->
            val phone: String = bundle.getString("RESULT_PHONE").orEmpty()
            if (phone.isNotEmpty()) {
                viewModel.onConfirmPhoneResult(phone)
            }
        }
        setFragmentResultListener("GALLERY_FRAGMENT") { _, bundle ->
            val typeName: String = bundle.getString("RESULT_TYPE").orEmpty()
            val position: Int = bundle.getInt("RESULT_POSITION", 0)
            // Type name and position go to the view model even when empty or 0.
            viewModel.onGalleryResult(typeName, position)
        }
        setFragmentResultListener("SELLER_FEEDBACKS_FRAGMENT") { _, data ->
            val hasUpdate: Boolean = data.getBoolean("RESULT_UPDATED")
            // A missing flag is read as false and still reported.
            viewModel.onSellerFeedbacksResult(hasUpdate)
        }
    }

    /**
     * Asks the view model for the next page whenever LoadMoreScrollListener triggers.
     */
    private val loadMoreScrollListener: LoadMoreScrollListener =
        object : LoadMoreScrollListener(true) {
            override fun onLoadMore() = viewModel.onLoadMore()
        }

    /**
     * Scrolling up calls show(false) on the bottom bar and scrolling down calls show(true).
     */
    private val upDownScrollListener: UpDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() {
            callbacks?.bottomBar()?.show(false)
        }

        override fun onScrolledDown() {
            callbacks?.bottomBar()?.show(true)
        }
    }

    private val visibleRangeListener: AdvertsListingScrollListener =
        object : AdvertsListingScrollListener() {
            override fun onVisibleItemsChanged(
                range: Range<Int>,
                scrollControlledByUser: Boolean
            ) {
                // Forwards the visible item range and whether the user drove the scroll.
                viewModel.onVisibleItemsChanged(visibleRange = range, scrollControlledByUser = scrollControlledByUser)
            }
        }

    private val stopScrollListener: RecyclerView.OnScrollListener = object : StopScrollListener() {
        override fun onStopScroll() {
            // Once scrolling stops, the helper collects hints whose anchors are ready and hands
            // them to onReadyHintViews.
            hintsHelper.findReadyShowHints(viewModel::onReadyHintViews)
        }
    }

    private fun showAdvertActionsDialog(items: List<AdvertToolbarItem>) {
        // The popup is anchored on the more icon; FollowSeller and UnfollowSeller call the same
        // handler, and HideAds passes hideContent false.
        PopupDialog(requireContext(), items) { item ->
            when (item) {
                AdvertToolbarItem.Share -> viewModel.onShareClick()
                AdvertToolbarItem.FollowSeller -> viewModel.onFollowSellerClick()
                AdvertToolbarItem.UnfollowSeller -> viewModel.onFollowSellerClick()
                AdvertToolbarItem.HideAd -> viewModel.onHideAdClick()
                AdvertToolbarItem.HideAds -> viewModel.onHideSellerAdsClick(hideContent = false)
                AdvertToolbarItem.ReportAbuse -> viewModel.onReportSellerClick()
            }
        }.show(binding.ivMore)
    }

    private fun showPriceValuationDialog(
        advertTitle: String,
        priceValuation: AdvertResponse.Advert.PriceValuation,
        lowPrice: Boolean,
        isFav: Boolean,
        hasProfile: Boolean
    ) {
        // Builds the valuation sheet: trend label, title with the advert name, price range, and
        // buttons for showing ads, making an offer and following the price.
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_advert_price_valuation, true)
            .withBinding(DialogBottomAdvertPriceValuationBinding::bind) { binding, dialog ->
                binding.tvPriceValuationTrend.text = priceValuation.label
                // The trend label turns primary50 only for low prices; otherwise it keeps the
                // layout colour.
                if (lowPrice) binding.tvPriceValuationTrend.setTextColorRes(R.color.primary50)
                binding.tvPriceValuationTitle.text =
                    getString(R.string.ad_price_valuation, advertTitle)
                binding.tvPriceRange.text =
                    getString(R.string.ad_price_range, priceValuation.value)
                binding.ivClose.setOnClick { dialog.dismiss() }
                binding.bShowAds.setOnClick {
                    // Each action button calls the view model first and then closes the sheet.
                    viewModel.onShowAdsClick()
                    dialog.dismiss()
                }
                binding.bMakeAnOffer.setOnClick {
                    viewModel.onMakeOfferClick("price_valuation")
                    dialog.dismiss()
                }

                // Local state captured by the click lambda lets the button flip without a new
                // event; it starts from isFav.
                var isFollowing = isFav
                with(binding.bFollowPrice) {
                    setText(if (isFollowing) R.string.following_price else R.string.follow_price)
                    setIconResource(if (isFollowing) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                }
                binding.bFollowPrice.setOnClick {
                    viewModel.onFavoriteClick()
                    // The label flips only with a profile; without one the tap still reaches the
                    // view model but the button keeps its text. Example: isFav false and
                    // hasProfile true, one tap shows following_price with a filled bookmark.
                    if (hasProfile) {
                        isFollowing = !isFollowing
                        with(binding.bFollowPrice) {
                            setText(if (isFollowing) R.string.following_price else R.string.follow_price)
                            setIconResource(if (isFollowing) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                        }
                    }
                }
            }
            .show()
    }

    private fun showPriceHistoryDialog(
        advertTitle: String,
        priceHistory: List<PriceHistoryResponse.Price>,
        following: Boolean,
        hasProfile: Boolean
    ) {
        SmallDialogs
            .Builder(requireContext(), R.layout.dialog_bottom_advert_price_history, true)
            .withBinding(DialogBottomAdvertPriceHistoryBinding::bind) { binding, dialog ->
                binding.tvPriceHistory.text = requireContext()
                    .getString(R.string.ad_price_history_for, advertTitle)
                // The chart receives a mutable copy of the price list.
                binding.vChart.setData(priceHistory.toMutableList())
                // Unlike the valuation sheet, this button leaves the sheet open after calling the
                // view model.
                binding.bMakeAnOffer.setOnClick {
                    viewModel.onMakeOfferClick("price_history")
                }

                // The first look uses the parameter, and later taps flip the local copy, again
                // only when hasProfile is true.
                var isFollowing = following
                with(binding.bFollowPrice) {
                    setText(if (following) R.string.following_price else R.string.follow_price)
                    setIconResource(if (following) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                }
                binding.bFollowPrice.setOnClick {
                    viewModel.onFavoriteClick()
                    if (hasProfile) {
                        isFollowing = !isFollowing
                        with(binding.bFollowPrice) {
                            setText(if (isFollowing) R.string.following_price else R.string.follow_price)
                            setIconResource(if (isFollowing) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                        }
                    }
                }

                binding.ivClose.setOnClick { dialog.dismiss() }
            }
            .show()
    }

    private fun showAdOffersLoanDialog() {
        // Information sheet whose button callback does nothing for either button.
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_my_ads_ad_offers_loan, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.mbGotIt)) {}
            .show()
    }

    /**
     * An empty phone means no number yet, so title, message, button label and action all switch to
     * adding one; otherwise the given number is confirmed.
     */
    private fun showPhoneConfirmDialog(phone: String) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_advert_phone_action, true)
            .withLabel(
                R.id.tvTitle, if (phone.isEmpty())
                    R.string.advert_add_phone_dialog_title
                else
                    R.string.advert_confirm_phone_dialog_title
            )
            .withLabel(
                R.id.tvMessage, if (phone.isEmpty())
                    R.string.advert_add_phone_dialog_message
                else
                    R.string.advert_confirm_phone_dialog_message
            )
            .withLabel(
                R.id.mbAction, if (phone.isEmpty())
                    R.string.add_my_phone_number
                else
                    R.string.confirm_my_phone_number
            )
            .withButtons(intArrayOf(R.id.ivClose, R.id.mbAction)) { view ->
                if (view.id == R.id.mbAction) {
                    // Add or confirm opens a full page, whose result comes back through the
                    // PHONE_ADD_FRAGMENT or PHONE_CONFIRM_FRAGMENT listener.
                    if (phone.isEmpty())
                        open(PhoneAddFragment.makePageRequest())
                    else
                        open(PhoneConfirmFragment.makePageRequest(phone))
                }
            }
            .show()
    }

    private fun showConfirmTopAdDialog(advert: AdvertResponse.Advert, topCount: Int) {
        // Example: topCount 3 formats n_tops with 3, while 1, 0 or a negative count all use
        // one_top.
        val tops = if (topCount > 1) getString(R.string.n_tops, topCount) else getString(R.string.one_top)
        showTopAdDialog(
            adId = advert.id,
            iconRes = R.drawable.im_top_use,
            title = getString(R.string.my_ads_use_top_title),
            message = getString(R.string.my_ads_use_tops_on_ad, tops, advert.title),
            positive = getString(R.string.my_ads_use_tops, tops),
            negative = getString(R.string.i_changed_my_mind)
        )
    }

    private fun showMarkUnavailableDialog(image: String?) {
        // The advert image is loaded as an avatar without cross-fade.
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_advert_unavailable, true)
            .setupView(R.id.ivImage, AvatarImageView::class.java) { vAdvertImage ->
                vAdvertImage.loadImage(
                    url = image,
                    config = ImageLoadConfig.avatar().crossFade(false),
                )
            }
            .withButtons(intArrayOf(R.id.bCancel, R.id.bConfirm)) { vBtn ->
                if (vBtn.id == R.id.bConfirm) {
                    // Only bConfirm reaches the view model; bCancel does nothing in the callback.
                    viewModel.onMarkUnavailableConfirmClick()
                }
            }
            .show()
    }

    private fun showOpinionReplyDialog(opinionId: Long) {
        // The opinion id goes in under RESULT_OPINION_ID, the same key the REPLY_DIALOG_FRAGMENT
        // listener reads.
        ReplyDialogFragment()
            .apply { arguments = bundleOf("RESULT_OPINION_ID" to opinionId) }
            .show(childFragmentManager, ReplyDialogFragment::class.java.canonicalName)
    }

    private fun showMakeOfferDialog(price: Long?, minPrice: Long?, maxPrice: Long?) {
        // Prices may be null and are stored as they are; the tag equals the MAKE_OFFER_DIALOG
        // result key.
        MakeOfferDialog().apply {
            arguments = bundleOf(
                "ARG_PRICE" to price,
                "ARG_MIN_PRICE" to minPrice,
                "ARG_MAX_PRICE" to maxPrice
            )
        }.show(childFragmentManager, "MAKE_OFFER_DIALOG")
    }

    private fun openWhatsApp(whatsappUrl: String) {
        try {
            // ACTION_VIEW on the URL lets the system pick a handler; any exception, including no
            // handler, shows a 1000 ms message and is logged at debug level.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = whatsappUrl.toUri()
            startActivity(intent)
        } catch (e: Exception) {
            showInstantMessage(1000, R.string.link_cannot_be_opened)
            Timber.d(e)
        }
    }

    private fun showAuctionPriceDialog(auctionPrice: String, auctionEnabled: Boolean) {
        // The title appends the price in primary50 after a space; spaces in the price become
        // non-breaking so it stays on one line, and fromHtml parses its markup.
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_advert_auction_price, true)
            .withBinding(DialogBottomAdvertAuctionPriceBinding::bind) { binding, _ ->
                binding.tvTitle.text = Truss()
                    .append(getString(R.string.ad_car45_title))
                    .appendSpace()
                    .pushSpan(ForegroundColorSpan(requireContext().getColorCompat(R.color.primary50)))
                    .append(auctionPrice.replace(" ", "\u00A0").fromHtml())
                    .popSpan()
                    .build()
                binding.tvMessage.text = getString(
                    if (auctionEnabled) R.string.ad_car45_go_message else R.string.ad_car45_get_access_message
                )
                // Exactly one of the two buttons is visible: get access when the auction is off,
                // the auction button when it is on.
                binding.bAuctionGetAccess.isGone = auctionEnabled
                binding.bAuction.isGone = !auctionEnabled
            }
            .withButtons(
                intArrayOf(R.id.ivClose, R.id.bAuctionGetAccess, R.id.bAuction)
            ) { view ->
                if (view.id == R.id.bAuctionGetAccess) {
                    // Close falls through both checks and calls nothing.
                    viewModel.onAuctionGetAccessClick()
                } else if (view.id == R.id.bAuction) {
                    viewModel.onAuctionClick()
                }
            }
            .show()
    }

    private fun showRequestHelpSentDialog() {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_advert_request_help_sent, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bGotIt)) {}
            .show()
    }

    private fun showTopAdDialog(
        adId: Long,
        @DrawableRes iconRes: Int,
        title: String,
        message: String,
        positive: String,
        negative: String
    ) {
        // One layout serves every top-ad variant; icon and texts arrive as arguments, so the four
        // top dialogs in onEvent differ only in these values.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_top_ad, true)
            .setupView(R.id.confirm_top_iv_image, AppCompatImageView::class.java) { view ->
                view.setImageResource(iconRes)
            }
            .setupView(R.id.confirm_top_tv_title, TextView::class.java) { view ->
                view.text = title
            }
            .setupView(R.id.confirm_top_tv_message, TextView::class.java) { view ->
                view.text = message
            }
            .setupView(R.id.confirm_top_ad_b_yes, MaterialButton::class.java) { view ->
                view.text = positive
            }
            .setupView(R.id.confirm_top_ad_b_cancel, MaterialButton::class.java) { view ->
                view.text = negative
            }
            .withButtons(intArrayOf(
                R.id.confirm_top_iv_close,
                R.id.confirm_top_ad_b_yes,
                R.id.confirm_top_ad_b_cancel
            )) { view ->
                if (view.id == R.id.confirm_top_ad_b_yes) {
                    // Only the positive button acts; close and cancel do nothing in the callback.
                    viewModel.onConfirmTopAdClick(adId)
                }
            }
            .show()
    }

    private fun showConfirmCloseAdDialog(advert: AdvertResponse.Advert) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_my_ads_close, true)
            .withButtons(
                intArrayOf(
                    R.id.my_ads_close_b_close_ad,
                    R.id.my_ads_close_b_cancel,
                    R.id.my_ads_close_iv_close
                )
            ) { view ->
                if (view.id == R.id.my_ads_close_b_close_ad) {
                    // Only the close-ad button reaches the view model with the advert.
                    viewModel.onConfirmCloseAdClick(advert)
                }
            }
            .show()
    }

    private fun showConfirmPostInspectionAdDialog(advert: AdvertResponse.Advert) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_my_ads_post_inspection_ad, true)
            .withButtons(
                intArrayOf(
                    R.id.confirm_post_inspection_ad_iv_close,
                    R.id.confirm_post_inspection_ad_b_yes,
                    R.id.confirm_post_inspection_ad_b_cancel
                )
            ) { view ->
                if (view.id == R.id.confirm_post_inspection_ad_b_yes) {
                    // Only the yes button reaches the view model.
                    viewModel.onConfirmPostInspectionAd(advert)
                }
            }
            .show()
    }

    private fun showChooseCvDialog(idToTitleMap: Map<Long, String>) {
        SelectCvDialog()
            .apply {
                // The id-to-title map goes under ARG_ABUSE_TYPES, and the tag matches the
                // SELECT_CV_DIALOG result key.
                arguments = bundleOf("ARG_ABUSE_TYPES" to idToTitleMap)
            }
            .show(childFragmentManager, "SELECT_CV_DIALOG")
    }

    private fun openPdf(pdfFile: File) {
        // Only ActivityNotFoundException is caught, which shows a 1000 ms no_app_for_pdf message.
        try {
            val launcher = SystemActivityLauncher()
            launcher.viewFile(this, MimeType.PDF, pdfFile.path)
        } catch (e: ActivityNotFoundException) {
            showInstantMessage(1000, R.string.no_app_for_pdf)
        }
    }

    private fun showRequestCallbackDialog(name: String, phone: String) {
        // Name and phone are handed to the dialog, and its tag matches the REQUEST_CALLBACK_DIALOG
        // result key.
        RequestCallbackDialog()
            .apply { arguments = bundleOf(
                "ARG_NAME" to name,
                "ARG_PHONE" to phone
            ) }
            .show(childFragmentManager, "REQUEST_CALLBACK_DIALOG")
    }

    private fun updatePreviousSaved() {
        // Only when the page to go back to uses fragment_saved is it marked able to fetch more;
        // backRequest is looked up again for the call.
        if (callbacks?.router?.backRequest()?.layout == R.layout.fragment_saved) {
            callbacks?.router?.backRequest()?.setCanFetchMore(true)
        }
    }

    private fun showFeedbackReportDialog(opinion: OpinionsResponse.Opinion) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_feedback_report, true)
            .withButtons(intArrayOf(
                R.id.llHideThisFeedback,
                R.id.llHideAllUserFeedbacks
            )) { view ->
                if (view.id == R.id.llHideThisFeedback) {
                    // Hides one feedback by its id, while the other row hides all by the author's
                    // user id.
                    viewModel.onHideFeedbackClick(opinion.id)
                } else if (view.id == R.id.llHideAllUserFeedbacks) {
                    viewModel.onHideUserFeedbacksClick(opinion.userId)
                }
            }
            .withLabel(
                R.id.tvHideAllUserFeedbacks,
                getString(R.string.feedback_hide_all_user_feedback, opinion.userName)
            )
            .show()
    }

    /**
     * Only bConfirm passes the advert id on; close and cancel do nothing in the callback.
     */
    private fun showConfirmLoseDiscountDialog(advertId: Long) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_my_ads_confirm_lose_discount, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bCancel, R.id.bConfirm)) { view ->
                if (view.id == R.id.bConfirm) {
                    viewModel.onConfirmLoseDiscountClick(advertId)
                }
            }
            .show()
    }

    private fun showLoanSubmitSuccessDialog(phone: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_loan_success, true)
            .withLabel(R.id.tMessage, getString(R.string.loan_success_message, phone))
            .withButtons(intArrayOf(R.id.bGotIt)) {
                // The single button shows a 2000 ms confirmation with the ok icon.
                showMessageWithIcon(2000, R.string.application_sent, R.drawable.ic_ok)
            }
            .show()
    }

    private fun showTopMaxPriceDialog(price: String, advertId: Long) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_top_max_price, true)
            .withBinding(DialogBottomTopMaxPriceBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }
                // The same price string fills both the title and the description.
                binding.tvTitle.text = getString(R.string.top_max_price_title, price)
                binding.tvDescription.text = getString(R.string.top_max_price_description, price)
                binding.bCancel.setOnClick { dialog.dismiss() }
                binding.bGet.setOnClick {
                    // Asks the view model for a suitable top and closes the sheet.
                    viewModel.onGetSuitableTopClick(advertId)
                    dialog.dismiss()
                }
            }
            .show()
    }

    companion object {
        /**
         * Argument keys written by the makePageRequest builders below.
         */
        const val ARG_ADVERT_ID = "ARG_ADVERT_ID"
        const val ARG_ADVERT_GUID = "ARG_ADVERT_GUID"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_REFERRAL = "ARG_REFERRAL"
        const val ARG_REFERRAL_POSITION = "ARG_REFERRAL_POSITION"
        const val ARG_X_LISTING_ID = "ARG_X_LISTING_ID"
        const val ARG_CPC_CAMPAIGN_PARAMS = "ARG_CPC_CAMPAIGN_PARAMS"
        const val ARG_EVENT_PARAMS = "ARG_EVENT_PARAMS"

        fun makePageRequest(
            ad: AdItem,
            toolbarTitle: String = "",
            referral: String = ""
        ): PageRequest {
            // Copies the id, list position, listing id, campaign params and event params from the
            // list item.
            return makePageRequest(
                advertId = ad.id,
                toolbarTitle = toolbarTitle,
                referral = referral,
                referralPosition = ad.listPosition,
                xListingId = ad.xListingID,
                cpcCampaignParams = ad.cpcCampaignParams(),
                eventParams = ad.eventParams
            )
        }

        fun makePageRequest(
            advertId: Long,
            toolbarTitle: String = "",
            referral: String = "",
            referralPosition: Int = -1,
            xListingId: String? = null,
            cpcCampaignParams: String? = null,
            eventParams: String? = null
        ): PageRequest = PageRequest(R.layout.fragment_advert).apply {
            // toInt keeps only the low 32 bits, so the request id equals advertId only up to
            // Int.MAX_VALUE; the full value travels as the ARG_ADVERT_ID string.
            id = advertId.toInt()
            addArgument(ARG_ADVERT_ID, advertId.toString())
            addArgument(ARG_TITLE, toolbarTitle)
            addArgument(ARG_REFERRAL, referral)
            // With no position the default -1 is stored as "-1".
            addArgument(ARG_REFERRAL_POSITION, referralPosition.toString())
            // Null listing, campaign and event values are passed to addArgument as they are.
            addArgument(ARG_X_LISTING_ID, xListingId)
            addArgument(ARG_CPC_CAMPAIGN_PARAMS, cpcCampaignParams)
            addArgument(ARG_EVENT_PARAMS, eventParams)
        }

        fun makePageRequest(
            advertGuid: String,
            referral: String = ""
        ): PageRequest = PageRequest(R.layout.fragment_advert).apply {
            // The guid form sets no numeric id, title, position or tracking arguments.
            addArgument(ARG_ADVERT_GUID, advertGuid)
            addArgument(ARG_REFERRAL, referral)
        }
    }
}

// Typed lookup on API 33+, checked cast on older versions; a value of another type yields null.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }
