/*
 * Shows the seller's own adverts as a tabbed, searchable, paged list and turns view model events
 * into dialogs, popups and page navigation. Data flows one way: MyAdsViewModel publishes a uiState
 * that fills the list, search field and tab counts, and sends one-off events that onEvent maps to
 * dialogs or open() calls. User input from the list adapter, search field, tabs, popups and
 * dialogs goes back to the view model, and dialog or page results come back through fragment
 * result listeners set up in initResults. Scroll listeners are attached in onResume and all
 * removed in onPause, which also saves the list position and closes the suggestion popup.
 */
package ng.jiji.app.ui.my_ads

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.app.R
import ng.jiji.app.JijiApp
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.databinding.DialogBottomTopMaxPriceBinding
import ng.jiji.app.databinding.FragmentMyAdsBinding
import ng.jiji.app.databinding.PopupItemSearchSuggestBinding
import ng.jiji.app.databinding.PopupSearchSuggestBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.my_ads.cvs.CVsFragment
import ng.jiji.app.ui.my_ads.discount.ad.DiscountFragment
import ng.jiji.app.ui.my_ads.discount.ads.DiscountAdsFragment
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsFragment
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.premium.services.PremiumServicesFragment
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.multi.MultiSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.fluentsnackbar.ISnackbarDelegate
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class MyAdsFragment : Hilt_MyAdsFragment<MyAdsViewModel>(R.layout.fragment_my_ads), ISnackbarDelegate {

    /**
     * Serialises advert, discount info and discount objects to JSON strings for the page requests
     * built in onEvent.
     */
    @Inject lateinit var gsonProvider: GsonProvider

    /**
     * Scoped to the activity rather than the fragment, and keyed by the request's viewModelTag or,
     * when that is null, the class's canonical name, so fragments with the same key share one view
     * model that outlives this fragment's view.
     */
    override val viewModel: MyAdsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: MyAdsViewModel::class.java.canonicalName, MyAdsViewModel::class.java)
    }

    val binding: FragmentMyAdsBinding by FragmentViewBindingProperty(FragmentMyAdsBinding::bind)

    /**
     * Tracks hint anchor views reported by the adapter and shows hints once the view model picks
     * one.
     */
    private val hintsHelper = HintsHelper()

    /**
     * Asks the view model for the next page when the list reports it is near its end.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    /**
     * onScrolledUp passes false and onScrolledDown passes true to showBottomTabBar.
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
     * Hint views are only checked once scrolling stops, so a hint never appears on a view that is
     * still moving.
     */
    private val stopScrollListener = object : StopScrollListener() {
        override fun onStopScroll() {
            hintsHelper.findReadyShowHints { hints ->
                viewModel.onReadyHintViews(hints)
            }
        }
    }

    /**
     * Non-null only while a suggestion popup exists; showSearchSuggestions reuses it while it is
     * showing and builds a new one otherwise.
     */
    private var searchSuggestPopupWindow: PopupWindow? = null
    /**
     * Row container inside the current popup; it is only set after the popup was shown without
     * error.
     */
    private var vSearchSuggestContainer: LinearLayout? = null

    override fun getTitle(): CharSequence = getText(R.string.my_ads)
    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    /**
     * Casts the RecyclerView's adapter, so it is only valid after onInitView has set a
     * MyAdsItemsAdapter.
     */
    private val adapter: MyAdsItemsAdapter
        get() = binding.rvList.adapter as MyAdsItemsAdapter

    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary
    override fun isStatusBarLightTheme(): Boolean = false

    /**
     * Raises snackbars by the default_menu_height dimension.
     */
    override fun getSnackbarBottomOffset(): Int = resources.getDimensionPixelSize(R.dimen.default_menu_height)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Result listeners are registered with this fragment as lifecycle owner, so they are
        // active only while it is at least started.
        initResults()
    }

    override fun onResume() {
        super.onResume()
        // The three listeners are added here and removed together in onPause, so each resume
        // attaches exactly one copy of each.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
        binding.rvList.addOnScrollListener(stopScrollListener)
    }

    override fun onPause() {
        hintsHelper.dismiss()
        // Saves the current position and offset in the view model, which can later send
        // ScrollToPosition to restore it.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        // Removes every scroll listener on the list, not only the three added in onResume.
        binding.rvList.clearOnScrollListeners()
        searchSuggestPopupWindow?.dismiss()
        // Nulling the field makes the next showSearchSuggestions build a fresh popup;
        // vSearchSuggestContainer is replaced at that point.
        searchSuggestPopupWindow = null
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.ivShare.setOnClickListener {
            viewModel.onShareClick()
        }

        // Focus changes go to the view model, which decides when to send suggestion events.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            viewModel.setSearchbarFocused(hasFocus)
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The trimmed text drives the icons: "  ab " becomes "ab", which shows the clear icon
            // and end space and hides share, while "   " becomes "" and leaves share visible. The
            // trimmed value is also sent to the view model.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val s = text?.toString()?.trim() ?: ""
                binding.ivClear.isVisible = s.isNotEmpty()
                binding.ivShare.isVisible = s.isEmpty()
                binding.vEndSpace.isVisible = s.isNotEmpty()

                viewModel.onSearchTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ivClear.setOnClick {
            // Clearing the text also runs the watcher above, which reports "" and resets the icons
            // before the empty search is submitted.
            binding.etSearch.setText("")
            viewModel.onSearchClick("")
        }
        // Only the IME search action is handled; other actions return false so the default editor
        // behaviour still runs.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = binding.etSearch.text?.toString() ?: ""
                // Searches with the trimmed text, then drops focus, hides the keyboard and closes
                // any open suggestion popup.
                viewModel.onSearchClick(s.trim())

                binding.etSearch.clearFocus()
                binding.etSearch.hideKeyboard()
                searchSuggestPopupWindow?.dismiss()

                true
            } else false
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab tags are the plain names set in showTab, such as "active" or "closed"; a tab
                // with no tag is not reported.
                tab.tag?.let { viewModel.onTabClick(it.toString()) }
                // Leaving the active tab drops search focus and hides the keyboard, while
                // selecting "active" keeps the current focus.
                if (tab.tag?.toString() != "active") {
                    binding.etSearch.clearFocus()
                    binding.etSearch.hideKeyboard()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The list's own size does not change when its content changes, so item updates skip a
            // full relayout.
            setHasFixedSize(true)
            adapter = MyAdsItemsAdapter(object : MyAdsItemsAdapter.Listener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }

                override fun onMoreClick(anchor: View, advert: AdvertResponse.Advert, actions: List<String>) {
                    // Builds the edit and close-or-delete menu for the tapped row.
                    showMoreActionsPopupWindow(anchor, advert, actions)
                }

                // A newly bound hint view is registered; if the list is idle the hints are checked
                // at once, otherwise stopScrollListener does it when scrolling ends.
                override fun onHintViewAttached(hint: String, view: View) {
                    hintsHelper.addHintView(hint, view)
                    if (binding.rvList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        hintsHelper.findReadyShowHints { hints ->
                            viewModel.onReadyHintViews(hints)
                        }
                    }
                }

                override fun onHintViewDetached(hint: String) {
                    // Dropping detached views keeps the helper from anchoring a hint to a recycled
                    // row.
                    hintsHelper.removeHintView(hint)
                }
            })
        }

        binding.srlRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        binding.srlRefresh.setOnRefreshListener {
            // The swipe spinner is turned off at once, so loading progress is not shown through
            // it.
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefresh()
        }
        // The pull-to-refresh view, shown when uiState.showPullToRefresh is set, starts the same
        // refresh path as a swipe.
        binding.vPullToRefresh.setOnClick {
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefresh()
        }
    }

    private fun initResults() {
        // The first five keys receive results from dialogs shown on childFragmentManager in
        // onEvent and showSelectDiscountDialog.
        childFragmentManager.setFragmentResultListener(SELECT_CATEGORY_DIALOG, this) { _, data ->
            val id = data.getString("RESULT_SELECTED_ID")?.toIntOrNull()
            // A missing or non-numeric id, such as "abc", gives null and the selection is ignored.
            if (id != null) {
                viewModel.onCategorySelected(id)
            }
        }
        childFragmentManager.setFragmentResultListener(SELECT_SORT_DIALOG, this) { _, data ->
            val id = data.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onSortSelected(id)
        }
        childFragmentManager.setFragmentResultListener(SELECT_DISCOUNTS_DIALOG, this) { _, data ->
            val ids = data.getStringArrayList("RESULT_SELECTED_IDS") ?: emptyList()
            viewModel.onFilterDiscountSelected(ids)
        }
        childFragmentManager.setFragmentResultListener(SELECT_PROMOTIONS_DIALOG, this) { _, data ->
            val ids = data.getStringArrayList("RESULT_SELECTED_IDS") ?: emptyList()
            viewModel.onPromotionSelected(ids)
        }
        childFragmentManager.setFragmentResultListener(SELECT_DISCOUNT_DIALOG, this) { _, data ->
            val advertId = data.getString("RESULT_FIELD_NAME")?.toLongOrNull()
            val discountId = data.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onDiscountSelected(advertId, discountId)
        }
        // These two listeners use the fragment-ktx extension, which listens on
        // parentFragmentManager, so they receive results from pages opened with open() and not
        // from child dialogs.
        setFragmentResultListener("DISCOUNT_FRAGMENT") { _, data ->
            val advertId = data.getLong("RESULT_ADVERT_ID")
            // On API 33 and above the typed getParcelable is used. Older versions use the
            // deprecated call with a safe cast, so a value of another type becomes null.
            val discount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("RESULT_DISCOUNT", ProfileDiscountsResponse.Discount::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("RESULT_DISCOUNT") as? ProfileDiscountsResponse.Discount
            }
            // Defaults to false when the key is missing.
            val applyOther = data.getBoolean("RESULT_APPLY_OTHER", false)
            viewModel.onDiscountResult(advertId, discount, applyOther)
        }
        setFragmentResultListener("DISCOUNT_ADS_FRAGMENT") { _, data ->
            val discounts = data.getParcelableArrayList<ProfileDiscountsResponse.Discount>(
                "RESULT_DISCOUNTS"
            ) ?: emptyList()
            // A missing list is sent as an empty list.
            viewModel.onDiscountsResult(discounts)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each state replaces the list contents, the search text, the tab labels and the refresh
        // view.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.items)

            // Setting the text also runs the TextWatcher in onInitView, which sends the same
            // trimmed query to onSearchTextChanged and updates the icons.
            binding.etSearch.setText(state.searchQuery)
            // Moves the cursor to the end, because setText would otherwise place it at the start.
            binding.etSearch.setSelection(binding.etSearch.length())

            // The tab row is hidden when the count map is empty, and a tab missing from the map
            // gets a count of 0.
            binding.tabLayout.isVisible = state.tabs.isNotEmpty()
            // The tab named in selectedTab is selected here, which also runs the tab listener and
            // calls onTabClick.
            showTab("active", state.tabs["active"] ?: 0, state.selectedTab)
            showTab("reviewing", state.tabs["reviewing"] ?: 0, state.selectedTab)
            showTab("declined", state.tabs["declined"] ?: 0, state.selectedTab)
            showTab("draft", state.tabs["draft"] ?: 0, state.selectedTab)
            showTab("closed", state.tabs["closed"] ?: 0, state.selectedTab)

            binding.vPullToRefresh.isVisible = state.showPullToRefresh
        }
    }

    /**
     * Finds the label and position for a tab name, selects it when it matches selectedTab, writes
     * "count label" as its text, hides it when the count is 0 and tags it with its name. An
     * unknown name gets an empty label at the active position. For example, "draft" with 3 ads
     * sets position 2 to "3 " followed by the draft string and shows it.
     */
    private fun showTab(tab: String, tabCount: Int, selectedTab: String) {
        val tabString = when(tab) {
            "active" -> getString(R.string.active)
            "reviewing" -> getString(R.string.reviewing)
            "declined" -> getString(R.string.declined)
            "draft" -> getString(R.string.draft)
            "closed" -> getString(R.string.closed)
            else -> ""
        }

        val tabIndex = when(tab) {
            "active" -> INDEX_TAB_ACTIVE
            "reviewing" -> INDEX_TAB_REVIEWING
            "declined" -> INDEX_TAB_DECLINED
            "draft" -> INDEX_TAB_DRAFT
            "closed" -> INDEX_TAB_CLOSED
            else -> INDEX_TAB_ACTIVE
        }

        if (tab == selectedTab) {
            binding.tabLayout.getTabAt(tabIndex)?.select()
        }

        // The count is built into the format pattern, so the result is the number, a space and the
        // localized label.
        binding.tabLayout.getTabAt(tabIndex)?.view?.tab?.text = String.format("$tabCount %s", tabString)
        // Only the tab's view is hidden; the tab stays in the TabLayout at its position.
        binding.tabLayout.getTabAt(tabIndex)?.view?.isVisible = tabCount > 0

        // The tag is what onTabSelected sends to the view model.
        binding.tabLayout.getTabAt(tabIndex)?.tag = tab
    }

    /**
     * Matches the event against each known type in turn and runs at most one branch; event types
     * not listed here are not handled.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is MyAdsViewModel.ShowSelectSortDialog) {
            val title = getString(R.string.sort_by)
            // The empty second argument is the same for every select dialog except the discount
            // one, which passes the advert id there.
            SingleSelectDialog.show(childFragmentManager, "",
                title, event.items, SELECT_SORT_DIALOG)
        } else
        if (event is MyAdsViewModel.ShowSelectCategoryDialog) {
            // Builds a title such as "Select category" from two strings, with the second in lower
            // case.
            val title = String.format("%s %s", getString(R.string.select),
                getString(R.string.category).lowercase())
            SingleSelectDialog.show(childFragmentManager, "",
                title, event.items, SELECT_CATEGORY_DIALOG)
        } else
        if (event is MyAdsViewModel.ShowSelectPromotionsDialog) {
            val title = getString(R.string.select_ads)
            MultiSelectDialog.show(childFragmentManager, "",
                title, event.items, SELECT_PROMOTIONS_DIALOG)
        } else
        if (event is MyAdsViewModel.ShowSelectDiscountsDialog) {
            val title = getString(R.string.select_ads)
            MultiSelectDialog.show(childFragmentManager, "",
                title, event.items, SELECT_DISCOUNTS_DIALOG)
        } else
        if (event is BaseViewModel.ScrollToPosition) {
            // Restores the position and offset saved by onPause through setExactPosition.
            binding.rvList.setExactPosition(event.position to event.offset)
        } else
        if (event is MyAdsViewModel.ShowAuctionOkDialog) {
            showAuctionOkDialog(event.iconResId, event.titleResId, event.messageResId, event.titleArg)
        } else
        if (event is MyAdsViewModel.ShowConfirmTopAdDialog) {
            // For example, a topCount of 3 uses n_tops with 3, while a count of 1 or less uses
            // one_top.
            val tops =  if (event.topCount > 1) {
                getString(R.string.n_tops, event.topCount)
            } else {
                getString(R.string.one_top)
            }

            // The same dialog layout serves all four Top events; only the icon, texts and advert
            // id change, and each confirms through onConfirmTopAdClick.
            showTopAdDialog(
                advertId = event.advert.id,
                iconResId = R.drawable.im_top_use,
                title = getString(R.string.my_ads_use_top_title),
                message = getString(R.string.my_ads_use_tops_on_ad, tops, event.advert.title),
                positive = getString(R.string.my_ads_use_tops, tops),
                negative = getString(R.string.i_changed_my_mind)
            )
        } else
        if (event is MyAdsViewModel.ShowConfirmAcceptBidDialog) {
            showConfirmAcceptBidDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowConfirmDenyBidDialog) {
            showConfirmDenyBidDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowChooseDenyMethodDialog) {
            showChooseDenyMethodDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowConfirmPostInspectionAdDialog) {
            showConfirmPostInspectionAdDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowTopAndPublishDialog) {
            showTopAdDialog(
                advertId = event.advertId,
                iconResId = R.drawable.im_top_need,
                title = getString(R.string.my_ads_top_and_publish_title),
                message = getString(R.string.my_ads_top_and_publish_message),
                positive = getString(R.string.my_ads_top_and_publish),
                negative = getString(R.string.cancel)
            )
        } else
        if (event is MyAdsViewModel.ShowUseTopDialog) {
            showTopAdDialog(
                advertId = event.advertId,
                iconResId = R.drawable.im_top_ad,
                title = getString(R.string.my_ads_get_top_title),
                message = getString(R.string.my_ads_get_top_message),
                positive = getString(R.string.my_ads_get_top),
                negative = getString(R.string.cancel)
            )
        } else
        if (event is MyAdsViewModel.ShowReactivateAndTopDialog) {
            showTopAdDialog(
                advertId = event.advertId,
                iconResId = R.drawable.im_top_reactivate,
                title = getString(R.string.my_ads_reactivate_ad),
                message = getString(R.string.my_ads_reactivate_and_top_message),
                positive = getString(R.string.my_ads_reactivate_and_top),
                negative = getString(R.string.cancel)
            )
        } else
        if (event is MyAdsViewModel.ShowRenewAndTopDialog) {
            showTopAdDialog(
                advertId = event.advertId,
                iconResId = R.drawable.im_top_renew,
                title = getString(R.string.my_ads_renew_ad),
                message = getString(R.string.my_ads_renew_and_top_message),
                positive = getString(R.string.my_ads_renew_and_top),
                negative = getString(R.string.cancel)
            )
        } else
        if (event is MyAdsViewModel.ShowAdOffersLoanDialog) {
            showAdOffersLoanDialog()
        } else
        if (event is MyAdsViewModel.ShowSearchSuggestions) {
            // The view model both shows and hides suggestions, so the popup follows its search
            // state.
            showSearchSuggestions(event.suggestions)
        } else
        if (event is MyAdsViewModel.HideSearchSuggestions) {
            hideSearchSuggestions()
        } else
        if (event is MyAdsViewModel.ShowEditAdFragment) {
            open(PostAdFragment.makeEditPageRequest(event.advertId))
        } else
        if (event is MyAdsViewModel.ShowPostAdFragment) {
            open(PostAdFragment.makePageRequest())
        } else
        if (event is MyAdsViewModel.ShowAdvertFragment) {
            // Opens the advert with "MY_ADS" as origin and the row position so that page knows
            // where it was opened from.
            open(AdvertFragment.makePageRequest(event.advertId, "", "MY_ADS",
                event.position, null))
        } else
        if (event is MyAdsViewModel.ShowConfirmCloseAdDialog) {
            showConfirmCloseAdDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowConfirmDeleteAdDialog) {
            showConfirmDeleteAdDialog(event.advert)
        } else
        if (event is MyAdsViewModel.ShowSelectDiscountDialog) {
            showSelectDiscountDialog(event.advertId, event.discounts)
        } else
        if (event is MyAdsViewModel.ShowDiscountFragment) {
            // The advert and discount info are passed as Gson JSON strings, and a null value
            // becomes "".
            val advert = event.advert?.let {
                gsonProvider.gson.toJson(event.advert, AdvertResponse.Advert::class.java)
            } ?: ""
            val info = event.advertDiscountInfo?.let {
                gsonProvider.gson.toJson(event.advertDiscountInfo, ProfileInfoResponse.AdvertDiscountInfo::class.java)
            } ?: ""
            open(DiscountFragment.makePageRequest(advert, info, event.percent, event.startDate, event.duration))
        } else
        if (event is MyAdsViewModel.ShowConfirmLoseDiscountDialog) {
            showConfirmLoseDiscountDialog(event.advertId)
        } else
        if (event is MyAdsViewModel.ShowDiscountTipsFragment) {
            open(DiscountTipsFragment.makePageRequest())
        } else
        if (event is MyAdsViewModel.ShowDiscountAdsFragment) {
            // A null discount is passed to the discount ads page as "".
            val discount = event.discount?.let {
                gsonProvider.gson.toJson(event.discount, SaveDiscountRequest.Discount::class.java)
            } ?: ""
            open(DiscountAdsFragment.makePageRequest(discount))
        } else
        if (event is AdvertViewModel.ShowHint) {
            showHint(event.hint)
        } else
        if (event is MyAdsViewModel.ShowTopMaxPriceDialog) {
            showTopMaxPriceDialog(event.price, event.advertId)
        } else
        if (event is PhoneNumbersViewModel.ShowAddPhoneNumberFragment) {
            open(PhoneAddFragment.makePageRequest())
        } else
        if (event is MyAdsViewModel.ShowCVsFragment) {
            open(CVsFragment.makePageRequest(event.advertId, event.subtitle))
        } else
        if (event is MyAdsViewModel.ShowPremiumServicesFragment) {
            open(PremiumServicesFragment.makePageRequest(event.origin, event.advertId, event.redirect))
        }
    }

    /**
     * On the first call, or after the popup was dismissed, a new popup matching the search card's
     * width is shown below it. Later calls while it is showing only replace its rows. For example,
     * three suggestions give three rows, and an empty list leaves an empty popup showing.
     */
    private fun showSearchSuggestions(suggestions: List<String>) {
        val inflater = LayoutInflater.from(binding.etSearch.context)
        if (searchSuggestPopupWindow?.isShowing != true) {
            val vSearchSuggest = PopupSearchSuggestBinding.inflate(inflater)
            // Width is first MATCH_PARENT and then replaced by the search card's current width.
            searchSuggestPopupWindow = PopupWindow(vSearchSuggest.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                elevation = 8.dpToPx().toFloat()
                // Touches outside the popup dismiss it.
                isOutsideTouchable = true
                this.width = binding.cvSearch.width
                // Marks the popup as not needing the soft keyboard, so it does not interact with
                // the keyboard open for etSearch.
                inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            }
            // Showing a popup throws BadTokenException when the window token is no longer valid.
            // The error is logged as non-fatal and the field is cleared so the next call tries
            // again.
            try {
                searchSuggestPopupWindow?.let { popupWindow ->
                    PopupWindowCompat.showAsDropDown(popupWindow, binding.cvSearch, 0, 4.dpToPx(), Gravity.END)
                }
            } catch (e: WindowManager.BadTokenException) {
                JijiApp.app().eventsManager.log(Event.NonFatal(e))
                searchSuggestPopupWindow = null
                return
            }
            vSearchSuggestContainer = vSearchSuggest.llContainer
        }
        // Old rows are removed before adding new ones, so rows from earlier calls are not
        // duplicated.
        vSearchSuggestContainer?.removeAllViews()
        for (s in suggestions) {
            // Inflated with the container as parent but not attached, so the row keeps its layout
            // params before addView.
            val vSearchSuggest = PopupItemSearchSuggestBinding.inflate(inflater, vSearchSuggestContainer, false)
            vSearchSuggest.root.tag = s
            vSearchSuggest.tvText.text = s
            // Tapping a row hides the keyboard and popup and runs the search with that suggestion.
            vSearchSuggest.llBackground.setOnClick {
                binding.etSearch.hideKeyboard()
                hideSearchSuggestions()

                viewModel.onSearchClick(s)
            }
            // The insert icon only copies the suggestion into the field with the cursor at the
            // end. That change runs the TextWatcher, which asks for new suggestions instead of
            // searching.
            vSearchSuggest.ivInsert.setOnClickListener {
                binding.etSearch.setText(s)
                binding.etSearch.setSelection(s.length)
            }
            vSearchSuggestContainer?.addView(vSearchSuggest.root)
        }
    }

    /**
     * Clearing both fields means the next suggestions build a new popup and container.
     */
    private fun hideSearchSuggestions() {
        searchSuggestPopupWindow?.dismiss()
        searchSuggestPopupWindow = null
        vSearchSuggestContainer = null
    }

    /**
     * The first item is always edit. The second is close when the row's actions include "close"
     * and delete otherwise.
     */
    private fun showMoreActionsPopupWindow(anchor: View, advert: AdvertResponse.Advert, actions: List<String>) {
        val menu = PopupMenu(requireContext(), anchor)
        // String resource ids double as menu item ids, so the click handler can match them
        // directly; the order values 0 and 1 keep edit first.
        menu.menu.add(1, R.string.edit_ad, 0, getString(R.string.edit_ad))
        if (actions.contains("close")) {
            menu.menu.add(1, R.string.close_ad, 1, getString(R.string.close_ad))
        } else {
            menu.menu.add(1, R.string.delete_ad, 1, getString(R.string.delete_ad))
        }
        // Returning true marks the click as handled, and unknown ids return false.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.string.edit_ad -> {
                    viewModel.onEditClick(advert)
                    true
                }
                R.string.close_ad -> {
                    showConfirmCloseAdDialog(advert)
                    true
                }
                R.string.delete_ad -> {
                    showConfirmDeleteAdDialog(advert)
                    true
                }
                else -> false
            }
        }
        menu.show()
    }

    /**
     * Only the close-ad button calls the view model; the cancel and close icon buttons make no
     * call.
     */
    private fun showConfirmCloseAdDialog(advert: AdvertResponse.Advert) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_close, true)
            .withButtons(intArrayOf(
                R.id.my_ads_close_b_close_ad,
                R.id.my_ads_close_b_cancel,
                R.id.my_ads_close_iv_close
            )) { button ->
                if (button.id == R.id.my_ads_close_b_close_ad) {
                    viewModel.onConfirmCloseAdClick(advert)
                }
            }
            .show()
    }

    /**
     * The message includes the advert title, and only the delete button calls onDeleteAdClick with
     * the advert id.
     */
    private fun showConfirmDeleteAdDialog(advert: AdvertResponse.Advert) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_delete, true)
            .withLabel(R.id.my_ads_delete_tv_message, getString(R.string.my_ads_delete_ad_message, advert.title))
            .withButtons(intArrayOf(
                R.id.my_ads_delete_iv_close,
                R.id.my_ads_delete_b_delete_ad,
                R.id.my_ads_delete_b_cancel
            )) { button ->
                if (button.id == R.id.my_ads_delete_b_delete_ad) {
                    viewModel.onDeleteAdClick(advert.id)
                }
            }
            .show()
    }

    /**
     * The title resource is formatted with titleArg. A messageResId of 0 or less hides the message
     * label instead of setting text.
     */
    private fun showAuctionOkDialog(iconResId: Int, titleResId: Int, messageResId: Int, titleArg: String) {
        val title = getString(titleResId, titleArg)
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_ok, true)
            .setupView(R.id.my_ads_ok_iv_icon, AppCompatImageView::class.java) { imageView ->
                imageView.setImageResource(iconResId)
            }
            .withLabel(R.id.my_ads_ok_tv_title, title)
            .setupView(R.id.my_ads_ok_tv_message, TextView::class.java) { label ->
                if (messageResId > 0) {
                    label.setText(messageResId)
                }
                label.isVisible = messageResId > 0
            }
            .withButtons(intArrayOf(
                R.id.my_ads_ok_iv_close,
                R.id.my_ads_ok_b_ok
            )) { }
            .show()
    }

    /**
     * Both buttons have an empty handler, so the dialog makes no view model call.
     */
    private fun showAdOffersLoanDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_ad_offers_loan, true)
            .withButtons(intArrayOf(
                R.id.ivClose,
                R.id.mbGotIt
            )) { }
            .show()
    }

    /**
     * Fills a shared layout with the given icon and texts. Only the positive button sends the
     * advert id to onConfirmTopAdClick.
     */
    private fun showTopAdDialog(advertId: Long, iconResId: Int, title: String, message: String,
                                positive: String, negative: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_top_ad, true)
            .setupView(R.id.confirm_top_iv_image, AppCompatImageView::class.java) { imageView ->
                imageView.setImageResource(iconResId)
            }
            .setupView(R.id.confirm_top_tv_title, TextView::class.java) { titleView ->
                titleView.text = title
            }
            .setupView(R.id.confirm_top_tv_message, TextView::class.java) { messageView ->
                messageView.text = message
            }
            .setupView(R.id.confirm_top_ad_b_yes, MaterialButton::class.java) { yesButton ->
                yesButton.text = positive
            }
            .setupView(R.id.confirm_top_ad_b_cancel, MaterialButton::class.java) { cancelButton ->
                cancelButton.text = negative
            }
            .withButtons(intArrayOf(
                R.id.confirm_top_iv_close,
                R.id.confirm_top_ad_b_yes,
                R.id.confirm_top_ad_b_cancel
            )) { button ->
                if (button.id == R.id.confirm_top_ad_b_yes) {
                    viewModel.onConfirmTopAdClick(advertId)
                }
            }
            .show()
    }

    /**
     * A missing auction info or max bid shows "" in the title.
     */
    private fun showConfirmAcceptBidDialog(advert: AdvertResponse.Advert) {
        val maxBid = advert.auctionInfo?.maxBid ?: ""
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_accept_bid, true)
            .withLabel(R.id.my_ads_accept_bid_tv_title, getString(R.string.my_ads_accept_bid_title, maxBid))
            .withLabel(R.id.my_ads_accept_bid_b_accept, getString(R.string.my_ads_accept_bid))
            .withButtons(intArrayOf(
                R.id.my_ads_accept_bid_b_accept,
                R.id.my_ads_accept_bid_b_cancel,
                R.id.my_ads_accept_bid_iv_close
            )) { button ->
                if (button.id == R.id.my_ads_accept_bid_b_accept) {
                    viewModel.onConfirmAcceptBidClick(advert)
                }
            }
            .show()
    }

    /**
     * Same layout pattern as the accept dialog, using the deny strings and calling
     * onConfirmDenyBidClick only from the deny button.
     */
    private fun showConfirmDenyBidDialog(advert: AdvertResponse.Advert) {
        val maxBid = advert.auctionInfo?.maxBid ?: ""
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_deny_bid, true)
            .withLabel(R.id.my_ads_deny_bid_tv_title, getString(R.string.my_ads_decline_bid_title, maxBid))
            .withLabel(R.id.my_ads_deny_bid_b_deny, getString(R.string.my_ads_deny_bid))
            .withButtons(intArrayOf(
                R.id.my_ads_deny_bid_b_deny,
                R.id.my_ads_deny_bid_b_cancel,
                R.id.my_ads_deny_bid_iv_close
            )) { button ->
                if (button.id == R.id.my_ads_deny_bid_b_deny) {
                    viewModel.onConfirmDenyBidClick(advert)
                }
            }
            .show()
    }

    /**
     * The three option buttons each lead to a different view model call, and the close icon makes
     * none.
     */
    private fun showChooseDenyMethodDialog(advert: AdvertResponse.Advert) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_deny_bid_reason, true)
            .withButtons(intArrayOf(
                R.id.my_ads_deny_bid_reason_iv_close,
                R.id.my_ads_deny_bid_reason_b_agent,
                R.id.my_ads_deny_bid_reason_b_regular,
                R.id.my_ads_deny_bid_reason_b_stop
            )) { button ->
                when(button.id) {
                    R.id.my_ads_deny_bid_reason_b_agent -> {
                        viewModel.onSellWithJijiAgentClick(advert)
                    }
                    R.id.my_ads_deny_bid_reason_b_regular -> {
                        viewModel.onPostAsRegularClick(advert)
                    }
                    R.id.my_ads_deny_bid_reason_b_stop -> {
                        viewModel.onCloseAdClick(advert)
                    }
                }
            }
            .show()
    }

    /**
     * Only the yes button confirms posting through onConfirmPostInspectionAd.
     */
    private fun showConfirmPostInspectionAdDialog(advert: AdvertResponse.Advert) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_post_inspection_ad, true)
            .withButtons(intArrayOf(
                R.id.confirm_post_inspection_ad_iv_close,
                R.id.confirm_post_inspection_ad_b_yes,
                R.id.confirm_post_inspection_ad_b_cancel
            )) { button ->
                if (button.id == R.id.confirm_post_inspection_ad_b_yes) {
                    viewModel.onConfirmPostInspectionAd(advert)
                }
            }
            .show()
    }

    /**
     * Each discount becomes a row whose id is the discount's hashCode as text, with a "-N%" title
     * and a day-count subtitle. A "create new discount" row with id "" is always added last. For
     * example, percent 15 and 7 days give "-15%" and n_days formatted with 7.
     */
    private fun showSelectDiscountDialog(advertId: Long, discounts: List<ProfileInfoResponse.AdvertDiscountInfo.Discount>) {
        val items = discounts.map { discount ->
            SelectItem.Single(discount.hashCode().toString(),
                title = String.format("-%d%%", discount.percent),
                subtitle = getString(R.string.n_days, discount.durationDays))
        } + SelectItem.Single("",
            title = getString(R.string.create_new_discount))
        // The advert id is passed as text in the slot the other select dialogs leave empty; the
        // SELECT_DISCOUNT_DIALOG listener parses a Long from RESULT_FIELD_NAME.
        SingleSelectDialog.show(childFragmentManager, advertId.toString(),
            getString(R.string.select_discount), items, SELECT_DISCOUNT_DIALOG)
    }

    /**
     * Only the confirm button calls onConfirmLoseDiscountClick; the cancel and close buttons make
     * no call.
     */
    private fun showConfirmLoseDiscountDialog(advertId: Long) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_my_ads_confirm_lose_discount, true)
            .withButtons(intArrayOf(
                R.id.ivClose,
                R.id.bCancel,
                R.id.bConfirm
            )) { button ->
                if (button.id == R.id.bConfirm) {
                    viewModel.onConfirmLoseDiscountClick(advertId)
                }
            }
            .show()
    }

    /**
     * Buttons are wired by hand through the binding, so each one dismisses the dialog itself. Only
     * bGet calls the view model, before dismissing.
     */
    private fun showTopMaxPriceDialog(price: String, advertId: Long) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_top_max_price, true)
            .withBinding(DialogBottomTopMaxPriceBinding::bind) { vBinding, dialog ->
                vBinding.ivClose.setOnClick {
                    dialog.dismiss()
                }
                // The price text is inserted into both the title and description strings.
                vBinding.tvTitle.text = getString(R.string.top_max_price_title, price)
                vBinding.tvDescription.text = getString(R.string.top_max_price_description, price)
                vBinding.bCancel.setOnClick {
                    dialog.dismiss()
                }
                vBinding.bGet.setOnClick {
                    viewModel.onGetSuitableTopClick(advertId)
                    dialog.dismiss()
                }
            }
            .show()
    }

    private fun showHint(hint: String) {
        // Once the helper shows the hint, the view model is told that hint was shown.
        hintsHelper.showHint(requireActivity(), hint) {
            viewModel.onHintShown(hint)
        }
    }

    companion object {
        /**
         * Positions of the tabs in the TabLayout as used by showTab: declined is position 3 and
         * draft is position 2.
         */
        const val INDEX_TAB_ACTIVE = 0
        const val INDEX_TAB_REVIEWING = 1
        const val INDEX_TAB_DECLINED = 3
        const val INDEX_TAB_DRAFT = 2
        const val INDEX_TAB_CLOSED = 4

        /**
         * Request keys shared by the dialogs shown in onEvent and the listeners in initResults; a
         * dialog and its listener must use the same key.
         */
        const val SELECT_CATEGORY_DIALOG = "SELECT_CATEGORY_DIALOG"
        const val SELECT_SORT_DIALOG = "SELECT_SORT_DIALOG"
        const val SELECT_PROMOTIONS_DIALOG = "SELECT_PROMOTIONS_DIALOG"
        const val SELECT_DISCOUNTS_DIALOG = "SELECT_DISCOUNTS_DIALOG"
        const val SELECT_DISCOUNT_DIALOG = "SELECT_DISCOUNT_DIALOG"

        /**
         * Builds the request for this page from the fragment_my_ads layout id; a non-null tab is
         * added as ARG_SELECTED_TAB, and the filter argument is added only when applyFilter is
         * non-null.
         */
        fun makePageRequest(tab: String? = null, applyFilter: Boolean? = null): PageRequest {
            return PageRequest(R.layout.fragment_my_ads, true).also { request ->
                if (tab != null) {
                    request.addArgument("ARG_SELECTED_TAB", tab)
                }
                if (applyFilter != null) {
                    request.addArgument("ARG_APPLY_DISCOUNT_FILTER", "true")
                }
            }
        }
    }
}
