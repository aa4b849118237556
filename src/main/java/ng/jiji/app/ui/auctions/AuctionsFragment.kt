/*
 * Shows a searchable, filterable list of auctions and forwards every user input to an
 * activity-scoped AuctionsViewModel. The ViewModel answers in two ways: a uiState LiveData
 * observed in onInitData, which redraws the list and toolbar, and one-off events handled in
 * onEvent, which open dialogs, picker activities or other pages. Results from pickers and child
 * fragments come back through activity result launchers and fragment result listeners and are
 * turned into FilterAction calls on the same ViewModel. Scroll listeners are attached in onResume
 * and cleared in onPause, and hint views reported by list rows are tracked in HintsHelper until
 * the list is idle.
 */
package ng.jiji.app.ui.auctions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Range
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.databinding.DialogBottomAuctionsNotifyBinding
import ng.jiji.app.databinding.DialogBottomHowToBuyBinding
import ng.jiji.app.databinding.DialogSoonAuctionBinding
import ng.jiji.app.databinding.FragmentAuctionsBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.pages.pickers.select.SelectFilterActivityContract
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.viewholder.AdvertsListingScrollListener
import ng.jiji.app.ui.auction.AuctionFragment
import ng.jiji.app.ui.auction.AuctionViewModel
import ng.jiji.app.ui.auctions.adapter.AuctionsItemsAdapter
import ng.jiji.app.ui.auctions.notify.AuctionsNotifyFragment
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.getYoutubeHQPreviewUrl
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.dialogs.multiselect.MultiSelectDialog
import ng.jiji.app.views.dialogs.singleselect.SingleSelectDialog
import ng.jiji.app.views.fields.checkablelist.factory.LightListItemViewFactory
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.getTextValue
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Hilt injects gsonProvider into this fragment, and the view model type parameter ties it to
 * AuctionsViewModel. The view itself is inflated from fragment_auctions.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class AuctionsFragment : Hilt_AuctionsFragment<AuctionsViewModel>(R.layout.fragment_auctions) {

    companion object {
        /**
         * Builds the navigation request for this screen. Each argument is added only when it is
         * non-null, so the receiver sees a missing key rather than a null value. For example,
         * makePageRequest(tab = "x") carries only "tab", and a call with no arguments yields a
         * bare request for the layout.
         */
        fun makePageRequest(
            tab: String? = null,
            query: String? = null,
            deeplink: String? = null
        ) = PageRequest(R.layout.fragment_auctions).also {
            if (tab != null) it.addArgument("tab", tab)
            if (query != null) it.addArgument("query", query)
            if (deeplink != null) it.addArgument("ARG_DEEPLINK", deeplink)
        }
    }

    /**
     * Used only to serialize the current SearchRequest to JSON before the range picker activity is
     * launched.
     */
    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * The store owner is the activity, so the ViewModel outlives this fragment's view and is
     * shared with any fragment that asks with the same key. The key is the request's viewModelTag,
     * or the class's canonical name when there is no tag. It is lazy, so request is read on first
     * access rather than at construction.
     */
    override val viewModel: AuctionsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(request?.viewModelTag ?: AuctionsViewModel::class.java.canonicalName, AuctionsViewModel::class.java)
    }

    /**
     * The binding is resolved from the fragment's current view, so it is usable only between view
     * creation and view destruction.
     */
    val binding: FragmentAuctionsBinding by FragmentViewBindingProperty(FragmentAuctionsBinding::bind)
    /**
     * Collects hint views reported by list rows and shows hints over them. It is dismissed in
     * onPause so a hint does not stay on screen after the fragment leaves the foreground.
     */
    private val hintsHelper = HintsHelper()

    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners are registered each time the view is created, so results delivered after a
        // view recreation still reach the ViewModel.
        initResults()
    }

    private fun initResults() {
        // Receives the region picked in RegionFragment, which is opened by openRegionSelection.
        setFragmentResultListener("RegionFragment") { _, bundle ->
            val region = if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above the typed getParcelable overload is used.
                bundle.getParcelable(
                    "FIELD_REGION",
                    Region::class.java
                )
            } else {
                // Older platforms use the untyped call. The safe cast turns a value of another
                // type into null, and a null region is still passed on as RegionChanged(null).
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("FIELD_REGION") as? Region
            }
            viewModel.onAction(
                FilterAction.RegionChanged(region)
            )
        }

        setFragmentResultListener("AUCTIONS_NOTIFY_FRAGMENT") { _, bundle ->
            val filterId = bundle.getLong("RESULT_ID")
            // Hands the id returned by AuctionsNotifyFragment to the ViewModel.
            viewModel.onAuctionsNotifyFragmentResult(filterId)
        }
    }

    override fun onResume() {
        super.onResume()

        // The same three listener objects are added on every resume. onPause clears them, which
        // keeps them from piling up on repeated resumes.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(visibleRangeListener)
        binding.rvList.addOnScrollListener(stopScrollListener)
    }

    override fun onPause() {
        hintsHelper.dismiss()
        // clearOnScrollListeners removes every listener on the list, not only the three added in
        // onResume.
        binding.rvList.clearOnScrollListeners()
        searchSuggestPopupWindow.dismiss()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // request is force-unwrapped, so this throws if the fragment has no request. The ViewModel
        // writes its state into that request.
        viewModel.onSaveState(request!!)
        super.onSaveInstanceState(outState)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The list is
        // submitted only when the adapter is the AuctionsItemsAdapter set in onInitView.
        viewModel.uiState.observe(viewLifecycleOwner, { state ->
            (binding.rvList.adapter as? AuctionsItemsAdapter)?.submitList(state.items)

            // showSubscribed has three states: null hides the bell, true shows the filled bell,
            // and false shows the outline bell.
            if (state.showSubscribed == null) {
                binding.appBar.ivNotifyMe.isVisible = false
            } else {
                binding.appBar.ivNotifyMe.isVisible = true
                binding.appBar.ivNotifyMe.setImageResource(
                    if (state.showSubscribed) R.drawable.ic_notify_filled else R.drawable.ic_notify
                )
            }

            binding.fabHowTo.isVisible = state.showHowToBuyButton
            binding.vPullToRefresh.isVisible = state.showPullToRefresh
        })
    }

    /**
     * Wires the list adapter, pull-to-refresh, the search field and the toolbar buttons. Each of
     * them forwards to the ViewModel rather than changing state here.
     */
    override fun onInitView(view: View) = with(binding) {
        rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter's callbacks are forwarded to the ViewModel. The exceptions are the
        // diagnostics page, which is opened directly, and hint bookkeeping, which is done locally.
        rvList.adapter = AuctionsItemsAdapter(object : AuctionsItemsAdapter.Listener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }

            override fun onBidClick(auction: Auction) {
                viewModel.onBidClick(auction)
            }

            override fun onStatusTimerFinished(auction: Auction, status: String) {
                viewModel.onTimerFinished(auction, status)
            }

            override fun onSubscribeAuctionClick(auction: Auction) {
                viewModel.onSubscribeAuctionClick(auction)
            }

            override fun onUnsubscribeAuctionClick(auction: Auction) {
                viewModel.onUnsubscribeAuctionClick(auction)
            }

            override fun onRetryClick() {
                viewModel.onRetry()
            }

            override fun onRunDiagnosticsClick() {
                open(CheckConnectionFragment.makePageRequest())
            }

            // A hint is checked right away only when the list is idle. While the list scrolls,
            // stopScrollListener repeats the check once scrolling stops, so hints are never placed
            // over a moving row.
            override fun onHintViewAttached(hint: String, hintView: View) {
                hintsHelper.addHintView(hint, hintView)
                if (binding.rvList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    hintsHelper.findReadyShowHints {
                        viewModel.onReadyHintViews(it)
                    }
                }
            }

            override fun onHintViewDetached(hint: String) {
                // Removes a detached row's view so HintsHelper does not anchor a hint to a view
                // that is off screen.
                hintsHelper.removeHintView(hint)
            }
        })

        swipe.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        // The swipe spinner is switched off at once, and the refresh itself is left to the
        // ViewModel.
        swipe.setOnRefreshListener {
            swipe.isRefreshing = false
            viewModel.onRefresh()
        }

        // Text changes, focus changes and taps all report the same pair of focus flag and trimmed
        // text to onSearchChanged. From that pair the ViewModel decides whether to show or hide
        // suggestions.
        appBar.etSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear icon follows the trimmed text. Typing "  " leaves it hidden, while " a"
            // shows it.
            override fun afterTextChanged(s: Editable?) = with(binding) {
                val hasFocus: Boolean = appBar.etSearchBar.hasFocus()
                val inputText = s?.getTextValue()?.trim() ?: ""
                appBar.ivClearSearch.isVisible = inputText.isNotEmpty()
                viewModel.onSearchChanged(
                    hasFocus = hasFocus,
                    text = inputText
                )
            }
        })
        appBar.etSearchBar.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onSearchChanged(
                hasFocus = hasFocus,
                text = appBar.etSearchBar.text?.toString()?.trim() ?: ""
            )
        }
        appBar.etSearchBar.setOnClick {
            viewModel.onSearchChanged(
                hasFocus = appBar.etSearchBar.hasFocus(),
                text = appBar.etSearchBar.text?.toString()?.trim() ?: ""
            )
        }

        // The focus is cleared before onSearch is called, so the focus listener first reports
        // hasFocus = false and only then is the search run. Other IME actions return false and
        // keep their default handling.
        appBar.etSearchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                appBar.etSearchBar.clearFocus()
                appBar.etSearchBar.hideKeyboard()
                searchSuggestPopupWindow.dismiss()
                viewModel.onSearch(appBar.etSearchBar.text?.getTextValue()?.trim() ?: "")
                true
            } else {
                false
            }
        }

        // setText("") also fires afterTextChanged, which reports an empty, hidden-icon state to
        // onSearchChanged before onSearch("") runs.
        appBar.ivClearSearch.setOnClick {
            appBar.etSearchBar.setText("")
            viewModel.onSearch("")
        }

        appBar.ivNotifyMe.setOnClick { viewModel.onNotifyClick() }

        fabHowTo.setOnClick { viewModel.onHowToBuyClick() }
    }

    /**
     * The launchers are created in property initializers, so they are registered while the
     * fragment is being constructed, as registerForActivityResult requires. A range result is
     * dropped when it is null or carries no request.
     */
    private val rangePickerLauncher = registerForActivityResult(RangeFilterPickerActivityContract()) {
        if (it != null && it.request != null) {
            viewModel.onAction(
                FilterAction.RangeFilterPicked(it.filterName, it.min, it.max, it.request)
            )
        }
    }

    /**
     * The first element of the result is the filter slug and the second is the picked value. Both
     * are passed to SelectFilterPicked in that order.
     */
    private val selectPickerLauncher = registerForActivityResult(SelectFilterActivityContract()) {
        if (it != null) {
            viewModel.onAction(
                FilterAction.SelectFilterPicked(it.first, it.second)
            )
        }
    }

    /**
     * The result is handled like the single-select one, but it carries the picked multi-select
     * values for the slug in the first element.
     */
    private val multiSelectPickerLauncher = registerForActivityResult(MultiSelectFilterActivityContract()) {
        if (it != null) {
            viewModel.onAction(
                FilterAction.MultiSelectFilterPicked(it.first, it.second)
            )
        }
    }

    /**
     * Shows an auction that has not started yet, with a toggle for being notified about it. The
     * Auction object is not changed here, so the view's tag holds the subscription state inside
     * the dialog.
     */
    private fun openSoonAuctionDialog(auction: Auction) {
        SmallDialogs
            .Builder(context, R.layout.dialog_soon_auction, true)
            .withBinding(DialogSoonAuctionBinding::bind) { binding, _ ->
                binding.tvTitle.text = getString(R.string.auction_soon_title, auction.title)
                binding.vNotifyMe.tag = auction.isSubscribed
                binding.ivNotifyMe.setImageResource(
                    if (auction.isSubscribed) R.drawable.ic_notify_filled else R.drawable.ic_notify
                )
                binding.tvNotifyMe.text = getString(if (auction.isSubscribed) R.string.auction_subscribed else R.string.auction_notify_me_when_it_s_on)
                binding.vNotifyMe.setOnClick {
                    // The tag is read first, so repeated taps alternate. With isSubscribed false
                    // at the start, the first tap subscribes and turns the tag true with a filled
                    // bell, and the second tap unsubscribes. If the tag is not a Boolean, the
                    // auction's own flag is used.
                    val isSubscribed = binding.vNotifyMe.tag as? Boolean ?: auction.isSubscribed
                    if (isSubscribed) {
                        viewModel.onUnsubscribeAuctionClick(auction)
                    } else {
                        viewModel.onSubscribeAuctionClick(auction)
                    }
                    binding.vNotifyMe.tag = !isSubscribed
                    binding.ivNotifyMe.setImageResource(
                        if (!isSubscribed) R.drawable.ic_notify_filled else R.drawable.ic_notify
                    )
                    binding.tvNotifyMe.text = getString(if (!isSubscribed) R.string.auction_subscribed else R.string.auction_notify_me_when_it_s_on)
                }

                // The image is loaded only when the URL is not blank. Otherwise the layout's own
                // content stays in place.
                if (!auction.image.isNullOrBlank()) {
                    binding.ivImage.loadImage(
                        auction.image,
                        ImageLoadConfig()
                            .placeholder(R.drawable.im_soon_auction, ImageView.ScaleType.FIT_CENTER, true)
                            .scale(ImageView.ScaleType.FIT_CENTER)
                            .crossFade(false)
                    )
                }
            }
            .show()
    }

    /**
     * Dispatches ViewModel events by type, in order. The checks include events declared on
     * AdvertsViewModel, AdvertViewModel, AuctionViewModel and BaseViewModel, and an event matching
     * no branch is ignored here.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is AuctionsViewModel.ShowBidResults) {
            showAuctionBidDialog(event.auction, event.settings, event.bidResult)
        } else if (event is AuctionsViewModel.ShowSoonAuctionDialog) {
            openSoonAuctionDialog(event.auction)
        } else if (event is AuctionsViewModel.OpenAuctionFragment) {
            open(AuctionFragment.makePageRequest(
                guid = event.guid,
                toolbarTitle = getString(R.string.auctions)
            ))
        } else if (event is AuctionsViewModel.ShowMessageChooseParentFilter) {
            // Without a parent filter title a generic message is shown. With one, the title is
            // filled into the message.
            if (event.parentFilterTitle == null) {
                showInstantMessage(1000, R.string.fill_parent_attrs_first)
            } else {
                showInstantMessage(1000, R.string.choose_parent_attr_first, event.parentFilterTitle)
            }
        } else if (event is AuctionsViewModel.ShowAuctionNotifyDialog) {
            showAuctionNotifyDialog(event)
        } else if (event is AuctionsViewModel.ShowAuctionsNotifyFragment) {
            open(AuctionsNotifyFragment.makePageRequest(
                event.filter, event.makes, event.grades, event.condition
            ))
        } else if (event is AuctionsViewModel.ShowAuctionBidDialog) {
            showAuctionBidDialog(event.auction, event.settings,
                prevUserMaxBid = event.prevUsersMaxBid,
                defaultAmount = event.defaultAmount
            )
        } else if (event is AuctionsViewModel.ShowSelectDialog) {
            showSelectDialog(event.item)
        } else if (event is AuctionsViewModel.OpenSelectActivity) {
            selectPickerLauncher.launch(event.params)
        } else if (event is AuctionsViewModel.ShowMultiSelectDialog) {
            showMultiSelectDialog(event.item)
        } else if (event is AuctionsViewModel.OpenMultiSelectActivity) {
            multiSelectPickerLauncher.launch(event.params)
        } else if (event is AuctionsViewModel.ShowSortOrderDialog) {
            showSortOrderDialog(event.item)
        } else if (event is AuctionsViewModel.OpenRegionSelection) {
            openRegionSelection(event.item)
        } else if (event is AuctionsViewModel.OpenPriceFilterActivity) {
            // The current SearchRequest is sent as JSON, or as an empty string when the ViewModel
            // has no request.
            rangePickerLauncher.launch(
                RangeFilterPickerActivityContract.Input(
                    filterParamsJson = event.filterParamsJson,
                    requestJson = viewModel.request?.let {
                        gsonProvider.gson.toJson(it, SearchRequest::class.java)
                    } ?: "",
                    isForAuction = true
                )
            )
        } else if (event is AuctionsViewModel.OpenRangeFilterActivity) {
            // isForAuction is true here as well, so range filters open the picker in the same mode as
            // the price filter.
            rangePickerLauncher.launch(
                RangeFilterPickerActivityContract.Input(
                    filterParamsJson = event.filterParamsJson,
                    requestJson = viewModel.request?.let {
                        gsonProvider.gson.toJson(it, SearchRequest::class.java)
                    } ?: "",
                    isForAuction = true
                )
            )
        } else if (event is AuctionsViewModel.ShowToolbarSearchText) {
            binding.appBar.etSearchBar.setText(event.text, TextView.BufferType.NORMAL)
        } else if (event is BaseViewModel.ScrollToPosition) {
            // The scroll is posted so it runs after the work already queued on the view, such as
            // layout of a list just submitted. A smooth event ignores the offset, while an exact
            // one restores both position and offset.
            binding.rvList.post {
                if (event.smooth) {
                    binding.rvList.setSmoothPosition(event.position)
                } else {
                    binding.rvList.setExactPosition(event.position to event.offset)
                }
            }
        } else if (event is AdvertsViewModel.ShowSearchSuggestions) {
            // The popup is not shown while the host is finishing.
            if (isFinishing) return
            // The suggestions popup is anchored to the toolbar card.
            searchSuggestPopupWindow.show(binding.appBar.cvToolbar, event.suggestions)
        } else if (event is AdvertsViewModel.HideSearchSuggestions) {
            searchSuggestPopupWindow.dismiss()
        } else if (event is AuctionViewModel.ShowConfirmBidAmountDialog) {
            showConfirmBidAmountDialog(event.guid, event.amount, event.suggestedAmount)
        } else if (event is AuctionsViewModel.ShowHowToBuyDialog) {
            showHowToBuyDialog(event.youtubeId)
        } else if (event is AdvertViewModel.ShowHint) {
            showHint(event.hint)
        }
    }

    /**
     * The callback tells the ViewModel which hint was actually displayed.
     */
    private fun showHint(hint: String) {
        hintsHelper.showHint(requireActivity(), hint) {
            viewModel.onHintShown(hint)
        }
    }

    private fun showAuctionNotifyDialog(event: AuctionsViewModel.ShowAuctionNotifyDialog) {

        // When the cancel-all button is shown and nothing is chosen, the text is the "any" string
        // followed by the lowercased label. Otherwise the items are joined with ", ", so ["A",
        // "B"] becomes "A, B" and an empty list without cancel-all becomes "".
        fun makeTextValue(list: Collection<String>, label: String): String {
            return if (event.showCancelAll && list.isEmpty()) {
                "%s %s".format(getString(R.string.any), label.lowercase())
            } else {
                list.joinToString(", ")
            }
        }

        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_auctions_notify, true)
            .withBinding(DialogBottomAuctionsNotifyBinding::bind) { binding, _ ->
                binding.vSelectMake.label = getString(R.string.auction_notify_me_make)
                binding.vSelectMake.value = (
                    makeTextValue(
                        event.makes,
                        getString(R.string.auction_notify_me_make)
                    )
                )
                binding.vSelectGrades.label = getString(R.string.auction_notify_me_grades)
                binding.vSelectGrades.value = (
                    makeTextValue(
                        event.grades,
                        getString(R.string.auction_notify_me_grades)
                    )
                )
                binding.vSelectCondition.label = getString(R.string.auction_notify_me_selling_condition)
                // Selling condition is a single string rather than a list, but it follows the same
                // rule as makeTextValue.
                binding.vSelectCondition.value = (
                    if (event.showCancelAll && event.condition.isEmpty()) {
                        "%s %s".format(
                            getString(R.string.any),
                            getString(R.string.auction_notify_me_selling_condition).lowercase()
                        )
                    } else {
                        event.condition
                    }
                )

                // Cancel-all is visible only when the event asks for it.
                binding.bCancelAll.visibility = if (event.showCancelAll) View.VISIBLE else View.GONE
            }
            .withButtons(
                intArrayOf(
                    R.id.ivClose,
                    R.id.vSelectMake,
                    R.id.vSelectGrades,
                    R.id.vSelectCondition,
                    R.id.bCancelAll
                ),
                true
            ) {
                // Each row sends the ViewModel a filter key for the attribute to edit, and
                // cancel-all sends an empty string. ivClose matches no branch, so nothing is sent
                // to the ViewModel for it.
                when (it.id) {
                    R.id.vSelectMake -> { viewModel.onNotifyDialogResult(action = "filter_attr_1_make") }
                    R.id.vSelectGrades ->{ viewModel.onNotifyDialogResult(action = "filter_grades") }
                    R.id.vSelectCondition -> { viewModel.onNotifyDialogResult(
                        action = "filter_attr_2085_selling_condition") }
                    R.id.bCancelAll -> { viewModel.onNotifyDialogResult(action = "") }
                }
            }.show()
    }

    /**
     * When no region is set, -1 is sent as the region id, and when there is no category, 0 is
     * sent. The ad counts are copied into a LinkedHashMap, which keeps their iteration order.
     */
    private fun openRegionSelection(item: QuickFilterItem.RegionFilter) {
        open(RegionFragment.makeRegionSelection(
            RegionViewModel.Input(
                regionId = item.value?.id ?: -1,
                categoryId = item.categoryId ?: 0,
                parentAllowed = true,
                adsCounts = item.adsCounts?.let { LinkedHashMap(it) }
            ))
        )
    }

    /**
     * Both the watch button and the preview card start the YouTube player and then dismiss the
     * dialog. The preview image is built from the video id.
     */
    private fun showHowToBuyDialog(youtubeId: String) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_how_to_buy, true)
            .withBinding(DialogBottomHowToBuyBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }

                // load preview url
                val previewUrl: String = getYoutubeHQPreviewUrl(youtubeId)
                binding.ivPreview.loadImage(previewUrl)

                binding.bWatch.setOnClick {
                    YouTubeActivity.start(requireContext(), youtubeId)
                    dialog.dismiss()
                }
                binding.cvPreview.setOnClick {
                    YouTubeActivity.start(requireContext(), youtubeId)
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * The bid dialog is used in two cases: to place a bid, with a previous max bid and a default
     * amount, and to report a bid result.
     */
    private fun showAuctionBidDialog(
        auction: Auction,
        settings: AuctionSettingsResponse.AuctionBiddingSettings,
        bidResult: AuctionBidResult? = null,
        prevUserMaxBid: BigDecimal? = null,
        defaultAmount: BigDecimal? = null
    ) {
        // The timer callback passes the auction guid and its new status to the ViewModel while the
        // dialog is open.
        val dialog = AuctionBidDialog(
            requireContext(),
            auction,
            settings,
            prevUserMaxBid,
            object : OnTimerFinished {
                override fun onTimerFinished(guid: String, status: String) {
                    viewModel.onBidDialogTimerFinished(guid, status)
                }
            },
            defaultAmount
        )
        dialog.withListener(object : OnAuctionBidListener {

            // The dialog is dismissed right after the bid is handed to the ViewModel. Any
            // confirmation comes back later as an event.
            override fun onMakeBidClick(guid: String, amount: BigDecimal, isSuggestedAmount: Boolean) {
                viewModel.onMakeBidClick(guid, amount, isSuggestedAmount)
                dismiss()
            }

            override fun openRechargePage(bidAmount: BigDecimal, rechargeAmount: Long, balance: Long, percent: Int) {
                // Opens the recharge page for an auction bid with the recharge amount from the
                // dialog.
                open(RechargeBalanceFragment.makePageRequest(PickerOrigin.AUCTION_BID, "deposit_cars", rechargeAmount))
            }

            override fun onBidValueChanged(amount: BigDecimal) {
                // The change goes back into the dialog itself.
                dialog.onBidValueChanged(amount)
            }

            override fun onBidHistoryExpanded(auctionId: Long, expanded: Boolean) {
                // nothing to do
            }

            override fun unsubscribeAuctionStatusChanged(listener: IAuctionStatusObserver) {
                // nothing to do
            }

            private fun dismiss() {
                dialog.dismiss()
            }
        })
        dialog.show()

        // The result is applied after show(), so it is drawn into a dialog already on screen.
        if (bidResult != null) {
            dialog.showBidResults(bidResult)
        }
    }

    /**
     * An "any" entry with id -1 is added at the top of the values. It carries a count only when
     * every value has one, in which case the count is the sum: values with counts 3 and 5 give
     * "any" 8. With no values, all() is true and the sum is 0.
     */
    private fun showSelectDialog(filter: QuickFilterItem.Select) {
        val values = filter.possibleValues.toMutableList()
        val anyValue = FieldValue(-1, getString(R.string.any), null)
        if (values.all { it.hasCount() }) {
            anyValue.adsCount = values.sumOf { it.count }
        }
        values.add(0, anyValue)

        SingleSelectDialog<IFieldValue>(requireContext())
            .withListener {
                viewModel.onAction(FilterAction.SelectFilterPicked(filter.slug, it))
            }
            .withItemViewFactory(object : LightListItemViewFactory<IFieldValue>(requireContext()) {

                override fun getTitle(attrValue: IFieldValue) = attrValue.title
                override fun displayCounts() = true

                // The template is read once when the factory is created, not once per row.
                private val countTmpl = getString(R.string.select_item_count_ads_tmpl)

                // Commas and dots in the formatted count are replaced by spaces, so a count
                // rendered as "1,234" is shown as "1 234". Values without a count show no count
                // text.
                override fun getCountText(value: IFieldValue): String? {
                    return if (value.hasCount()) {
                        countTmpl.format(value.count)
                            .replace(',', ' ')
                            .replace('.', ' ')
                    } else {
                        null
                    }
                }
            })
            .withTitle(filter.placeholder?.takeIf { it.isNotEmpty() } ?: getString(R.string.select_str, filter.label))
            .withValues(values, filter.value ?: anyValue)
            .show()
    }

    /**
     * The button title template embeds a bold %d, which is filled with the number of selected
     * items, next to the lowercased label. The "any" entry stands for an empty selection.
     */
    private fun showMultiSelectDialog(filter: QuickFilterItem.MultiSelect) {
        val values = filter.possibleValues.toMutableList()
        val dynamicTitleTmpl = getString(R.string.choose_multiple_values_tmpl,
            "<b>%d</b>",
            filter.label.toString().lowercase()
        )
        val anyValueTitle = getString(R.string.any)
        val anyValue = FieldValue(
            -1, anyValueTitle, getString(R.string.any)
        )
        values.add(0, anyValue)

        // Counts are checked on the original values, before the "any" entry is added, so the "any"
        // entry does not decide whether counts are shown.
        val hasCount = filter.possibleValues.all { it.hasCount() }

        MultiSelectDialog<IFieldValue>(requireContext())
            .withListener {
                viewModel.onAction(FilterAction.MultiSelectFilterPicked(filter.slug, it))
            }
            .withItemViewFactory(object : LightListItemViewFactory<IFieldValue>(requireContext()) {

                override fun getTitle(attrValue: IFieldValue) = attrValue.title
                override fun displayCounts() = hasCount

                // A count is shown only when counts are enabled and the count is zero or more, for
                // example "• 12".
                override fun getCountText(item: IFieldValue): CharSequence? {
                    return item.count.takeIf { hasCount && it >= 0 }?.let { "• $it" }
                }
            })
            .withDynamicButtonTitleTemplate(dynamicTitleTmpl)
            .withNothingSelectedValue(anyValue)
            .withTitle(filter.placeholder?.takeIf { it.isNotEmpty() } ?: filter.label)
            .withValues(values, filter.values ?: setOf())
            .show()
    }

    private fun showSortOrderDialog(filter: QuickFilterItem.Sort) {
        SingleSelectDialog<SortOrder>(requireContext())
            .withListener {
                // The chosen order is written into the filter object itself, and that same object
                // is sent in SortFilterChanged.
                filter.value = it
                viewModel.onAction(FilterAction.SortFilterChanged(filter))
            }
            .withItemViewFactory(object : LightListItemViewFactory<SortOrder>(context) {

                override fun getTitle(item: SortOrder): String = item.title
                override fun getCountText(item: SortOrder): String? = null
                override fun displayCounts() = false
            })
            .withTitle(getString(filter.labelRes))
            .withValues(filter.possibleValues, filter.value)
            .show()
    }

    /**
     * Asks the user to confirm a bid amount. Yes confirms it with the suggested flag, No goes back
     * to changing the amount, and close sends nothing.
     */
    private fun showConfirmBidAmountDialog(
        guid: String,
        amount: BigDecimal,
        suggestedAmount: Boolean
    ) {
        SmallDialogs
            .Builder(context, R.layout.dialog_auction_confirm_bid_amount, true)
            .withButtons(
                intArrayOf(R.id.bYes, R.id.bNo, R.id.ivClose)
            ) {
                if (it.id == R.id.bYes) {
                    viewModel.onConfirmBidAmountClick(guid, amount, suggestedAmount)
                } else if (it.id == R.id.bNo) {
                    viewModel.onChangeBidAmountClick(guid, amount)
                }
            }
            .show()
    }

    /**
     * These listeners are created once per fragment instance and are attached and detached with
     * onResume and onPause.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    /**
     * Reports the visible item range and whether the user drove the scroll.
     */
    private val visibleRangeListener = object : AdvertsListingScrollListener() {
        override fun onVisibleItemsChanged(range: Range<Int>, scrollControlledByUser: Boolean) {
            viewModel.onVisibleItemsChanged(range, scrollControlledByUser)
        }
    }

    /**
     * When scrolling stops, the hints whose views are ready are looked up. This covers the rows
     * that became attached while the list was moving.
     */
    private val stopScrollListener = object : StopScrollListener() {
        override fun onStopScroll() {
            hintsHelper.findReadyShowHints { hints ->
                viewModel.onReadyHintViews(hints)
            }
        }
    }

    /**
     * The suggestion popup is dismissed in onPause, on the IME search action and on the hide
     * event.
     */
    private var searchSuggestPopupWindow = SearchSuggestPopupWindow(
        R.string.auctions,
        object : SearchSuggestPopupWindow.OnClickListener {

            override fun onSearchClick(text: String, categoryId: Int?) {
                binding.appBar.etSearchBar.clearFocus()
                binding.appBar.etSearchBar.hideKeyboard()

                // A positive category id runs a search within that category. Otherwise the text is
                // put into the field, which fires afterTextChanged, and a plain search is run.
                if (categoryId != null && categoryId > 0) {
                    viewModel.onSearchClick(categoryId, text)
                } else {
                    binding.appBar.etSearchBar.setText(text)
                    viewModel.onSearch(text)
                }

            }

            override fun onDeleteSearchClick(query: String) {
                // The current trimmed field text is sent with the deleted query.
                viewModel.onDeleteSearchClick(query, binding.appBar.etSearchBar.text?.toString()?.trim() ?: "")
            }
        }
    )

    override fun saveViewState() {
        super.saveViewState()
        // The exact position holds both the item position and its offset. It is kept in the
        // activity-scoped ViewModel, so it survives this view being destroyed when another page is
        // opened.
        val exactPosition = binding.rvList.getExactPosition()
        viewModel.initialListPosition = exactPosition
        viewModel.onNavigateNext()
    }
}
