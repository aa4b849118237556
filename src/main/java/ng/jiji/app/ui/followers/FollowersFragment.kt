/*
 * Shows a two-tab screen of user lists, followers and following, with a search field,
 * pull-to-refresh and paged loading. Every user input (search submit, clear, tab change, list item
 * action, refresh, reaching the list end) is forwarded to FollowersViewModel. The screen then
 * redraws from its uiState: the query text, tab titles with counts, the list items and the
 * empty-state panel. One-off events from the view model scroll the list, share an invite link or
 * open a seller page. Scroll listeners live only between onResume and onPause, and onPause stores
 * the list position in the view model.
 */
package ng.jiji.app.ui.followers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentFollowersBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.shareLink
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.utils.ext.exactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class FollowersFragment : Hilt_FollowersFragment<FollowersViewModel>(R.layout.fragment_followers) {

    /**
     * The model is scoped to the activity, so it outlives this fragment's view. When the request
     * has no viewModelTag, the class's canonical name is the key, so all such untagged screens in
     * the activity share one model.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: FollowersViewModel::class.java.canonicalName!!,
                FollowersViewModel::class.java
            )
    }

    final override val viewModel by viewModelDelegate

    val binding by FragmentViewBindingProperty(FragmentFollowersBinding::bind)

    override fun getStatusBarColorRes(): Int {
        return R.color.toolbar_primary
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.VISIBLE
    }

    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    private val upDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() {
            showBottomTabBar(false)
        }

        override fun onScrolledDown() {
            showBottomTabBar(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so each resume attaches exactly one copy of each
        // listener.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
    }

    override fun onPause() {
        // The position is captured while the view still exists, so a later ScrollToPosition event
        // can restore it.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        binding.rvList.removeOnScrollListener(upDownScrollListener)
        super.onPause()
    }

    override fun onInitView(view: View) = with(binding) {
        // rvList
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        rvList.setHasFixedSize(true)
        rvList.adapter = FollowersItemsAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
        })

        // searchView
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon shows only when the text holds non-whitespace characters, so "  " keeps
                // it hidden while " a" shows it.
                binding.ivClear.isVisible = text?.toString()?.trim().orEmpty().toCharArray().isNotEmpty()
            }
        })

        // Only the search key is consumed. Returning false for other actions leaves them to the
        // default editor handling.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.etSearch.text?.toString().orEmpty().trim()
                viewModel.onSearchClick(query)
                binding.etSearch.clearFocus()
                binding.etSearch.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        ivClear.setOnClick {
            // The field itself is not cleared here. The view model's new empty query reaches the
            // observer, which rewrites the text.
            viewModel.onSearchClick("")
        }
        ivClear.isVisible

        // tabLayout
        tabLayout.getTabAt(0)?.text = getString(R.string.followers)
        // These plain titles are later replaced by the observer with versions that include counts.
        tabLayout.getTabAt(1)?.text = getString(R.string.following)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reselecting a tab is ignored, so only a real change of tab reaches the view
                // model.
                viewModel.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // srlRefresh
        srlRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        srlRefresh.setOnRefreshListener {
            // The spinner is stopped at once. Any loading indicator while data reloads is left to
            // the view model's state.
            srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) = with(binding) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            // searchView
            if (etSearch.text.toString() != state.query) {
                etSearch.setText(state.query)
                etSearch.setSelection(etSearch.length())
            }

            // tabLayout
            val tabFollowers = if (state.totalFollowers > 0) {
                "%s (%d)".format(getString(R.string.followers), state.totalFollowers)
            } else {
                // With a total of 12 the title becomes the followers string plus " (12)". A total
                // of zero or less shows the bare string.
                getString(R.string.followers)
            }

            val tabFollowing = if (state.totalFollowing > 0) {
                "%s (%d)".format(getString(R.string.following), state.totalFollowing)
            } else {
                getString(R.string.following)
            }

            tabLayout.getTabAt(0)?.view?.tab?.text = tabFollowers
            tabLayout.getTabAt(1)?.view?.tab?.text = tabFollowing
            // Selecting the tab that is already selected fires onTabReselected, which is ignored,
            // so this does not loop back into onTabSelected.
            tabLayout.getTabAt(state.selectedTab)?.select()

            // rvList
            (rvList.adapter as FollowersItemsAdapter).submitList(state.items)

            // showEmpty
            flEmpty.isVisible = state.showEmpty

            if (state.showEmpty) {
                // Tab 0 gets the followers texts. Any other tab index gets the following texts.
                if (state.selectedTab == 0) {
                    tvEmptyIcon.setImageResource(R.drawable.im_empty_following)
                    tvEmptyTitle.text = getString(R.string.followers)
                    tvEmptyDescription.text = getString(R.string.empty_followers_description)
                }
                else {
                    tvEmptyIcon.setImageResource(R.drawable.im_empty_followers)
                    tvEmptyTitle.text = getString(R.string.empty_following_title)
                    tvEmptyDescription.text = getString(R.string.empty_following_description)
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                // Restores the position and offset pair that onPause saved earlier.
                binding.rvList.exactPosition = event.position to event.offset
            }
            is FollowersViewModel.ShareAppLink -> {
                val appLink = getString(R.string.install_app_link)
                val message = getString(R.string.invite_friends_text, appLink)
                // The invite message is the invite text with the install link inserted into it.
                requireContext().shareLink(message)
            }
            is FollowersViewModel.ShowSellerFragment -> {
                open(SellerFragment.makePageRequest(event.userId))
            }
        }
    }

    companion object {
        /**
         * Both arguments are stored as strings. The tab defaults to 0, the followers tab, and the
         * user id argument is left out entirely when userId is null.
         */
        fun makePageRequest(userId: Int? = null, tab: Int = 0): PageRequest {
            return PageRequest(R.layout.fragment_followers).apply {
                addArgument("ARG_TAB", "$tab")
                userId?.let { addArgument("ARG_USER_ID", "$it") }
            }
        }
    }
}
