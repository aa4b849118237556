/*
 * Shows the CVs applied to one job advert, with a subtitle, and loads further pages as the list is
 * scrolled. makePageRequest builds the navigation request that carries the advert id and subtitle.
 * The view model is shared at activity scope. Its uiState feeds the subtitle and the adapter's
 * list, and adapter actions are passed back to it. Its events either restore the scroll position
 * or open the advert screen.
 */
package ng.jiji.app.ui.my_ads.cvs

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentCvsBinding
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
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class CVsFragment : Hilt_CVsFragment<CVsViewModel>(R.layout.fragment_cvs) {

    companion object {
        /**
         * The advert id is stored as a string under "ARG_ADVERT_ID", so whoever reads it must
         * parse it back to Long.
         */
        fun makePageRequest(advertId: Long, subtitle: String) =
            PageRequest(R.layout.fragment_cvs).apply {
                addArgument("ARG_ADVERT_ID", advertId.toString())
                addArgument(ARG_SUBTITLE, subtitle)
            }

        const val ARG_SUBTITLE = "ARG_SUBTITLE"
    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, falling back to the class's
     * canonical name. Fragments with the same key therefore share one instance and keep its state
     * across recreation.
     */
    override val viewModel: CVsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: CVsViewModel::class.java.canonicalName!!, CVsViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentCvsBinding::bind)

    /**
     * Each onLoadMore asks the view model for the next page.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener(true) {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    override fun onInitView(view: View) {
        binding.toolbarTvTitle.text = getString(R.string.cvs_applied_to_your_job)

        binding.rvList.run {
            layoutManager = StaggeredGridLayoutManager(getColumnCount(), RecyclerView.VERTICAL)
            // Divider frames are drawn only around rows whose layout is in this list.
            addItemDecoration(FrameItemDecoration(
                ContextCompat.getColor(requireContext(), R.color.divider),
                listOf(
                    R.layout.item_advert_grid,
                    R.layout.item_advert_grid_no_image,
                    R.layout.item_advert_list,
                    R.layout.item_advert_list_no_image,
                    R.layout.item_advert_list_special,
                )
            ))
            adapter = RecentlyViewedItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached only while resumed, so no page loads are requested while the fragment is
        // paused.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        // Detached and the exact scroll position saved before super.onPause, while the list still
        // holds its current layout. The view model can later send this position back as a
        // ScrollToPosition event.
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    override fun onInitData(savedState: Bundle?) {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and do not
        // reach a stale binding.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.toolbarTvSubtitle.text = state.subtitle
            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Event types not listed here are ignored.
        when (event) {
            is BaseViewModel.ScrollToPosition -> binding.rvList.setExactPosition(event.position to event.offset)
            is SavedViewModel.ShowAdvertFragment -> {
                // The advert screen is opened with the same title shown in this toolbar and the
                // "MY_ADS" string.
                open(AdvertFragment.makePageRequest(
                    event.advertId,
                    getString(R.string.cvs_applied_to_your_job),
                    "MY_ADS"
                ))
            }
        }
    }

}
