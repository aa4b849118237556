/*
 * Shows the pro-sales guides screen, a toolbar title and subtitle above a list of guide rows.
 * onInitView builds the adapter with a listener that passes video and tip taps on to the view
 * model. onInitData then pushes each uiState emission into that adapter, so it relies on
 * onInitView having set it; otherwise the cast fails. Events from the view model open the YouTube
 * player.
 */
package ng.jiji.app.ui.pro_sales.guides

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesGuidesBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import androidx.lifecycle.ViewModelProvider
import ng.jiji.app.pages.base.BaseViewModelFragment

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesGuidesFragment :
    Hilt_ProSalesGuidesFragment<ProSalesGuidesViewModel>(R.layout.fragment_pro_sales_guides) {
    
    // Scoped to the activity, keyed by the page request's tag when present
    override val viewModel: ProSalesGuidesViewModel by lazy {
        // Without a tag, every instance of this screen in the same activity shares one view model
        // stored under the class name key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: ProSalesGuidesViewModel::class.java.canonicalName!!,
            ProSalesGuidesViewModel::class.java
        )
    }
    
    val binding: FragmentProSalesGuidesBinding by FragmentViewBindingProperty(
        FragmentProSalesGuidesBinding::bind
    )
    
    override fun onInitView(view: View) {
        setTitle(getString(R.string.pro_sales_guides_title))
        binding.toolbarTvSubtitle.text = getString(R.string.pro_sales_guides_subtitle)
        
        binding.rvTips.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = GuidesItemsAdapter(object : GuidesItemsAdapter.OnClickListener {
                override fun onVideoClick() {
                    viewModel.onVideoClick()
                }
                
                override fun onTipClick(title: String) {
                    viewModel.onGuideClick(title)
                }
            })
        }
    }
    
    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with the view lifecycle stops updates once the view is destroyed, and each
        // state's items replace the list as a whole.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (binding.rvTips.adapter as GuidesItemsAdapter).submitList(state.items)
        }
    }
    
    override fun onEvent(event: BaseViewModel.Event) {
        // Only ShowYouTubeActivity is handled; any other event falls through the when and is
        // ignored.
        when (event) {
            is BaseViewModel.ShowYouTubeActivity ->
                YouTubeActivity.start(requireContext(), event.videoId)
        }
    }
    
    companion object {
        fun makePageRequest(): PageRequest {
            // Builds a request from nothing but this screen's layout id.
            return PageRequest(R.layout.fragment_pro_sales_guides)
        }
    }
}
