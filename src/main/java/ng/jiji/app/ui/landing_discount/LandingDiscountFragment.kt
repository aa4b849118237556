/*
 * Shows a paged list of adverts that a shared view model supplies, and sends list actions and
 * load-more requests back to that view model. onInitView sets up the list and its adapter, and
 * onInitData then feeds each new uiState into that adapter. The scroll listener is attached only
 * between onResume and onPause. On pause, the current scroll position is stored in the view model,
 * which can later send it back as a ScrollToPosition event. Item clicks can come back as an event
 * that opens an advert page.
 */
package ng.jiji.app.ui.landing_discount

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentLandingDiscountBinding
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
import ng.jiji.utils.ext.exactPosition
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class LandingDiscountFragment : Hilt_LandingDiscountFragment<LandingDiscountViewModel>(R.layout.fragment_landing_discount) {

    // Activity-scoped view model, keyed by the request's tag when one is given
    override val viewModel: LandingDiscountViewModel by lazy {
        // With the activity as owner, the view model outlives this fragment's view, so items and
        // position survive recreation. Distinct tags get distinct instances, and a missing request
        // or tag falls back to one shared key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: LandingDiscountViewModel::class.java.canonicalName,
            LandingDiscountViewModel::class.java
        )
    }

    companion object {
        fun makePageRequest(): PageRequest =
            PageRequest(R.layout.fragment_landing_discount)
    }

    private val binding: FragmentLandingDiscountBinding by FragmentViewBindingProperty(FragmentLandingDiscountBinding::bind)

    /**
     * One instance per fragment, so the remove in onPause detaches exactly what onResume added and
     * never stacks duplicates.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() = viewModel.onLoadMore()
    }

    override val pageName: String
        get() = "LandingDiscount"

    override fun onResume() {
        super.onResume()
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        // Saved before super.onPause while the binding is still valid.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        super.onPause()
    }

    override fun onInitView(view: View) {
        setTitle(getString(R.string.title_landing_discount))

        with(binding.rvList) {
            layoutManager = LinearLayoutManager(requireContext())
            val decoratedViews = listOf(
                R.layout.item_advert_list,
                R.layout.item_advert_list_no_image,
                R.layout.item_advert_list_special
            )
            addItemDecoration(
                FrameItemDecoration(
                    ContextCompat.getColor(requireContext(), R.color.divider),
                    decoratedViews
                )
            )
            adapter = RecentlyViewedItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) = viewModel.onAction(action)
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The cast holds only because onInitView has already installed this adapter. Using
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Any other event type falls through and is ignored. Opened adverts get this page's title
        // and the "LANDING" marker.
        when (event) {
            is BaseViewModel.ScrollToPosition -> binding.rvList.exactPosition =
                event.position to event.offset
            is SavedViewModel.ShowAdvertFragment -> open(
                AdvertFragment.makePageRequest(
                    event.advertId,
                    getString(R.string.title_landing_discount),
                    "LANDING"
                )
            )
        }
    }

}
