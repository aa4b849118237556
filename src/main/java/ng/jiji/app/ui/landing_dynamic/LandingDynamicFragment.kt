/*
 * Shows a one-column list of advert items driven by the uiState of LandingDynamicViewModel, and
 * asks for more pages through a scroll listener while the fragment is resumed. The view model is
 * held at activity scope under the request's viewModelTag, so its state and the saved scroll
 * position outlive this view. Item taps go to the view model as actions, and it answers with
 * events that scroll the list or open an advert page.
 */
package ng.jiji.app.ui.landing_dynamic

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentLandingDynamicBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedItemsAdapter
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

/**
 * Displays a paged list of adverts.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class LandingDynamicFragment : Hilt_LandingDynamicFragment<LandingDynamicViewModel>(R.layout.fragment_landing_dynamic) {

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CONTENT = "ARG_CONTENT"

        /**
         * Packs title and content under ARG_TITLE and ARG_CONTENT into a request for this
         * fragment's layout.
         */
        fun makePageRequest(title: String, content: String): PageRequest {
            val pr = PageRequest(R.layout.fragment_landing_dynamic)
            pr.addArgument(ARG_TITLE, title)
            pr.addArgument(ARG_CONTENT, content)
            return pr
        }
    }


    override val pageName: String
        get() = "LandingDynamic"
    override val viewModel by lazy {
        // Scoped to the activity and keyed by the request's viewModelTag, falling back to the
        // class name, so requests with different tags get separate instances while untagged
        // requests share one.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: LandingDynamicViewModel::class.java.canonicalName!!,
            LandingDynamicViewModel::class.java
        )
    }

    private val binding by FragmentViewBindingProperty(FragmentLandingDynamicBinding::bind)


    private val loadMoreScrollListener = object : LoadMoreScrollListener(true) {
        // Asks the view model for the next page when the listener reports the end of the list is
        // near.
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }



    override fun onResume() {
        super.onResume()
        // The listener is attached only between onResume and onPause, so no page loads start while
        // the fragment is paused.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        // Stores the offset pair before super.onPause, while the view still exists; a
        // ScrollToPosition event restores such a pair.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }


    override fun onInitView(view: View) {
        binding.rvList.apply {
            // A staggered grid with a single span lays items out as a vertical list.
            layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
            addItemDecoration(
                FrameItemDecoration(
                    ContextCompat.getColor(requireContext(), R.color.divider),
                    listOf(
                        R.layout.item_advert_grid,
                        R.layout.item_advert_grid_no_image,
                        R.layout.item_advert_list,
                        R.layout.item_advert_list_no_image,
                        R.layout.item_advert_list_special
                    )
                )
            )
            // Item clicks are handed straight to the view model as actions.
            adapter = RecentlyViewedItemsAdapter{ viewModel.onAction(it) }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.title.isEmpty()) {
                setTitle(getString(R.string._app_name))
            } else {
                setTitle(state.title)
            }
            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when(event) {
            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.setExactPosition(event.position to event.offset)
            }
            is SavedViewModel.ShowAdvertFragment -> {
                // The toolbar title becomes the page name passed to the advert page, or an empty
                // string if the text is null.
                val pageName = binding.appBar.toolbarTvTitle.text?.toString() ?: ""
                open(AdvertFragment.makePageRequest(event.advertId, pageName, "DYNAMIC"))
            }
        }
    }
}
