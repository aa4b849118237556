/*
 * Shows an auction advert as a scrolling list and turns the view model's one-off events into
 * dialogs, page openings and scroll or focus actions. Callbacks from the list's
 * AuctionItemsAdapter are forwarded to AuctionViewModel. State flows back through uiState into
 * submitList and the toolbar title. Results from the two gallery pages come back through
 * fragment-result listeners registered in onViewCreated. The view model is scoped to the activity,
 * so it outlives this fragment's view, and the list's scroll position is handed to it on pause.
 */
package ng.jiji.app.ui.auction

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AuctionDetails
import ng.jiji.app.databinding.FragmentAuctionBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.auctions.AuctionBidResult
import ng.jiji.app.ui.auctions.AuctionBidView
import ng.jiji.app.ui.auctions.BidChanged
import ng.jiji.app.ui.auctions.BidError
import ng.jiji.app.ui.auctions.BidRechargeBalance
import ng.jiji.app.ui.auctions.BidSuccess
import ng.jiji.app.ui.auctions.IAuctionStatusObserver
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.gallery.auction.AuctionGalleryFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.exactPosition
import ng.jiji.utils.texts.TextUtils

/**
 * Hilt generates Hilt_AuctionFragment on top of BaseViewModelFragment, which is how gsonProvider
 * below gets injected.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class AuctionFragment : Hilt_AuctionFragment<AuctionViewModel>(R.layout.fragment_auction) {
    companion object {
        const val TYPE_DAMAGES = "TYPE_DAMAGES"
        const val TYPE_FEATURES = "TYPE_FEATURES"

        /**
         * Builds the navigation request for this page. ARG_TITLE is only added when a title is
         * given, so a null title leaves the argument absent rather than storing null.
         */
        fun makePageRequest(
            guid: String,
            toolbarTitle: String? = null
        ): PageRequest =
            PageRequest(R.layout.fragment_auction)
                .also {
                    it.addArgument("ARG_GUID", guid)
                    if (toolbarTitle != null) {
                        it.addArgument("ARG_TITLE", toolbarTitle)
                    }
                }
    }

    /**
     * Used only to turn AuctionDetails and image lists into JSON strings for the gallery page
     * requests.
     */
    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * The view model is fetched from the activity's store under the request's viewModelTag.
     * Fragments with the same tag share one instance. When there is no request or tag, every such
     * fragment shares the instance keyed by the class's canonical name.
     */
    override val viewModel: AuctionViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: AuctionViewModel::class.java.canonicalName!!,
                AuctionViewModel::class.java
            )
    }

    val binding: FragmentAuctionBinding by FragmentViewBindingProperty(FragmentAuctionBinding::bind)
    /**
     * Casts whatever onInitView installed on rvList. Reading it before onInitView runs would
     * throw, because the adapter is still null.
     */
    private val adapter: AuctionItemsAdapter
        get() = binding.rvList.adapter as AuctionItemsAdapter

    override val pageName = "AuctionAdvert"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view, so results from the gallery pages are received once this page
        // is shown again.
        initResults()
    }

    override fun onPause() {
        super.onPause()
        // Stores the list's exact position in the activity-scoped view model, which keeps it while
        // this fragment's view is gone.
        viewModel.setExactPosition(binding.rvList.exactPosition)
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        binding.appBar.toolbarIvBack.setOnClick { back() }

        binding.vSwipe.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary50))
        // The spinner is hidden as soon as the gesture fires. The reload is left entirely to
        // viewModel.onRefresh, and the indicator does not track its progress.
        binding.vSwipe.setOnRefreshListener {
            binding.vSwipe.isRefreshing = false
            viewModel.onRefresh()
        }

        with(binding.rvList) {
            layoutManager = LinearLayoutManager(requireContext())
            // Every list interaction is routed to the view model except openRechargePage, which
            // navigates directly, and unsubscribeAuctionStatusChanged, which is ignored.
            adapter = AuctionItemsAdapter(
                listener = object : AuctionItemsAdapter.Listener {
                    override fun onAction(action: Action) {
                        viewModel.onAction(action)
                    }

                    // The guid and status from the item are dropped; the view model is only told
                    // that a timer ended.
                    override fun onTimerFinished(guid: String, status: String) {
                        viewModel.onTimerFinished()
                    }

                    override fun onBidValueChanged(amount: BigDecimal) {
                        viewModel.onBidValueChanged(amount)
                    }

                    override fun onMakeBidClick(guid: String, amount: BigDecimal, isSuggestedAmount: Boolean) {
                        viewModel.onMakeBidClick(guid, amount, isSuggestedAmount)
                    }

                    // Only rechargeAmount is used. The bid amount, balance and percent are ignored
                    // here.
                    override fun openRechargePage(
                        bidAmount: BigDecimal,
                        rechargeAmount: Long,
                        balance: Long,
                        percent: Int
                    ) {
                        openRechargeBalancePage(rechargeAmount)
                    }

                    override fun onBidHistoryExpanded(auctionId: Long, expanded: Boolean) {
                        viewModel.onBidHistoryExpanded(auctionId, expanded)
                    }

                    override fun featurePhotosIconClicked(group: AdFeatureGroup) {
                        viewModel.onFeaturePhotosIconClick(group)
                    }

                    override fun featurePhotoClicked(image: AdFeatureImage, photos: List<AdFeatureImage>) {
                        viewModel.onFeaturePhotoClick(image, photos)
                    }

                    // itemIndex is not passed on; the view model tracks expansion by title alone.
                    override fun onFeatureExpanded(title: String, itemIndex: Int, expanded: Boolean) {
                        viewModel.onFeatureExpanded(title, expanded)
                    }

                    override fun unsubscribeAuctionStatusChanged(listener: IAuctionStatusObserver) {}
                }
            )
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Each new state replaces the whole list through submitList and sets the toolbar title
        // from the same state.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.items)
            binding.appBar.toolbarTvTitle.text = state.title
        }
    }

    private fun initResults() {
        // The auction gallery result is acted on only when RESULT_ACTION is present. A missing
        // position falls back to 0.
        setFragmentResultListener("AUCTION_GALLERY_FRAGMENT") { _, bundle ->
            bundle.getString("RESULT_ACTION")?.let { action ->
                val position = bundle.getInt("RESULT_POSITION", 0)
                viewModel.onAuctionGalleryResult(action, position)
            }
        }

        // The plain gallery result is always forwarded. A missing type becomes an empty string and
        // a missing position becomes 0.
        setFragmentResultListener("GALLERY_FRAGMENT") { _, bundle ->
            val type = bundle.getString("RESULT_TYPE") ?: ""
            val position = bundle.getInt("RESULT_POSITION", 0)
            viewModel.onGalleryResult(type, position)
        }
    }

    /**
     * Event types not listed here are ignored. ScrollToPosition restores both position and offset
     * as a pair through exactPosition.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is AuctionViewModel.ShowBidResults -> showBidResults(event.bidResult)
            is AuctionViewModel.ShowConfirmBidAmountDialog -> showConfirmBidAmountDialog(event.guid, event.amount, event.suggestedAmount)
            is AuctionViewModel.ShowAuctionGalleryFragment -> showShowAuctionGalleryFragment(event.auction, event.position, event.showCTA)
            is AuctionViewModel.ShowGalleryFragment -> showGalleryFragment(event.type, event.images, event.position)
            is AuctionViewModel.FocusBidInput -> focusBidInput(event.position)
            is AuctionViewModel.ShowConfirmShowCarsDialog -> showConfirmShowCarsDialog(event.url)
            is BaseViewModel.ScrollToPosition -> binding.rvList.exactPosition = event.position to event.offset
        }
    }

    /**
     * Chooses one of four outcomes by the result's type. Any other AuctionBidResult subtype shows
     * nothing.
     */
    private fun showBidResults(bidResult: AuctionBidResult) {
        if (bidResult is BidSuccess) {
            // Successful bid: a congratulation dialog whose buttons do nothing beyond the dialog's
            // own handling.
            SmallDialogs
                .Builder(context, R.layout.dialog_auction_congrats, true)
                .withButtons(intArrayOf(R.id.okButton, R.id.closeButton)) { } // NOOP
                .show()
        } else if (bidResult is BidRechargeBalance) {
            // Not enough balance: the shortfall is requireAmount minus balanceAmount. For example,
            // a requireAmount of 5000 and a balance of 1200 give 3800, which appears in the
            // message, on the OK button and as the recharge amount.
            SmallDialogs
                .Builder(context, R.layout.dialog_auction_bid_result, true)
                .withLabel(R.id.title, context?.getString(R.string.bid_result_recharge_balance_title, bidResult.percent))
                .withLabel(
                    R.id.message, TextUtils.html(
                        context?.let {
                            it.getString(R.string.bid_result_recharge_balance_description_html,
                                getString(R.string.currency_symbol),
                                bidResult.balanceAmount,
                                bidResult.bidAmount.toLong(),
                                bidResult.requireAmount - bidResult.balanceAmount
                            )
                        }
                    )
                )
                .withLabel(
                    R.id.okButton,
                    context?.let {
                        it.getString(
                            R.string.recharge_your_balance_for_amount_new_line,
                            getString(R.string.currency_symbol),
                            bidResult.requireAmount - bidResult.balanceAmount
                        )
                    }
                )
                .withLabel(R.id.cancelButton, context?.getString(R.string.choose_another_amount))
                .withOptionalBlock(R.id.title, true)
                .withOptionalBlock(R.id.message, true)
                .withOptionalBlock(R.id.cancelButton, true)
                .withOptionalBlock(R.id.okButton, true)
                .withButtons(intArrayOf(R.id.okButton, R.id.cancelButton, R.id.closeButton)) { source: View ->
                    when (source.id) {
                        // The view model is told of the click before navigating, and the recharge
                        // page receives the same shortfall shown on the button. The cancel and
                        // close buttons take no action here.
                        R.id.okButton -> {
                            viewModel.onRechargeBalanceClick()
                            openRechargeBalancePage(bidResult.requireAmount - bidResult.balanceAmount)
                        }
                    }
                }
                .show()
        } else if (bidResult is BidChanged) {
            // Someone outbid the user: the title shows the new maxBid. okButton is the one block
            // passed false, and every button handler is empty.
            SmallDialogs
                .Builder(context, R.layout.dialog_auction_bid_result, true)
                .withLabel(
                    R.id.title, context?.getString(
                        R.string.highest_bid_was_changed,
                        getString(R.string.currency_symbol),
                        bidResult.maxBid
                    )
                )
                .withLabel(R.id.message, context?.getString(R.string.you_can_place_higher_amount))
                .withLabel(R.id.cancelButton, context?.getString(R.string.choose_another_amount))
                .withOptionalBlock(R.id.title, true)
                .withOptionalBlock(R.id.message, true)
                .withOptionalBlock(R.id.okButton, false)
                .withOptionalBlock(R.id.cancelButton, true)
                .withButtons(intArrayOf(R.id.okButton, R.id.cancelButton, R.id.closeButton)) { } // NOOP
                .show()
        } else if (bidResult is BidError) {
            // Errors skip the dialog and use a short message, passing -1 along with the error
            // text.
            showInstantMessage(-1, bidResult.error)
        }
    }

    /**
     * Only the yes button confirms the bid, with the same guid, amount and suggested flag the
     * dialog was raised for. No and close do nothing here.
     */
    private fun showConfirmBidAmountDialog(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        SmallDialogs
            .Builder(context, R.layout.dialog_auction_confirm_bid_amount, true)
            .withButtons(intArrayOf(R.id.bYes, R.id.bNo, R.id.ivClose)) { source: View ->
                when (source.id) {
                    R.id.bYes -> viewModel.onConfirmBidAmountClick(guid, amount, suggestedAmount)
                }
            }
            .show()
    }

    /**
     * Opens the recharge page for an auction bid with the "deposit_cars" value and the amount to
     * top up.
     */
    private fun openRechargeBalancePage(rechargeAmount: Long) {
        open(RechargeBalanceFragment.makePageRequest(
            PickerOrigin.AUCTION_BID, "deposit_cars", rechargeAmount
        ))
    }

    /**
     * The URL is followed only if the user confirms with okButton.
     */
    private fun showConfirmShowCarsDialog(url: String) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_confirm_view_cars, true)
            .withButtons(intArrayOf(R.id.okButton, R.id.cancelButton, R.id.ivClose)) { source: View ->
                when (source.id) {
                    R.id.okButton -> {
                        // Nothing happens when callbacks is null or when parseDeepLink returns no
                        // request for the URL.
                        callbacks?.let {
                            it.parseDeepLink(url, DeepLinkSource.IN_APP_PAGE)?.let { request ->
                                it.openDeeplinkRequest(request)
                            }
                        }
                    }
                }
            }
            .show()
    }

    /**
     * The auction is passed to the gallery page as a JSON string. A null auction is passed as null
     * rather than serialized.
     */
    private fun showShowAuctionGalleryFragment(auction: AuctionDetails?, position: Int, showCTA: Boolean) {
        open(
            AuctionGalleryFragment.makePageRequest(
                auction?.let { gsonProvider.gson.toJson(it, AuctionDetails::class.java) },
                position,
                showCTA
            )
        )
    }

    /**
     * Images are serialized as a raw MutableList. A null list becomes an empty string, so the
     * gallery always receives a string.
     */
    private fun showGalleryFragment(type: String, images: List<String>?, position: Int) {
        open(
            GalleryFragment.makePageRequest(
                type,
                images?.let { gsonProvider.gson.toJson(it, MutableList::class.java) } ?: "",
                position
            )
        )
    }

    /**
     * scrollToPosition only requests a scroll; the item's view holder may not exist until the next
     * layout.
     */
    private fun focusBidInput(position: Int) {
        binding.rvList.scrollToPosition(position)
        // give the list time to lay out the scrolled item before focusing its input
        binding.rvList.postDelayed({
            // After 300 ms the holder is looked up again. If the item is still not laid out, or
            // has no auction_bid_view, the call chain stops at null and nothing gets focus.
            binding.rvList
                .findViewHolderForAdapterPosition(position)
                ?.itemView
                ?.findViewById<AuctionBidView>(R.id.auction_bid_view)
                ?.focusBidInput()
        }, 300)
    }
}
