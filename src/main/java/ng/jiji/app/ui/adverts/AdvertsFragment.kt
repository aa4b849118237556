/*
 * Shows a searchable, filterable advert listing in a staggered grid and keeps it in step with an
 * AdvertsViewModel. Taps, typing, swipe refresh, filter chips, empty-state buttons and adapter
 * actions are forwarded to the view model. The view model answers in two ways: a UiState observed
 * in onInitData that redraws the screen, and one-off events handled in onEvent that open pages,
 * dialogs, the range picker or the search-suggest popup. Results from those screens return through
 * fragment result listeners registered in initResults and go back into the view model. Scroll
 * listeners are attached only between onResume and onPause.
 */
package ng.jiji.app.ui.adverts

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Range
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonParseException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.URL
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.databinding.FragmentAdvertsBinding
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.categories.AdvertsCategoriesFragment
import ng.jiji.app.ui.adverts.filters.FiltersFragment
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.viewholder.AdvertsListingScrollListener
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.auctions.SearchSuggestPopupWindow
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.SafeStaggeredGridLayoutManager
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.search.SearchFragment
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.multi.MultiSelectDialog
import ng.jiji.app.ui.select.multi.MultiSelectFragment
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectFragment
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.getTextValue
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition
import ng.jiji.utils.json.JSON
import timber.log.Timber

@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertsFragment : Hilt_AdvertsFragment<AdvertsViewModel?>(R.layout.fragment_adverts) {

    @Inject
    lateinit var gsonProvider: GsonProvider

    @Inject
    lateinit var linkManager: LinkManager

    /**
     * The instance is scoped to the activity and keyed by the page request's viewModelTag. Pages
     * with the same tag share one instance, and pages with no tag all share the one keyed by the
     * class name. Being lazy, the request is read only on first access.
     */
    override val viewModel: AdvertsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[request?.viewModelTag ?: AdvertsViewModel::class.java.canonicalName!!, AdvertsViewModel::class.java]
    }

    /**
     * Only valid while the fragment's view exists, so every listener that touches binding must run
     * within the view's lifetime.
     */
    private val binding: FragmentAdvertsBinding by FragmentViewBindingProperty(FragmentAdvertsBinding::bind)

    /**
     * Collects the anchor views for hints, from list items being attached and from showHint. Its
     * popups are dismissed in onPause.
     */
    private val hintsHelper = HintsHelper()

    /**
     * Registered at construction time, because activity-result launchers must be registered before
     * the fragment is started. A result whose request is null is ignored. A missing filter name is
     * sent as an empty string, while a null min or max stays null.
     */
    private val rangePickerLauncher: ActivityResultLauncher<RangeFilterPickerActivityContract.Input> =
        registerForActivityResult(RangeFilterPickerActivityContract()) { result ->
            result?.request?.let {
                viewModel.onQuickFilterRangePickerResult(
                    result.filterName ?: "",
                    result.min?.toLong(),
                    result.max?.toLong()
                )
            }
        }

    /**
     * Asks the view model for the next page whenever the base listener decides more items are
     * needed.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener(true) {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    /**
     * Scrolling up hides the bottom tab bar and scrolling down shows it again.
     */
    private val upDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() {
            showBottomTabBar(false)
        }

        override fun onScrolledDown() {
            showBottomTabBar(true)
        }
    }

    /**
     * Reports the visible item range, and whether the user drove the scroll, so the view model can
     * act on what is on screen.
     */
    private val visibleRangeListener = object : AdvertsListingScrollListener() {
        override fun onVisibleItemsChanged(
            range: Range<Int>,
            scrollControlledByUser: Boolean
        ) {
            viewModel.onVisibleItemsChanged(range, scrollControlledByUser)
        }
    }

    /**
     * Once scrolling stops, reports the hint views that are ready. This pairs with
     * onHintViewAttached below, which does the same check only when the list is already idle.
     */
    private val stopScrollListener = object : StopScrollListener() {
        override fun onStopScroll() {
            hintsHelper.findReadyShowHints {
                viewModel.onReadyHintViews(it)
            }
        }
    }

    /**
     * When a suggestion carries a positive category id, the search runs inside that category and
     * the field text is left unchanged. Otherwise, for example with a null id or 0, the text is
     * put in the field and a plain search runs.
     */
    private val searchSuggestPopupWindow: SearchSuggestPopupWindow =
        SearchSuggestPopupWindow(
            null,
            object : SearchSuggestPopupWindow.OnClickListener {
                override fun onSearchClick(text: String, categoryId: Int?) {
                    binding.etSearch.clearFocus()
                    binding.etSearch.hideKeyboard()
                    if (categoryId != null && categoryId > 0) {
                        viewModel.onSearchSuggestInCategoryClick(text, categoryId)
                    } else {
                        binding.etSearch.setText(text)
                        viewModel.onSearchBarSearchClick(text)
                    }
                }

                override fun onDeleteSearchClick(text: String) {
                    viewModel.onSearchHistoryDeleteClick(text)
                }
            })

    override val pageName: String get() = "Category"

    @ColorRes
    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    /**
     * The top-filter column count uses the screen width minus 8dp, divided by the minimum icon
     * width, and is never below ICON_COLUMN_MIN_COUNT. For example, a 1224px screen at density 3
     * loses 24px, leaving 1200px, which holds 5 columns if the minimum icon width were 80dp
     * (240px).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val columnCount = ((resources.displayMetrics.widthPixels - 8.dpToPx()) / AdvertsItemsListAdapter.MIN_ICON_WIDTH_DP.dpToPx())
            .coerceAtLeast(AdvertsItemsListAdapter.ICON_COLUMN_MIN_COUNT)
        viewModel.setTopFiltersColumnCount(columnCount)
        initResults()
    }

    /**
     * ARG_RESET_SEARCH is a one-shot flag. It is removed before refreshing, so later resumes do
     * not refresh again.
     */
    override fun onResume() {
        if (request?.getArgument("ARG_RESET_SEARCH") != null) {
            request?.arguments?.remove("ARG_RESET_SEARCH")
            viewModel.onRefresh()
        }

        super.onResume()
        // These four listeners are added on every resume. onPause clears them, so they are never
        // registered twice.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
        binding.rvList.addOnScrollListener(visibleRangeListener)
        binding.rvList.addOnScrollListener(stopScrollListener)
    }

    /**
     * Dismisses the hint and suggestion popups before the fragment pauses. clearOnScrollListeners
     * removes every scroll listener on rvList, not only the four added in onResume.
     */
    override fun onPause() {
        hintsHelper.dismiss()
        searchSuggestPopupWindow.dismiss()
        binding.rvList.clearOnScrollListeners()
        super.onPause()
    }

    /**
     * The Fragment.setFragmentResultListener extension registers on parentFragmentManager with
     * this fragment as lifecycle owner. Dialogs shown from this fragment answer on
     * childFragmentManager instead. Registering a key again replaces its earlier listener, so
     * calling this from each onViewCreated does not stack listeners.
     */
    private fun initResults() {
        setFragmentResultListener(
            "ADULT_CONFIRMATION_FRAGMENT"
        ) { _: String?, result: Bundle ->
            if (result.getBoolean("ARG_ADULT_CONFIRMED")) {
                viewModel.onRefresh()
            } else {
                // A declined adult confirmation leaves this page instead of loading the listing.
                back()
            }
        }

        setFragmentResultListener(
            "RegionFragment"
        ) { _: String?, result: Bundle ->
            val region =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("FIELD_REGION", Region::class.java)
                } else {
                    result.getParcelable<Parcelable>("FIELD_REGION") as? Region
                }
            viewModel.onRegionChanged(region)
        }

        setFragmentResultListener(
            "CHECK_CONNECTION_FRAGMENT"
        ) { _: String?, result: Bundle ->
            val success = result.getBoolean("RESULT_SUCCESS")
            if (success) {
                viewModel.onRetry()
            }
        }

        setFragmentResultListener(
            "FILTERS_FRAGMENT"
        ) { _: String?, result: Bundle ->
            val json = result.getString("RESULT_REQUEST")
            // This local variable shadows the fragment's request property. Only a request that
            // parses successfully is applied; a parse error is logged and the result is dropped.
            var request: SearchRequest? = null
            if (json != null) {
                try {
                    request = gsonProvider.getGson().fromJson(json, SearchRequest::class.java)
                } catch (e: JsonParseException) {
                    Timber.e(e)
                }
            }
            if (request != null) {
                viewModel.onNewSearchRequest(request)
            }
        }

        setFragmentResultListener(
            "CATEGORIES_FRAGMENT"
        ) { _: String?, result: Bundle ->
            val categorySlug = result.getString("RESULT_SLUG", "")
            viewModel.onCategoriesResult(categorySlug)
        }

        // This pairs with showSelectSortDialog, which shows the dialog under the same
        // SELECT_SORT_DIALOG key on childFragmentManager.
        childFragmentManager.setFragmentResultListener(
            SELECT_SORT_DIALOG, this
        ) { _: String?, bundle: Bundle ->
            val selectedId = bundle.getString("RESULT_SELECTED_ID", "")
            viewModel.onSortSelected(selectedId)
        }

        // The dialog and full-page single-select results are handled the same way. The "Any" entry
        // built in showSingleSelectDialog has an empty id.
        childFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_DIALOG", this
        ) { _: String?, bundle: Bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME", "")
            val selectedId = bundle.getString("RESULT_SELECTED_ID", "")
            viewModel.onQuickFilterSelectResult(fieldName, selectedId)
        }

        // Full-page pickers are opened as pages rather than as children, so their results arrive
        // on parentFragmentManager.
        parentFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_FRAGMENT", this
        ) { _: String?, bundle: Bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME", "")
            val selectedId = bundle.getString("RESULT_SELECTED_ID", "")
            viewModel.onQuickFilterSelectResult(fieldName, selectedId)
        }

        childFragmentManager.setFragmentResultListener(
            "MULTI_SELECT_DIALOG", this
        ) { _: String?, bundle: Bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME", "")
            // A missing id list is treated as no selection.
            val selectedIds: List<String> =
                bundle.getStringArrayList("RESULT_SELECTED_IDS") ?: emptyList()
            viewModel.onQuickFilterMultiSelectResult(fieldName, selectedIds)
        }

        parentFragmentManager.setFragmentResultListener(
            "MULTI_SELECT_FRAGMENT", this
        ) { _: String?, bundle: Bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME", "")
            val selectedIds: List<String> =
                bundle.getStringArrayList("RESULT_SELECTED_IDS") ?: emptyList()
            viewModel.onQuickFilterMultiSelectResult(fieldName, selectedIds)
        }
    }

    /**
     * Stores a deeplink built from the view model's current request in the page arguments under
     * ARG_DEEPLINK. makePageRequest uses the same key for the page's starting link. This is done
     * before super saves the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val deeplink =
            linkManager.makeAdsListing(viewModel.request)
        request?.arguments?.put(
            "ARG_DEEPLINK",
            deeplink.toString()
        )

        super.onSaveInstanceState(outState)
    }

    override fun saveViewState() {
        super.saveViewState()

        // The exact list position is captured before the view model is told the user is moving to
        // another page.
        viewModel.setInitialListPosition(
            binding.rvList.getExactPosition()
        )
        viewModel.onNavigateToNextPage()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and start
        // again when it is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) { state: AdvertsViewModel.UiState ->
            binding.etSearch.hint = if (state.categoryTitle == null) {
                getString(R.string.search_hint2)
            } else {
                getString(R.string.search_in_category_tmpl, state.categoryTitle)
            }

            // The field is overwritten only when the state carries text. setText fires the
            // TextWatcher from onInitView, which sends the text back through onSearchChanged.
            state.searchBarText?.let {
                binding.etSearch.setText(it, TextView.BufferType.NORMAL)
            }

            binding.ivFavorite.setImageResource(
                if (state.isSubscribed) {
                    R.drawable.ic_bookmark_filled
                } else {
                    R.drawable.ic_bookmark
                }
            )

            binding.vHidingFilters.showFilterItems(state.hidingFilterItems);
            showEmptyView(state.showEmpty, state.isFromAuction, state.searchBarText)

            (binding.rvList.adapter as? ItemsListAdapter)?.submitList(state.items) {
                viewModel.onItemListDisplayed(state.items)
            }
        }
    }

    /**
     * The grid span count and the view model's maximum column count are both updated before the
     * view model is notified, so both agree on the new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val columnCount = getColumnCount()
        viewModel.setMaxAdvertsColumnCount(columnCount)
        (binding.rvList.layoutManager as? StaggeredGridLayoutManager)?.spanCount = columnCount
        viewModel.onConfigurationChanged()
    }

    /**
     * When empty, the list is hidden and scrolled to the top. For auction results the title and
     * "start over" are hidden and the auction and marketplace buttons are shown; otherwise the
     * reverse.
     */
    private fun showEmptyView(showEmpty: Boolean, fromAuction: Boolean, searchText: String?) {
        with(binding) {
            svEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
            if (showEmpty) {
                tvEmptySearchPhrase.text =
                    getString(R.string.empty_search_title, searchText ?: "")
                tvEmptySearchTitle.visibility = if (fromAuction) View.GONE else View.VISIBLE
                tvEmptySearchDescription.text = getString(
                    if (fromAuction) {
                        R.string.empty_search_hint_auction_description
                    } else {
                        R.string.empty_search_hint_description
                    }
                )
                bEmptyStartOver.visibility = if (fromAuction) View.GONE else View.VISIBLE
                bEmptyFindAtAuction.visibility = if (fromAuction) View.VISIBLE else View.GONE
                bEmptyFindOnMarketplace.visibility = if (fromAuction) View.VISIBLE else View.GONE
            }
            // The title's visibility is set by fromAuction even when showEmpty is false.
            tvEmptySearchTitle.visibility = if (fromAuction) View.GONE else View.VISIBLE
            rvList.visibility = if (showEmpty) View.GONE else View.VISIBLE
            if (showEmpty) {
                binding.rvList.setExactPosition(0 to 0)
            }
        }
    }

    override fun onInitView(view: View) {
        binding.ivFavorite.setOnClick { viewModel.toggleSubscribeClicked() }
        binding.ivFavorite.visibility = View.VISIBLE

        binding.vAllFilters.visibility = View.GONE
        binding.vAllFilters.setOnClick { viewModel.onAllFiltersClick() }

        // The field itself is not cleared here; only the view model is asked to search for an
        // empty string.
        binding.ivClearSearch.setOnClick { viewModel.onSearchBarSearchClick("") }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed before use, so "  " hides the clear button and is sent as
                // "".
                val text = s?.getTextValue()?.trim() ?: ""
                binding.ivClearSearch.visibility = if (text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewModel.onSearchChanged(text)
            }
        })
        // On gaining focus, the current trimmed text is sent again, so the view model sees text
        // that was already in the field.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onSearchFocusChanged(hasFocus)
            if (hasFocus) {
                val text = binding.etSearch.text?.toString() ?: ""
                viewModel.onSearchChanged(text.trim())
            }
        }
        // On the keyboard search action, the input is closed and the popup dismissed before the
        // search runs. Returning true consumes that action, while any other action returns false
        // so normal handling applies.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.clearFocus()
                binding.etSearch.hideKeyboard()
                searchSuggestPopupWindow.dismiss()
                val text = binding.etSearch.text?.getTextValue()?.trim() ?: ""
                viewModel.onSearchBarSearchClick(text)
                true
            } else {
                false
            }
        }

        binding.vHidingFilters.setOnActionListener(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
        })

        binding.vSwipe.setOnRefreshListener {
            // The spinner is hidden at once; the reload itself is left to the view model.
            binding.vSwipe.isRefreshing = false
            viewModel.onRefresh()
        }

        binding.vSwipe.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary50))

        // If the page behind this one is the search page, it is replaced with a fresh search page.
        // Otherwise the view model restarts the search here.
        binding.bEmptyStartOver.setOnClick {
            val request = router?.backRequest()
            if (request?.layout == R.layout.fragment_search) {
                router?.openWithAnim(SearchFragment.makePageRequest(), NavigationParams.REPLACE())
            } else {
                viewModel.onStartOverSearchClick()
            }
        }

        binding.bEmptyFindOnMarketplace.setOnClick {
            viewModel.onStartOverSearchClick()
        }

        binding.bEmptyFindAtAuction.setOnClick {
            val request = router?.backRequest()
            // This comparison holds only for a non-null request, which lets Kotlin smart-cast
            // request below. The auctions page behind this one has its arguments replaced by an
            // auction deeplink with an empty list before being rolled back to. Otherwise a new
            // auctions page is opened with POP_REPLACE.
            if (request?.layout == R.layout.fragment_auctions) {
                request.arguments.clear()
                request.addArgument("ARG_DEEPLINK", URL.AUCTION(listOf()))
                router?.openWithAnim(request, NavigationParams.ROLLBACK())
            } else {
                router?.openWithAnim(AuctionsFragment.makePageRequest(), NavigationParams.POP_REPLACE())
            }
        }

        // The view model gets the same column count as the grid. onConfigurationChanged keeps the
        // two in step afterwards.
        val columnCount = getColumnCount()
        viewModel.setMaxAdvertsColumnCount(columnCount)
        val layoutManager = SafeStaggeredGridLayoutManager(
            columnCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.rvList.layoutManager = layoutManager

        // Layout ids of the item kinds passed to FrameItemDecoration, together with the neutral10
        // colour.
        val decorHeaders: List<Int> = listOf(
            R.layout.item_advert_grid,
            R.layout.item_advert_grid_no_image,
            R.layout.item_advert_list,
            R.layout.item_advert_list_no_image,
            R.layout.item_advert_list_special,
            R.layout.item_admob_ad,
            R.layout.item_adverts_list_filter,
        )
        val frameDecoration =
            FrameItemDecoration(requireContext().getColorCompat(R.color.neutral10), decorHeaders)
        binding.rvList.addItemDecoration(frameDecoration)

        val adapter = AdvertsItemsListAdapter(object : AdvertsItemsListAdapter.Listener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }

            override fun onRetryClick() {
                viewModel.onRetry()
            }

            override fun onRunDiagnosticsClick() {
                open(CheckConnectionFragment.makePageRequest())
            }

            override fun onSponsoredAdWatched(sponsoredAdItem: SponsoredAdItem) {
                viewModel.onSponsoredAdWatched(sponsoredAdItem)
            }

            // Every attached hint view is registered. Readiness is checked at once only while the
            // list is idle; during a scroll, stopScrollListener checks when the scroll ends.
            override fun onHintViewAttached(hint: String, view: View) {
                hintsHelper.addHintView(hint, view)
                if (binding.rvList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    hintsHelper.findReadyShowHints {
                        viewModel.onReadyHintViews(it)
                    }
                }
            }

            override fun onHintViewDetached(hint: String) {
                hintsHelper.removeHintView(hint)
            }

        })
        binding.rvList.adapter = adapter
    }

    /**
     * Dispatches by event type, and events of any other type are ignored. For ShowFiltersFragment,
     * null periods stay null but a null request becomes an empty string.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is AdvertsViewModel.OpenDeeplink) {
            openLink(event.url, event.source)
        } else if (event is AdvertsViewModel.ShowFiltersFragment) {
            val periods =
                if (event.periods != null) gsonProvider.getGson()
                    .toJson(
                        event.periods,
                        MutableList::class.java
                    ) else null
            val request =
                if (event.request != null) gsonProvider.getGson()
                    .toJson(event.request, SearchRequest::class.java) else
                    ""
            open(
                FiltersFragment.makePageRequest(
                    request,
                    event.fixedTopCategoryId,
                    periods,
                    event.categoryTag
                )
            )
        } else if (event is BaseViewModel.ScrollToPosition) {
            // Posted so the scroll runs after the list has finished its pending layout.
            binding.rvList.post {
                if (event.smooth) {
                    binding.rvList.setSmoothPosition(event.position)
                } else {
                    binding.rvList.setExactPosition(event.position to event.offset)
                }
            }
        } else if (event is AdvertsViewModel.ShowSingleSelectDialog) {
            showSingleSelectDialog(event.slug, event.title, event.items)
        } else if (event is AdvertsViewModel.ShowSingleSelectFragment) {
            // The title fills the find_str template in lower case. Missing item or popular-item
            // lists are sent as empty strings.
            open(
                SingleSelectFragment.makePageRequest(
                    event.slug,
                    getString(R.string.find_str, event.title.lowercase()),
                    event.items?.let { gsonProvider.getGson().toJson(it, MutableList::class.java) } ?: "",
                    event.popularItems?.let { gsonProvider.getGson().toJson(it, MutableList::class.java) } ?: ""
                )
            )
        } else if (event is AdvertsViewModel.ShowMultiSelectDialog) {
            showMultiSelectDialog(event.slug, event.title, event.items)
        } else if (event is AdvertsViewModel.ShowMultiSelectFragment) {
            open(
                MultiSelectFragment.makePageRequest(
                    event.slug,
                    getString(R.string.find_str, event.title.lowercase()),
                    event.items?.let { gsonProvider.getGson().toJson(it, MutableList::class.java) } ?: "",
                    event.popularItems?.let { gsonProvider.getGson().toJson(it, MutableList::class.java) } ?: ""
                )
            )
        } else if (event is MyAdsViewModel.ShowSelectSortDialog) {
            // The sort event type belongs to MyAdsViewModel.
            showSelectSortDialog(event.items)
        } else if (event is AdvertsViewModel.ShowRegionFragment) {
            showRegionFragment(event.regionId, event.categoryId, event.adsCounts)
        } else if (event is AdvertsViewModel.ShowCategoriesFragment) {
            open(
                AdvertsCategoriesFragment.makePageRequest(
                    event.categorySlug,
                    event.categories?.let { gsonProvider.getGson().toJson(it, MutableList::class.java) } ?: ""
                )
            )
        } else if (event is AdvertsViewModel.ShowRangeFilterPickerActivity) {
            // The filter and request are sent as JSON, with an empty string for either one when it
            // is null. The result comes back through rangePickerLauncher.
            val input = RangeFilterPickerActivityContract.Input(
                event.filter?.let { gsonProvider.getGson().toJson(it, GetFiltersResponse.Filter::class.java) } ?: "",
                event.request?.let { gsonProvider.getGson().toJson(it, SearchRequest::class.java) } ?: ""
            )
            rangePickerLauncher.launch(input)
        } else if (event is AdvertsViewModel.AllowSearchBarSwapToFilters) {
            // When allowed, the toolbar scrolls away with the list, returns on any downward scroll
            // and snaps fully open or shut. Flags of 0 pin it in place. Assigning layoutParams
            // again applies the change.
            val params: AppBarLayout.LayoutParams = binding.vToolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = if (event.allow) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                0
            }
            binding.vToolbar.layoutParams = params
        } else if (event is AdvertViewModel.ShowHint) {
            showHint(event.hint)
        } else if (event is AdvertsViewModel.ShowSearchSuggestions) {
            searchSuggestPopupWindow.show(binding.cvSearch, event.suggestions)
        } else if (event is AdvertsViewModel.HideSearchSuggestions) {
            searchSuggestPopupWindow.dismiss()
        } else if (event is AdvertsViewModel.ShowAgeConfirmation) {
            open(AdultConfirmationFragment.makePageRequest())
        }
    }

    /**
     * Known hint keys first register their anchor view. For "hint_tab_fav" that is the Saved tab,
     * and only if the bottom bar provides it. An unknown key registers nothing before showHint is
     * called, and the view model is told once the hint is shown.
     */
    private fun showHint(hint: String) {
        when (hint) {
            "hint_tab_fav" -> {
                callbacks()?.bottomBar()?.getTabView(BottomTab.Saved)?.let {
                    hintsHelper.addHintView("hint_tab_fav", it)
                }
            }
            "hint_list_search" -> {
                hintsHelper.addHintView("hint_list_search", binding.cvSearch)
            }
            "hint_list_save_search" -> {
                hintsHelper.addHintView("hint_list_save_search", binding.flFavorite)
            }
            "hint_list_filters" -> {
                hintsHelper.addHintView("hint_list_filters", binding.vHidingFilters)
            }
        }

        hintsHelper.showHint(requireActivity(), hint) {
            viewModel.onHintShown(hint)
        }
    }

    /**
     * The "RegionFragment" listener in initResults reads FIELD_REGION from the result bundle.
     */
    private fun showRegionFragment(regionId: Int, categoryId: Int, adsCounts: Map<Int, Int>) {
        open(
            RegionFragment.makeRegionSelection(
                RegionViewModel.Input(
                    regionId,
                    categoryId,
                    true,
                    null,
                    false,
                    adsCounts,
                    true
                )
            )
        )
    }

    /**
     * The empty slug and the SELECT_SORT_DIALOG key route the chosen id to the sort listener in
     * initResults, not to the quick-filter one.
     */
    private fun showSelectSortDialog(items: List<SelectItem.Single>) {
        SingleSelectDialog.show(
            childFragmentManager,
            "",
            getString(R.string.sort_by),
            items,
            SELECT_SORT_DIALOG
        )
    }

    private fun showSingleSelectDialog(slug: String, title: String, items: List<SelectItem.Single>) {
        // The "Any" count is the sum of all item counts; for counts 3, 5 and 2 it shows 10.
        val totalCount = items.fold(0) { acc, singleItem ->
            acc + singleItem.count
        }
        val anySelected = items.any { it.selected }
        // "Any" entry is preselected when nothing else is selected
        val anyItem = SelectItem.Single("", getString(R.string.any), count = totalCount, selected = !anySelected)
        val itemsList = listOf(anyItem) + items

        SingleSelectDialog.show(
            childFragmentManager,
            slug,
            getString(R.string.select_str, title.lowercase()),
            itemsList,
        )
    }

    /**
     * Unlike the single-select dialog, the title is passed unchanged and no "Any" entry is added.
     */
    private fun showMultiSelectDialog(slug: String, title: String, items: List<SelectItem.Multi>) {
        MultiSelectDialog.show(
            childFragmentManager,
            slug,
            title,
            items
        )
    }

    /**
     * A link that parses to this page's own layout replaces this page in place, and any other
     * parsed link is handed to the activity callbacks. A link that cannot be parsed opens in a web
     * page.
     */
    private fun openLink(url: String, source: DeepLinkSource) {
        val request = callbacks?.parseDeepLink(url, source)
        if (request != null) {
            if (request.layout == layout) {
                router?.openWithAnim(request, NavigationParams.REPLACE())
            } else {
                callbacks()?.openDeeplinkRequest(request)
            }
        } else {
            open(WebFragment.makePageRequest(getString(R.string._app_name), url = url))
        }
    }

    /**
     * Recomputed on every read from the view model's current request, so it reflects the filters
     * applied at that moment.
     */
    override val pageParameters: Map<String, Any?>? get() {
        val converter = viewModel.converter
        val pageParams = converter.toAnalyticsPageParams(viewModel.request)
        return JSON.jsonToDefaultMap(pageParams)
    }

    companion object {
        /**
         * Only arguments that are not null are added, so makePageRequest() with no arguments gives
         * a bare listing request.
         */
        fun makePageRequest(deeplink: String? = null, source: String? = null): PageRequest {
            val pageRequest = PageRequest(R.layout.fragment_adverts)
            if (deeplink != null) {
                pageRequest.addArgument("ARG_DEEPLINK", deeplink)
            }
            if (source != null) {
                pageRequest.addArgument("ARG_SOURCE", source)
            }
            return pageRequest
        }

        /**
         * Shared by showSelectSortDialog and its result listener; the two must stay equal for sort
         * choices to arrive.
         */
        const val SELECT_SORT_DIALOG = "SELECT_SORT_DIALOG"
    }
}
