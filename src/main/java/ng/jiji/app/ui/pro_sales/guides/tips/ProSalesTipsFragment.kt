/*
 * Shows the tips of one guide as swipeable pages with a dot indicator and a next/done button. Page
 * changes and button clicks go to ProSalesTipsViewModel. The view model's uiState then drives the
 * title, the page list, the current page and the button label. makePageRequest builds the request
 * that opens this page from the guides screen.
 */
package ng.jiji.app.ui.pro_sales.guides.tips

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesTipsBinding
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick
import androidx.lifecycle.ViewModelProvider

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesTipsFragment : Hilt_ProSalesTipsFragment<ProSalesTipsViewModel>(R.layout.fragment_pro_sales_tips) {

    // Binding

    val binding by FragmentViewBindingProperty(FragmentProSalesTipsBinding::bind)


    // ViewModel

    override val viewModel by lazy {
        // The view model is scoped to the activity and keyed by the request's viewModelTag, so
        // each tag gets its own instance and one without a tag falls back to the class name.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: ProSalesTipsViewModel::class.java.canonicalName!!,
            ProSalesTipsViewModel::class.java
        )
    }


    // Initialization

    override fun onInitView(view: View) {

        // viewpager
        binding.vpTips.adapter = TipItemsAdapter()
        // Every swipe is reported to the view model, which keeps the position stored in the state.
        binding.vpTips.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })

        // dots
        binding.wormDotsIndicator.attachTo(binding.vpTips)

        // button
        binding.cvNext.setOnClick {
            // The button only forwards the click; its label comes from the state's lastTip flag.
            viewModel.onNextClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each new state resubmits the list and moves the pager to the state's position.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->

            // Title
            setTitle(uiState.title)

            // List
            (binding.vpTips.adapter as TipItemsAdapter).submitList(uiState.items)
            binding.vpTips.setCurrentItem(uiState.position)

            // Button
            binding.tvNext.text = getString(if (uiState.lastTip) R.string.done else R.string.next_tip)
        }
    }


    // Companion ///////////////////////////////////////////////////////////////////////////////////

    companion object {

        /**
         * The guides JSON and the selected guide title travel as string arguments under these two
         * keys.
         */
        fun makePageRequest(guidesJson: String, selectedGuide: String): PageRequest {
            return PageRequest(R.layout.fragment_pro_sales_tips).apply {
                addArgument("ARG_GUIDE", guidesJson)
                addArgument("ARG_SELECTED_GUIDE", selectedGuide)
            }
        }

    }

}
