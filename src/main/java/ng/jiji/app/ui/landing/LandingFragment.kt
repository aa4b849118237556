/*
 * Shows a paged list in a single-column staggered grid, backed by a view model shared at activity
 * scope. The view model's uiState sets the title and list contents, reaching the bottom of the
 * list calls onLoadMore, and item actions go straight to onAction. The scroll position is saved to
 * the view model on pause and restored through a ScrollToPosition event. The load-more listener is
 * attached only between onResume and onPause.
 */
package ng.jiji.app.ui.landing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentLandingBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedItemsAdapter
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class LandingFragment : Hilt_LandingFragment<LandingViewModel>(R.layout.fragment_landing) {

    companion object {

        const val ARG_NAME = "ARG_NAME"

        /**
         * Builds a request for this layout that carries the given name under ARG_NAME.
         */
        fun makePageRequest(name: String): PageRequest {
            return PageRequest(R.layout.fragment_landing).apply {
                addArgument(
                    ARG_NAME, name
                )
            }
        }
    }

    // Activity-scoped view model, keyed by the request's tag when one is set
    override val viewModel: LandingViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        val viewModelTag = request?.viewModelTag ?: LandingViewModel::class.java.canonicalName
        // Without a tag, every fragment in the same activity shares the one instance keyed by the
        // canonical class name, while distinct tags get separate instances.
        provider.get(viewModelTag!!, LandingViewModel::class.java)
    }
    private val binding: FragmentLandingBinding by FragmentViewBindingProperty(FragmentLandingBinding::bind)

    override val pageName: String
        get() = "Landing"

    /**
     * Held in a field so that onPause removes the same instance that onResume added, and resuming
     * again does not stack duplicate listeners.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener(true) {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()

        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)

        // Runs after the listener is detached and before super.onPause, so the saved position
        // reflects the list as the user left it.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.rvList.run {
            // A single span makes the staggered grid lay items out as a plain vertical list.
            this.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

            val paddedViews = listOf(
                R.layout.item_advert_grid, R.layout.item_advert_grid_no_image,
                R.layout.item_advert_list, R.layout.item_advert_list_no_image,
                R.layout.item_advert_list_special
            )
            addItemDecoration(
                FrameItemDecoration(
                    ContextCompat.getColor(requireContext(), R.color.divider),
                    paddedViews
                )
            )

            adapter = RecentlyViewedItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The cast below depends on onInitView having already installed a
        // RecentlyViewedItemsAdapter on the list.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.title.isEmpty()) {
                // An empty title falls back to the app name.
                setTitle(getString(R.string._app_name))
            } else {
                setTitle(state.title)
            }

            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Event types not matched here are ignored.
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.setExactPosition(event.position to event.offset)
            }

            is SavedViewModel.ShowAdvertFragment -> {
                // The referral value "LANDING" tags the advert page as opened from this screen.
                open(
                    AdvertFragment.makePageRequest(event.advertId, referral = "LANDING")
                )
            }
        }
    }
}
