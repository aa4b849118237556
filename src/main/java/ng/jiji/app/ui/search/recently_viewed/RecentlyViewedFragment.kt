/*
 * Shows the user's recently viewed adverts in a staggered grid, backed by a view model that lives
 * on the activity rather than this fragment. onInitView builds the list and routes every item
 * action to the view model, and onInitData pushes each new uiState item list into the adapter.
 * onEvent handles the view model's replies: restoring a saved scroll position or opening an advert
 * page. onPause stores the exact scroll position in the view model so it survives the view being
 * rebuilt.
 */
package ng.jiji.app.ui.search.recently_viewed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentRecentlyViewedBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class RecentlyViewedFragment : Hilt_RecentlyViewedFragment<RecentlyViewedViewModel>(R.layout.fragment_recently_viewed) {

    // Shared with the activity; keyed by the request's tag when one is given
    override val viewModel: RecentlyViewedViewModel by lazy {
        // For example, with no request tag the key is the class's canonical name, so every such
        // fragment in the activity gets the same instance; canonicalName is a nullable Java value,
        // hence the !!.
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory,
        )[
            (request?.viewModelTag ?: RecentlyViewedViewModel::class.java.canonicalName)!!,
            RecentlyViewedViewModel::class.java,
        ]
    }

    val binding by FragmentViewBindingProperty(FragmentRecentlyViewedBinding::bind)

    /**
     * Hides the bottom tab bar when the list scrolls up and shows it again when it scrolls down.
     */
    private val upDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() {
            showBottomTabBar(false)
        }

        override fun onScrolledDown() {
            showBottomTabBar(true)
        }
    }

    override val pageName: String
        get() = "AdHistory"

    override fun getTitle(): CharSequence = getText(R.string.recently_viewed)

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so each resume attaches the listener once instead of
        // stacking copies.
        binding.rvList.addOnScrollListener(upDownScrollListener)
    }

    override fun onPause() {
        // Saved before super.onPause while the binding is still usable; the activity-scoped view
        // model outlives this view.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        binding.rvList.removeOnScrollListener(upDownScrollListener)
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.rvList.run {
            // List-style holders span every column (see the adapter), so only grid cards share
            // rows.
            layoutManager = StaggeredGridLayoutManager(
                getColumnCount(),
                StaggeredGridLayoutManager.VERTICAL
            )
            // Dividers are drawn only around the advert layouts listed; other view types get none.
            addItemDecoration(
                FrameItemDecoration(
                    dividerColor = ContextCompat.getColor(requireContext(), R.color.divider),
                    viewTypesWithDividers = listOf(
                        R.layout.item_advert_grid,
                        R.layout.item_advert_grid_no_image,
                        R.layout.item_advert_list,
                        R.layout.item_advert_list_no_image,
                        R.layout.item_advert_list_special,
                    )
                )
            )
            // The adapter does no work on clicks itself; each action goes straight to the view
            // model.
            adapter = RecentlyViewedItemsAdapter(listener = object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The cast relies on the adapter assigned in onInitView.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(state.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Events not matched here are ignored.
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                // Restores the position and pixel offset that onPause saved.
                binding.rvList.setExactPosition(event.position to event.offset)
            }
            is SavedViewModel.ShowAdvertFragment -> open(
                AdvertFragment.makePageRequest(
                    advertId = event.advertId,
                    toolbarTitle = getTitle().toString(),
                    referral = "HISTORY",
                )
            )
            else -> {}
        }
    }

    companion object {
        fun makePageRequest() = PageRequest(
            R.layout.fragment_recently_viewed,
        )
    }
}
