/*
 * Shows the user's saved adverts and saved searches in one list with two tabs, passing user input
 * to a SavedViewModel and drawing the state it publishes. Tab changes, item actions, refresh and
 * scroll-to-end go to the view model. Its uiState LiveData sets the selected tab, list items and
 * toolbar visibility. One-shot events from it open other pages, popup menus or confirmation
 * dialogs. Scroll listeners are attached only between onResume and onPause, and onPause stores the
 * list position so the view model can send it back later through ScrollToPosition.
 */
package ng.jiji.app.ui.saved

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.SearchFavoritesResponse
import ng.jiji.app.databinding.FragmentSavedBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.auction.AuctionFragment
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.similar.SimilarFragment
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.fluentsnackbar.ISnackbarDelegate
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.exactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class SavedFragment :
    Hilt_SavedFragment<SavedViewModel>(R.layout.fragment_saved),
    ISnackbarDelegate {

    /**
     * Paging lives in the view model; this listener only asks it for the next page each time
     * LoadMoreScrollListener calls onLoadMore.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }
    /**
     * Scrolling up passes false and scrolling down passes true to showBottomTabBar, so the bottom
     * bar follows the scroll direction.
     */
    private val upDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() = showBottomTabBar(false)
        override fun onScrolledDown() = showBottomTabBar(true)
    }

    /**
     * The view model is taken from the activity's store and keyed by request?.viewModelTag, or by
     * the class's canonical name when there is none. Any fragments using the same key share one
     * SavedViewModel and its state. It is lazy so that requireActivity is only called on first
     * use.
     */
    override val viewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag
                    ?: SavedViewModel::class.java.canonicalName,
                SavedViewModel::class.java
            )
    }
    val binding by FragmentViewBindingProperty(FragmentSavedBinding::bind)

    override fun getTitle(): CharSequence = getString(R.string.saved)
    override val pageName: String get() = "Favorites"
    override fun getBottomBarAppearance() = BarAppearance.VISIBLE

    /**
     * Snackbars are raised by the bottom menu's height so they do not cover it.
     */
    override fun getSnackbarBottomOffset(): Int {
        return resources.getDimensionPixelSize(R.dimen.default_menu_height)
    }

    override fun getBottomBarTab(): BottomTab = BottomTab.Saved

    override fun onResume() {
        super.onResume()
        // Listeners are added on every resume and removed in onPause, so each is registered at
        // most once and no page load starts while the fragment is paused.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
    }

    override fun onPause() {
        // The position (item index plus offset) is saved before the listeners are removed. The
        // view model can return it later as a ScrollToPosition event.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        binding.rvList.removeOnScrollListener(upDownScrollListener)
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.toolbarIvMore.setOnClick {
            viewModel.onToolbarMoreClick()
        }
        // Tabs are told apart by tag, not by index. Any tag other than TAB_ADVERTS goes to the
        // searches branch, including a missing tag, which the string template turns into "null".
        binding.tabLayout.getTabAt(0)?.tag = "TAB_ADVERTS"
        binding.tabLayout.getTabAt(1)?.tag = "TAB_SEARCHES"
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when ("${tab.tag}") {
                        "TAB_ADVERTS" -> viewModel.onTabAdsClick()
                        else -> viewModel.onTabSearchesClick()
                    }
                }

                // Reselection is ignored. When uiState selects the tab that is already current,
                // this callback runs instead of onTabSelected, so no click goes back to the view
                // model.
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )
        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SavedItemsAdapter(
                object : OnActionListener {
                    override fun onAction(action: Action) = viewModel.onAction(action)
                }
            )
        }
        binding.srlRefresh.setColorSchemeColors(
            requireContext().getColorCompat(R.color.primary50)
        )
        binding.srlRefresh.setOnRefreshListener {
            // The spinner is hidden at once and not kept while the view model reloads. The
            // vPullToRefresh view below starts the same reload by click.
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }
        binding.vPullToRefresh.setOnClick {
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Any tab other than TAB_ADVERTS maps to index 1. Selecting a different tab here fires
        // onTabSelected, which reports a tab click back to the view model.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.tabLayout.getTabAt(
                if (state.selectedTab == "TAB_ADVERTS") 0 else 1
            )?.select()
            (binding.rvList.adapter as SavedItemsAdapter).submitList(state.items)
            // The more button and the pull-to-refresh view are shown only while the state asks for
            // them.
            binding.toolbarIvMore.isVisible = state.showMore
            binding.vPullToRefresh.isVisible = state.showPullToRefresh
        }
    }

    /**
     * Events are handled by type. Navigation events build a PageRequest for the target fragment,
     * menu events open popups, and ScrollToPosition restores the list offset saved in onPause.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is SavedViewModel.ShowAdsMorePopup -> {
                showAdsMorePopupMenu(event.showClearClosed)
            }

            is SavedViewModel.ShowSearchesMorePopup -> {
                showSearchesMorePopupMenu()
            }

            is SavedViewModel.ShowAdvertFragment ->
                open(AdvertFragment.makePageRequest(event.advertId, getTitle().toString(), "FAV"))

            is SavedViewModel.ShowSoonAuctionDialog ->
                showSoonAuctionDialog(event.advertId, event.advertTitle)

            is SavedViewModel.ShowAuctionsFragment ->
                open(AuctionsFragment.makePageRequest())

            is SavedViewModel.ShowAuctionFragment ->
                open(AuctionFragment.makePageRequest(event.advertGuid, getTitle().toString()))

            is SavedViewModel.ShowSimilarFragment ->
                open(SimilarFragment.makePageRequest(event.advertTitle, event.advertId))

            is SavedViewModel.ShowAuctionPage ->
                showAuctionPage(event.search)

            is SavedViewModel.ShowAdvertsFragment ->
                showAdvertsFragment(event.link)

            is BaseViewModel.ScrollToPosition ->
                binding.rvList.exactPosition = event.position to event.offset
        }
    }

    /**
     * String resource ids are also used as menu item ids, so the click listener can match on them.
     * "Remove closed" is added only when showClearClosed is true, and its order 0 puts it above
     * "remove all" (order 1).
     */
    private fun showAdsMorePopupMenu(showClearClosed: Boolean) {
        val menu = PopupMenu(
            requireContext(),
            binding.toolbarIvMore
        )

        if (showClearClosed) {
            menu.menu.add(
                1,
                R.string.saved_remove_closed_ads,
                0,
                getString(R.string.saved_remove_closed_ads)
            )
        }

        menu.menu.add(
            1,
            R.string.saved_remove_all_ads,
            1,
            getString(R.string.saved_remove_all_ads)
        )

        // Each handled item returns true to consume the click. Any other id returns false.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.string.saved_remove_closed_ads -> {
                    showRemoveClosedAdsDialog()
                    true
                }

                R.string.saved_remove_all_ads -> {
                    showRemoveAllAdsDialog()
                    true
                }

                else -> false
            }
        }
        menu.show()
    }

    /**
     * This menu has one item, which opens a confirmation dialog before anything is cleared.
     */
    private fun showSearchesMorePopupMenu() {
        val menu = PopupMenu(
            requireContext(),
            binding.toolbarIvMore
        )

        menu.menu.add(
            1,
            R.string.saved_clear_all_searches,
            0,
            getString(R.string.saved_clear_all_searches)
        )

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.string.saved_clear_all_searches -> {
                    showClearAllSearchesDialog()
                    true
                }

                else -> false
            }
        }
        menu.show()
    }

    /**
     * vNotifyMe sends an OnAdvertDeleteClick for advertId through the same onAction path that list
     * items use. bShowAll opens the auctions list with the "soon" argument.
     */
    private fun showSoonAuctionDialog(advertId: Long, advertTitle: String) {
        SmallDialogs.Builder(
            context, R.layout.dialog_favorites_soon_auction, true
        ).withLabel(
            R.id.tvTitle, getString(R.string.auction_soon_title, advertTitle)
        ).withButtons(
            intArrayOf(R.id.vNotifyMe, R.id.bShowAll)
        ) { view ->
            when (view.id) {
                R.id.vNotifyMe ->
                    viewModel.onAction(SavedItemsAdapter.OnAdvertDeleteClick(advertId))

                R.id.bShowAll ->
                    open(AuctionsFragment.makePageRequest("soon"))
            }
        }.show()
    }

    /**
     * The saved search is turned into a deeplink, and the auctions page opens from that.
     */
    private fun showAuctionPage(search: SearchFavoritesResponse.Search) {
        val deeplink = search.toAuctionDeeplink()
        open(AuctionsFragment.makePageRequest(deeplink = deeplink))
    }

    private fun showAdvertsFragment(link: String) {
        open(AdvertsFragment.makePageRequest(link, SOURCE_SAVED))
    }

    /**
     * The dialog has three buttons, but only bYes has a branch. bNo and ivClose start no view
     * model call.
     */
    private fun showRemoveAllAdsDialog() {
        SmallDialogs.Builder(
            context, R.layout.dialog_bottom_saved_clear, true
        ).withLabel(
            R.id.tvTitle, getString(R.string.saved_remove_all_ads_title)
        ).withLabel(
            R.id.bYes, getString(R.string.yes_remove)
        ).withButtons(
            intArrayOf(R.id.bYes, R.id.bNo, R.id.ivClose)
        ) { view ->
            when (view.id) {
                R.id.bYes ->
                    viewModel.onRemoveAllAdsClick()
            }
        }.show()
    }

    /**
     * This uses the same dialog layout and button set as removing all adverts. Only the title text
     * and the view model call differ.
     */
    private fun showRemoveClosedAdsDialog() {
        SmallDialogs.Builder(
            context, R.layout.dialog_bottom_saved_clear, true
        ).withLabel(
            R.id.tvTitle, getString(R.string.saved_remove_closed_ads_title)
        ).withLabel(
            R.id.bYes, getString(R.string.yes_remove)
        ).withButtons(
            intArrayOf(R.id.bYes, R.id.bNo, R.id.ivClose)
        ) { view ->
            when (view.id) {
                R.id.bYes ->
                    viewModel.onRemoveClosedAdsClick()
            }
        }.show()
    }

    /**
     * Here the confirm button reads "yes" instead of "yes, remove". Only bYes clears the searches.
     */
    private fun showClearAllSearchesDialog() {
        SmallDialogs.Builder(
            context, R.layout.dialog_bottom_saved_clear, true
        ).withLabel(
            R.id.tvTitle, getString(R.string.saved_clear_all_searches_title)
        ).withLabel(
            R.id.bYes, getString(R.string.yes)
        ).withButtons(
            intArrayOf(R.id.bYes, R.id.bNo, R.id.ivClose)
        ) { view ->
            when (view.id) {
                R.id.bYes ->
                    viewModel.onClearAllSearchesClick()
            }
        }.show()
    }

    companion object {
        /**
         * This value is passed to AdvertsFragment as the source when a saved search link is
         * opened.
         */
        const val SOURCE_SAVED = "saved"

        /**
         * The request names only this fragment's layout and carries no other arguments.
         */
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_saved)
        }
    }
}
