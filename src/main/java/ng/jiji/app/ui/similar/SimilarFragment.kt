/*
 * Shows a single-column list of adverts similar to one advert, under a title. makePageRequest
 * packs the title and advert id as string arguments, and the view model reads them back and loads
 * the list. onInitData observes the view model's UiState to set the title and replace the
 * adapter's list. Item clicks go from the adapter to viewModel.onAction, which answers with an
 * event that onEvent turns into opening the advert page. The scroll position is handed to the view
 * model in onPause and comes back as a ScrollToPosition event.
 */
package ng.jiji.app.ui.similar

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentSimilarBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.recently_viewed.RecentlyViewedItemsAdapter
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class SimilarFragment :
    Hilt_SimilarFragment<SimilarViewModel>(R.layout.fragment_similar) {

    // Scoped to the activity; the page request may supply its own tag
    private val viewModelLazy: SimilarViewModel by lazy {
        (requireActivity() as ViewModelStoreOwner)
            .let { ViewModelProvider(it, defaultViewModelProviderFactory) }
            .get(
                request?.viewModelTag ?: SimilarViewModel::class.java.canonicalName,
                SimilarViewModel::class.java,
            )
    }
    /**
     * Backed by the lazy lookup above, so the activity's store is queried on first access only,
     * and that access needs the fragment attached to an activity. Fragments using the same tag
     * share one instance.
     */
    override val viewModel: SimilarViewModel
        get() = viewModelLazy

    override val pageName: String
        get() = "Similar"

    private val binding: FragmentSimilarBinding by FragmentViewBindingProperty(FragmentSimilarBinding::bind)

    override fun onPause() {
        // Read before super.onPause while the binding is still valid. The view model keeps the
        // pair and re-sends it on its next onShow, then forgets it.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    override fun onInitView(view: View) {
        val rvList = binding.rvList
        // A span count of 1 gives one vertical column.
        rvList.layoutManager =
            StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        // Item layouts passed to FrameItemDecoration together with the divider color.
        val dividerRess = listOf(
            R.layout.item_advert_grid,
            R.layout.item_advert_grid_no_image,
            R.layout.item_advert_list,
            R.layout.item_advert_list_no_image,
            R.layout.item_advert_list_special
        )
        rvList.addItemDecoration(
            FrameItemDecoration(
                ContextCompat.getColor(requireContext(), R.color.divider),
                dividerRess,
            )
        )

        // The cast in onInitData depends on the adapter being this type.
        rvList.adapter =
            RecentlyViewedItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so no updates reach a destroyed binding. Each state submits
        // the whole item list again.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState: SimilarViewModel.UiState ->
            setTitle(uiState.title)
            (binding.rvList.adapter as RecentlyViewedItemsAdapter).submitList(uiState.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                // The pair has the same (position, offset) shape that getExactPosition produced in
                // onPause.
                binding.rvList.setExactPosition(event.position to event.offset)
            }

            is SavedViewModel.ShowAdvertFragment -> {
                // The title of this page is passed on as the advert page's title.
                open(
                    AdvertFragment.makePageRequest(event.advertId, getTitle().toString(), "LANDING")
                )
            }
        }
    }

    companion object {

        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_ADVERT_ID = "ARG_ADVERT_ID"

        /**
         * The id is stored as a string, and the view model parses it back with toLongOrNull,
         * falling back to 0 if parsing fails.
         */
        fun makePageRequest(title: String, advertId: Long): PageRequest {
            return PageRequest(R.layout.fragment_similar).also {
                it.addArgument(ARG_TITLE, title)
                it.addArgument(ARG_ADVERT_ID, advertId.toString())
            }
        }
    }
}
