/*
 * Shows a seller's page: a staggered grid of the seller's items, a toolbar with follow and more
 * buttons, and a bottom sheet with the seller's details. User input goes to SellerViewModel
 * through onAction and its specific handlers. The view model answers in two ways: the uiState
 * LiveData redraws the list and toolbar, and one-off events handled in onEvent open dialogs, other
 * pages, the dialer or the clipboard. Child dialogs send their answers back as fragment results
 * keyed by the names registered in initResults, and the report flow runs from the types dialog to
 * the description dialog to the sent dialog. Scroll listeners exist only between onResume and
 * onPause, and the list position is handed to the view model before the page is left.
 */
package ng.jiji.app.ui.seller

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Range
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.databinding.DialogBottomSellerDetailsBinding
import ng.jiji.app.databinding.FragmentSellerBinding
import ng.jiji.app.managers.adcontacts.AdItemReferral
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.viewholder.AdvertsListingScrollListener
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.dialog.ContactSellerDialog
import ng.jiji.app.ui.dialog.ReportAbuseDescriptionDialog
import ng.jiji.app.ui.dialog.ReportAbuseSentDialog
import ng.jiji.app.ui.dialog.ReportAbuseTypesDialog
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment
import ng.jiji.app.ui.followers.FollowersFragment
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.util.ext.call
import ng.jiji.app.ui.util.ext.copyPhoneToClip
import ng.jiji.app.ui.util.ext.copyTextToClip
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.PopupDialog
import ng.jiji.app.utils.loadImage
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition
import timber.log.Timber

@AndroidEntryPoint(BaseViewModelFragment::class)
class SellerFragment : Hilt_SellerFragment<SellerViewModel>(R.layout.fragment_seller) {

  companion object {
    /**
     * Argument keys for page requests: the first makePageRequest sets ARG_USER_ID and
     * ARG_NEW_ADS_FROM_DATE, and the second sets ARG_USER_GUID and ARG_USER_SHOP.
     */
    const val ARG_USER_ID = "ARG_USER_ID"
    const val ARG_NEW_ADS_FROM_DATE = "ARG_NEW_ADS_FROM_DATE"
    const val ARG_USER_GUID = "ARG_USER_GUID"
    const val ARG_USER_SHOP = "ARG_USER_SHOP"

    /**
     * Request keys passed to SingleSelectDialog and matched by the listeners in initResults; the
     * same string tells which dialog a result came from.
     */
    const val SELECT_CATEGORY_DIALOG = "SELECT_CATEGORY_DIALOG"
    const val SELECT_SORT_DIALOG = "SELECT_SORT_DIALOG"

    /**
     * Identifies the seller by numeric id, which is stored as a string; newAdsFromDate may be null
     * and is added unchanged.
     */
    fun makePageRequest(userId: Int, newAdsFromDate: String? = null): PageRequest {
      return PageRequest(R.layout.fragment_seller, true).apply {
        addArgument(ARG_USER_ID, userId.toString())
        addArgument(ARG_NEW_ADS_FROM_DATE, newAdsFromDate)
      }
    }

    /**
     * Identifies the seller by guid and/or shop instead of numeric id; both default to null and
     * are added as given.
     */
    fun makePageRequest(userGuid: String? = null, userShop: String? = null): PageRequest {
      return PageRequest(R.layout.fragment_seller, true).apply {
        addArgument(ARG_USER_GUID, userGuid)
        addArgument(ARG_USER_SHOP, userShop)
      }
    }
  }

  /**
   * Fetched from the activity's ViewModelProvider, so the view model outlives this fragment's
   * view. The key is the request's viewModelTag when present and otherwise the class name, so
   * pages with different tags get separate instances, while pages without a tag share one.
   */
  override val viewModel: SellerViewModel by lazy {
    ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
      request?.viewModelTag ?: SellerViewModel::class.java.canonicalName!!,
      SellerViewModel::class.java
    )
  }

  private val binding by FragmentViewBindingProperty(FragmentSellerBinding::bind)

  override fun getTitle(): String {
    return ""
  }

  override val pageName: String get() {
    return "SellerAds"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Result listeners use the fragment itself as lifecycle owner and are registered once the view
    // exists.
    initResults()
  }

  override fun onResume() {
    super.onResume()

    // Both listeners are added on every resume and all listeners are cleared in onPause, so
    // repeated resumes never stack duplicates; the clear also drops any other listener on the
    // list.
    binding.rvList.addOnScrollListener(loadMoreScrollListener)
    binding.rvList.addOnScrollListener(visibleRangeListener)
  }

  override fun onPause() {
    binding.rvList.clearOnScrollListeners()
    super.onPause()
  }

  /**
   * Wires the answers of child dialogs back to the view model; each key must match the request key
   * the dialog was shown with.
   */
  private fun initResults() {
    childFragmentManager.setFragmentResultListener(
      "REPORT_ABUSE_TYPES_DIALOG", this
    ) { _, result ->
      val abuseType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed getParcelable overload exists only from API 33, so older versions use the
        // deprecated untyped form. A missing type ends the handler without opening the next step.
        result.getParcelable(
          "RESULT_SELECTED_ABUSE_TYPE",
          AbuseTypesResponse.AbuseType::class.java
        )
      } else {
        @Suppress("DEPRECATION")
        result.getParcelable<AbuseTypesResponse.AbuseType>(
          "RESULT_SELECTED_ABUSE_TYPE"
        )
      } ?: return@setFragmentResultListener

      // Opens the description step of a seller report: reportAdvert is false, and there is no
      // prefilled description and no error.
      ReportAbuseDescriptionDialog.show(
        childFragmentManager,
        abuseType,
        reportAdvert = false,
        null,
        null
      )
    }

    childFragmentManager.setFragmentResultListener(
      "REPORT_ABUSE_DESCRIPTION_DIALOG", this
    ) { _, result ->
      val abuseType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        result.getParcelable(
          "ARG_ABUSE_TYPE",
          AbuseTypesResponse.AbuseType::class.java
        )
      } else {
        @Suppress("DEPRECATION")
        result.getParcelable<AbuseTypesResponse.AbuseType>(
          "ARG_ABUSE_TYPE"
        )
      } ?: return@setFragmentResultListener
      // A report is sent only when both the abuse type and the message are present; if either is
      // missing, the result is dropped.
      val message = result.getString("ARG_MESSAGE")
        ?: return@setFragmentResultListener

      viewModel.onReportAbuseSendFormClick(abuseType, message)
    }

    childFragmentManager.setFragmentResultListener(
      "REPORT_ABUSE_SENT_DIALOG", this
    ) { _, result ->
      val hideSeller = result.getBoolean("ARG_HIDE_SELLER_CLICKED", false)
      val blockSeller = result.getBoolean("ARG_BLOCK_SELLER_CLICKED", false)
      // Hide is checked first, so a result with both flags true only hides the seller.
      if (hideSeller) {
        viewModel.onReportAbuseHideSellerClick()
      } else if (blockSeller) {
        viewModel.onReportAbuseBlockSellerClick()
      }
    }

    childFragmentManager.setFragmentResultListener(
      "CONTACT_SELLER_DIALOG", this
    ) { _, result ->
      val phone = result.getString("RESULT_PHONE")
      val copyPhone = result.getString("RESULT_PHONE_COPY")

      // The two keys are handled independently, so a result carrying both dials the number and
      // also copies it.
      if (phone != null) {
        // call returns false when no app can place the call, and a two-second message is shown
        // instead.
        if (!requireActivity().call(phone)) {
          showInstantMessage(2_000, R.string.no_app_for_calls)
        }
      }

      if (copyPhone != null) {
        requireContext().copyPhoneToClip(copyPhone) {
          showInstantMessage(1_000, R.string.phone_number_copied)
        }
      }
    }


    childFragmentManager.setFragmentResultListener(
      SELECT_CATEGORY_DIALOG, this
    ) { _, result ->
      result.getString("RESULT_SELECTED_ID")?.toIntOrNull()?.let {
        viewModel.onCategorySelected(it)
      }
    }
    childFragmentManager.setFragmentResultListener(
      SELECT_SORT_DIALOG, this
    ) { _, result ->
      result.getString("RESULT_SELECTED_ID")?.let {
        // The id is the SellerSort key set in showSelectSortDialog and is passed through as a
        // string.
        viewModel.onSortSelected(it)
      }
    }

  }

  override fun onInitView(view: View) {
    super.onInitView(view)

    // fromDialog false tells the view model the tap came from the toolbar rather than from the
    // details sheet.
    binding.vToolbarFollow.setOnClick {
      viewModel.onAction(
        SellerAction.FollowClick(fromDialog = false)
      )
    }

    binding.toolbarIvMore.setOnClick {
      showToolbarMenu(it)
    }

    binding.rvList.run {
      // Starts with one span; setSpanCount below replaces it with the real column count.
      layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
      // Adapter callbacks go to the view model, except diagnostics, which opens the connection
      // check page, and retry, which uses the base retry.
      adapter = SellerItemsAdapter(
        listener = object : SellerItemsAdapter.Listener {
          override fun onAction(action: Action) {
            viewModel.onAction(action)
          }

          override fun onSponsoredAdWatched(item: SponsoredAdItem) {
            viewModel.onSponsoredAdWatched(item)
          }

          override fun onRunDiagnosticsClick() {
            open(CheckConnectionFragment.makePageRequest())
          }

          override fun onRetryClick() {
            onRetry()
          }
        }
      )
      // Adverts and ad items get the divider frame.
      addItemDecoration(
        FrameItemDecoration(
          dividerColor = ContextCompat.getColor(requireContext(), R.color.divider),
          viewTypesWithDividers = listOf(
            R.layout.item_advert_grid,
            R.layout.item_advert_grid_no_image,
            R.layout.item_advert_list,
            R.layout.item_advert_list_no_image,
            R.layout.item_advert_list_special,
            R.layout.item_admob_ad,
          )
        )
      )
    }
    // Must run after the layout manager is assigned, because setSpanCount casts it to
    // StaggeredGridLayoutManager.
    setSpanCount()
    binding.srlRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary50))
    binding.srlRefresh.setOnRefreshListener {
      viewModel.onRefresh()
      // The indicator is turned off right after the refresh is requested, so the swipe spinner
      // does not wait for loading to finish.
      binding.srlRefresh.isRefreshing = false
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Column count can change with orientation or screen size, so both the grid and the view model
    // are updated again.
    setSpanCount()
  }

  override fun onInitData(savedInstanceState: Bundle?) {
    super.onInitData(savedInstanceState)

    // Each state replaces the adapter's list. isFollowed being null hides both the more button and
    // the follow button; once it is known, both appear and the follow icon and color reflect it.
    viewModel.uiState.observe(viewLifecycleOwner, Observer {
      (binding.rvList.adapter as SellerItemsAdapter).submitList(it.items)

      val showToolbarButtons = (it.isFollowed != null)
      binding.toolbarIvMore.isVisible = showToolbarButtons

      if (it.isFollowed == null) {
        binding.vToolbarFollow.isGone = true
      } else {
        binding.vToolbarFollow.isGone = false
        // A null follower count sets null text, which leaves the label empty.
        binding.tvFollowers.text = it.followers?.toString()
        binding.toolbarIvFollow.setColorFilter(
          requireContext().getColorCompat(
            if (it.isFollowed) R.color.primary50 else R.color.text_primary
          )
        )
        binding.toolbarIvFollow.setImageResource(
          if (it.isFollowed) R.drawable.ic_followed else R.drawable.ic_follow
        )
      }
    })
  }

  /**
   * Event types not listed here are ignored by this fragment.
   */
  override fun onEvent(event: BaseViewModel.Event) {
    when (event) {
      is SellerViewModel.ShowSelectCategoryDialog -> {
        showSelectCategoryDialog(event.items)
      }

      is AdvertViewModel.ShowContactSellerDialog -> {
        ContactSellerDialog.show(this@SellerFragment, event)
      }

      is AdvertViewModel.OpenWhatsApp -> {
        openWhatsApp(whatsappUrl = event.whatsappUrl)
      }

      is SellerViewModel.ShowSelectSortDialog -> {
        showSelectSortDialog(event.sorts, event.selected)
      }

      is SellerViewModel.ShowSellerDetailsDialog -> {
        showSellerDetailsDialog(event.info, event.revealPhone)
      }

      is SellerViewModel.OpenSellerFollowersFragment -> {
        // The second argument picks the list in FollowersFragment: 0 here, 1 for
        // OpenUsersFollowingSellerFragment below.
        open(FollowersFragment.makePageRequest(event.userId, 0))
      }

      is SellerViewModel.OpenUsersFollowingSellerFragment -> {
        open(FollowersFragment.makePageRequest(event.userId, 1))
      }

      is SellerViewModel.ShowSellerReportDialog -> {
        ReportAbuseTypesDialog.show(childFragmentManager, event.abuseTypes)
      }

      is AdvertViewModel.ShowSellerReportSentDialog -> {
        ReportAbuseSentDialog.show(childFragmentManager)
      }

      is BaseViewModel.ScrollToPosition -> {
        // Restores the list to an item position plus a pixel offset.
        binding.rvList.setExactPosition(event.position to event.offset)
      }

      is AdvertViewModel.ShowSellerFeedbacksFragment -> {
        open(
          SellerFeedbacksFragment.makePageRequest(
            userGuid = event.userGuid,
            userName = event.userName
          )
        )
      }
      is AdvertViewModel.ShowLeaveFeedbackFragment -> {
        open(
          LeaveFeedbackFragment.makePageRequest(
            sellerId = event.sellerId,
            advertId = event.advertId,
            sellerName = event.sellerName
          )
        )
      }
      is SellerViewModel.OpenAdvertFragment -> {
        // A null user name gives an empty toolbar title, and the referral marks the ad as opened
        // from the seller page.
        open(AdvertFragment.makePageRequest(
          ad = event.ad,
          toolbarTitle = event.userName ?: "",
          referral = AdItemReferral.SELLER.getName()
        ))
      }
      is AdvertViewModel.ShowReportAbuseDescriptionDialog -> {
        ReportAbuseDescriptionDialog.show(
          childFragmentManager,
          event.abuseType,
          event.reportAdvert,
          event.description,
          event.error
        )
      }
      is SellerViewModel.OpenCallApp -> {
        if (!requireActivity().call(event.phone)) {
          showInstantMessage(2_000, R.string.no_app_for_calls)
        }
      }
      is SellerViewModel.CloseSellerAdsFragments -> {
        // The chain is null-safe except for also, which is called with a plain dot, so navigating
        // home runs even when there is no message manager. Navigation starts before show is called
        // on the message.
        getInstantMessageManager()
          ?.newMessage(R.string.you_wont_see_ads_from_this_seller)
          ?.duration(2_000)
          ?.maxLines(2)
          ?.icon(R.drawable.state_ok)
          ?.compoundDrawablePadding(10.dpToPx())
          .also {
            // close seller ads list page and seller advert page before
            router?.openWithAnim(
              RequestBuilder.makeHome(),
              NavigationParams.CLEAR_HISTORY()
            )
          }
          ?.show()
      }
      is SellerViewModel.CloseSellerContentFragments -> {
        // Same flow as above, but the message says the user's content will be hidden.
        getInstantMessageManager()
          ?.newMessage(R.string.you_wont_see_content_from_this_user)
          ?.duration(2_000)
          ?.maxLines(2)
          ?.icon(R.drawable.state_ok)
          ?.compoundDrawablePadding(10.dpToPx())
          .also {
            // close seller ads list page and seller advert page before
            router?.openWithAnim(
              RequestBuilder.makeHome(),
              NavigationParams.CLEAR_HISTORY()
            )
          }
          ?.show()
      }
      is SellerViewModel.CopyUrl -> {
        // "CLIP_URL" is the clip label; the toast appears from the copy callback.
        requireContext().copyTextToClip("CLIP_URL", event.url) {
          showInstantMessage(1_000, R.string.copied)
        }
      }
      is SellerViewModel.CopyPhoneToClipboard -> {
        requireContext().copyPhoneToClip(event.phone) {
          showInstantMessage(1_000, R.string.phone_number_copied)
        }
      }
    }
  }

  override fun saveViewState() {
    super.saveViewState()
    // The view model is activity-scoped, so the exact position stored here survives the view being
    // destroyed and can be replayed later through ScrollToPosition.
    viewModel.setExactPosition(binding.rvList.getExactPosition())

    viewModel.onNavigateToNextPage()
  }

  private fun setSpanCount() {
    // The same count goes to the layout manager and to the view model, which keeps the grid and
    // the view model's maximum column count in step.
    val columnCount = getColumnCount()
    (binding.rvList.layoutManager as StaggeredGridLayoutManager).spanCount = columnCount
    viewModel.setMaxAdvertsColumnCount(columnCount)
  }

  private fun openWhatsApp(whatsappUrl: String) {
    // Any failure, such as no activity able to view the URI, shows a short message and is logged
    // instead of propagating.
    try {
      val uri = Uri.parse(whatsappUrl)
      val intent = Intent(Intent.ACTION_VIEW).apply {
        data = uri
      }
      startActivity(intent)
    } catch (e: Exception) {
      showInstantMessage(1_000, R.string.link_cannot_be_opened)
      Timber.d(e)
    }
  }

  private fun showSelectCategoryDialog(items: List<SelectItem.Single>) {
    // Joins two strings with a space and lowercases the second with the root locale; for example,
    // "Select" and "Category" give "Select category".
    val title = String.format(
      "%s %s",
      getString(R.string.select),
      getString(R.string.category).lowercase(Locale.ROOT)
    )
    // the item with id "-1" stands for all categories
    items.firstOrNull {
      // Only the first match is retitled, and the item object itself is changed, so the caller's
      // list sees the new title.
      it.id == "-1"
    }?.title = getString(R.string.all_categories)

    // The chosen id returns through the SELECT_CATEGORY_DIALOG listener in initResults.
    SingleSelectDialog.show(
      childFragmentManager,
      "",
      title,
      items,
      SELECT_CATEGORY_DIALOG
    )
  }

  private fun showSelectSortDialog(sorts: List<SellerSort>, selected: SellerSort?) {
    // Each sort becomes an item whose id is its key; only the sort equal to selected is marked,
    // and none is marked when selected is null.
    val items = sorts.mapTo(arrayListOf<SelectItem.Single>(), {
      SelectItem.Single(
        id = it.key,
        title = getString(it.titleResId),
        selected = it == selected
      )
    })
    SingleSelectDialog.show(
      childFragmentManager,
      "",
      getString(R.string.select_sort_order),
      items,
      SELECT_SORT_DIALOG
    )
  }

  private fun showSellerDetailsDialog(info: SellerViewModel.SellerInfo, revealPhone: Boolean) {
    // If a sheet is already showing, it is rebound in place with the new info rather than stacking
    // a second sheet; a dialog that exists but is no longer showing counts as absent.
    sellerInfoDialog?.let {
      if (!it.isShowing) null else it
    }?.let {
      val binding = DialogBottomSellerDetailsBinding.bind(
        it.findViewById<View>(R.id.vDialogBody)
      )
      binding.onBind(it, info, revealPhone)
      return
    }

    // The dismiss listener clears the stored reference, so the next event after closing builds a
    // fresh sheet.
    sellerInfoDialog = SmallDialogs.Builder(
      context,
      R.layout.dialog_bottom_seller_details,
      true
    )
      .withBinding(DialogBottomSellerDetailsBinding::bind) { dialogBinding, dialog ->
        dialogBinding.onBind(dialog, info, revealPhone)
      }
      .show()
      .also {
        it?.setOnDismissListener {
          sellerInfoDialog = null
        }
      }
  }

  /**
   * The currently open details sheet, or null; set when shown and cleared on dismiss.
   */
  private var sellerInfoDialog: Dialog? = null

  /**
   * Runs both on first show and on rebinding an open sheet, so every view's text, visibility and
   * click handler is set on each call, not only the ones that changed.
   */
  fun DialogBottomSellerDetailsBinding.onBind(
    dialog: Dialog,
    info: SellerViewModel.SellerInfo,
    revealPhone: Boolean
  ) {
    ivClose.setOnClick {
      dialog.dismiss()
    }

    // Keeps a non-blank last-seen line and the response time message, skipping whichever is
    // missing; both present give "<last seen> • <response time>", and neither hides the line.
    val details = listOfNotNull(
      info.lastSeen.takeIf {
        !it.isBlank()
      }?.let {
        getString(R.string.last_seen, it)
      },
      info.userResponseTime?.message
    )
    if (details.isEmpty()) {
      tvDetails.isVisible = false
    } else {
      tvDetails.isVisible = true
      tvDetails.text = details.joinToString(" • ")
    }

    tvName.text = info.userName
    info.avatarUrl?.let {
      ivAvatar.loadImage(it, ImageLoadConfig.avatar())
    }

    tvDescription.text = info.description
    // Lets a long description scroll inside its own view.
    tvDescription.movementMethod = ScrollingMovementMethod()
    tvDescription.isVisible = info.description.isNotEmpty()

    if (info.siteUrl.isEmpty()) {
      vWebSite.isVisible = false
    } else {
      vWebSite.isVisible = true
      tvWebSite.text = info.siteUrl
      vWebSite.setOnClick {
        viewModel.onAction(
          SellerAction.WebSiteClick
        )
      }
      vWebSite.setOnLongClickListener {
        viewModel.onAction(
          SellerAction.WebSiteLongClick
        )
        true
      }
    }

    // Follow is always shown; its text and icon follow isFollowing from the info passed in.
    bFollow.isVisible = true
    bFollow.setOnClick {
      viewModel.onAction(
        SellerAction.FollowClick(fromDialog = true)
      )
    }
    if (info.isFollowing) {
      bFollow.text = getString(R.string.following)
      bFollow.setIconResource(R.drawable.ic_followed)
    } else {
      bFollow.text = getString(R.string.follow)
      bFollow.setIconResource(R.drawable.ic_follow)
    }

    // The call action is sent before the sheet is dismissed.
    bCall.setOnClick {
      viewModel.onAction(
        SellerAction.CallClick(fromDialog = true)
      )
      dialog.dismiss()
    }
    // Hidden when there are no phones; with revealPhone set, the button shows the first number
    // instead of the label.
    bCall.isGone = info.userPhones.isEmpty()
    if (revealPhone && info.userPhones.isNotEmpty()) {
      bCall.text = info.userPhones.first()
    } else {
      bCall.text = getString(R.string.call)
    }


    // Shown only for a non-blank URL; unlike Call, tapping it leaves the sheet open.
    bWhatsapp.isVisible = !info.whatsAppUrl.isNullOrBlank()
    bWhatsapp.setOnClick {
      viewModel.onAction(
        SellerAction.WhatsAppClick
      )
    }

    bShare.isVisible = true
    bShare.setOnClick {
      viewModel.onAction(
        SellerAction.ShareClick
      )
    }
  }

  /**
   * Block calls the same handler as the block choice in the report-sent dialog, while Report abuse
   * starts the report flow whose answers come back through initResults.
   */
  private fun showToolbarMenu(anchorView: View) {
    PopupDialog(
      requireContext(),
      listOf(SellerToolbarItem.Share, SellerToolbarItem.Block, SellerToolbarItem.ReportAbuse),
      onItemClick = {
        when (it) {
          SellerToolbarItem.Share -> {
            viewModel.onAction(SellerAction.ShareClick)
          }
          SellerToolbarItem.Block -> {
            viewModel.onReportAbuseBlockSellerClick()
          }
          SellerToolbarItem.ReportAbuse -> {
            viewModel.onReportSellerClick()
          }
        }
      }
    ).show(anchorView)
  }

  /**
   * Forwards load-more triggers to the view model; it is attached only while the page is resumed.
   */
  private val loadMoreScrollListener = object : LoadMoreScrollListener(true) {
    override fun onLoadMore() {
      viewModel.onLoadMore()
    }
  }

  private val visibleRangeListener = object : AdvertsListingScrollListener() {
    // Passes the visible item range and whether the user drove the scroll.
    override fun onVisibleItemsChanged(range: Range<Int>, scrollControlledByUser: Boolean) {
      viewModel.onVisibleItemsChanged(range, scrollControlledByUser)
    }
  }

}
