/*
 * Shows a category's subcategories in a RecyclerView and sends item actions to an activity-scoped
 * view model, whose uiState supplies the list. A HintsHelper tracks hint views that the adapter
 * attaches. When a hint view attaches or scrolling stops, the ready hints go to the view model,
 * which may answer with a ShowHint event. On pause the scroll position is saved to the view model,
 * and it comes back later as a ScrollToPosition event. onInitView has to install the adapter
 * before onInitData's observer looks it up.
 */
package ng.jiji.app.ui.home.sub_category

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentSubcategoriesBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.BottomDividerItemDecoration
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.SearchFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class SubCategoriesFragment : Hilt_SubCategoriesFragment<SubCategoriesViewModel>(R.layout.fragment_subcategories) {
    
    companion object {
        const val ARG_CATEGORY_SLUG = "ARG_CATEGORY_SLUG"
        const val ARG_HINT_CATEGORY_SLUG = "ARG_HINT_CATEGORY_SLUG"
        
        /**
         * The hint slug argument is added only when it is non-null, so a reader of the request
         * finds it absent rather than stored as null.
         */
        fun makePageRequest(categorySlug: String, hintCategorySlug: String? = null) = PageRequest(R.layout.fragment_subcategories).apply {
            addArgument(ARG_CATEGORY_SLUG, categorySlug)
            
            if(hintCategorySlug != null) {
                addArgument(ARG_HINT_CATEGORY_SLUG, hintCategorySlug)
            }
        }
    }
    
    // Activity-scoped view model, keyed by the request's tag when present
    override val viewModel: SubCategoriesViewModel by lazy {
        // Because the store is the activity, the instance outlives this fragment's view. Requests
        // with different tags get separate instances, while every untagged request shares the one
        // keyed by the class name.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[request?.viewModelTag ?: SubCategoriesViewModel::class.java.canonicalName!!, SubCategoriesViewModel::class.java]
    }
    
    override val pageName: String
        get() = "Subcategories"
    
    val binding: FragmentSubcategoriesBinding by FragmentViewBindingProperty(FragmentSubcategoriesBinding::bind)
    
    override fun getBottomBarTab(): BottomTab? = BottomTab.Home
    
    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary
    
    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE
    
    override fun getTitle(): CharSequence = ""
    
    private val hintsHelper = HintsHelper()
    
    /**
     * Hint readiness is rechecked once scrolling settles, so hint views that scrolled into place
     * are reported.
     */
    private val stopScrollListener = object : StopScrollListener() {
        override fun onStopScroll() {
            hintsHelper.findReadyShowHints {
                viewModel.onReadyHintViews(it)
            }
        }
    }
    
    override fun onInitView(view: View) {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        
        val adapter = SubCategoryItemsAdapter(object : SubCategoryItemsAdapter.Listener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
            
            // Readiness is checked right away as well, because a hint view that attaches without
            // any scrolling would otherwise wait for the next scroll stop.
            override fun onHintViewAttached(hint: String, view: View) {
                hintsHelper.addHintView(hint, view)
                hintsHelper.findReadyShowHints {
                    viewModel.onReadyHintViews(it)
                }
            }
            
            override fun onHintViewDetached(hint: String) {
                hintsHelper.removeHintView(hint)
            }
        })
        
        binding.rvList.adapter = adapter
        
        binding.rvList.addItemDecoration(BottomDividerItemDecoration(requireContext()))
        
        binding.cvSearch.setOnClick { open(SearchFragment.makePageRequest()) }
    }
    
    override fun onResume() {
        super.onResume()
        
        // The listener is added on every resume and removed in onPause, so it is never registered
        // twice.
        binding.rvList.addOnScrollListener(stopScrollListener)
    }
    
    override fun onPause() {
        // Open hints are dismissed and the current position is saved before the listeners are
        // removed.
        hintsHelper.dismiss()
        
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        // This clears every scroll listener on the list, not only stopScrollListener.
        binding.rvList.clearOnScrollListeners()
        
        super.onPause()
    }
    
    override fun onInitData(savedInstanceState: Bundle?) {
        // If the adapter is not a SubCategoryItemsAdapter, the safe cast gives null and the update
        // is skipped.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            (binding.rvList.adapter as? SubCategoryItemsAdapter)?.submitList(uiState.items)
        }
    }
    
    override fun onEvent(event: BaseViewModel.Event) {
        // Position restores and hints are posted so they run after the list's pending layout. The
        // offset arrives in dp and is converted to pixels. Unmatched events are ignored.
        when(event) {
            is BaseViewModel.ScrollToPosition -> binding.rvList.post { binding.rvList.setExactPosition(event.position to event.offset.dpToPx()) }
            is SavedViewModel.ShowAuctionsFragment -> open(AuctionsFragment.makePageRequest())
            is SubCategoriesViewModel.ShowAdvertsFragment -> open(AdvertsFragment.makePageRequest(event.link))
            is AdvertViewModel.ShowHint -> binding.rvList.post {
                showHint(event.hint)
            }
        }
    }
    
    private fun showHint(hint: String) {
        // The callback tells the view model which hint has been shown.
        hintsHelper.showHint(requireActivity(), hint) { viewModel.onHintShown(hint) }
    }
}
