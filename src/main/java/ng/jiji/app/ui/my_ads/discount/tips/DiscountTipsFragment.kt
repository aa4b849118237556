/*
 * Runs a paged walkthrough of discount tips, with a dot indicator, and mirrors a view model's UI
 * state. Page swipes and the next button are passed to the view model, which publishes new state
 * back. The observer reloads the tip list, moves the pager, sets the button label and fills an
 * optional final-tip panel. View model events then navigate either to my ads or to discount steps.
 * onInitView must run before onInitData, because the observer casts the adapter that onInitView
 * installs.
 */
package ng.jiji.app.ui.my_ads.discount.tips

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentDiscountTipsBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.my_ads.discount.steps.DiscountStepsFragment
import ng.jiji.app.ui.pro_sales.guides.tips.TipItemsAdapter
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.fromHtml

@AndroidEntryPoint(BaseViewModelFragment::class)
class DiscountTipsFragment :
    Hilt_DiscountTipsFragment<DiscountTipsViewModel>(R.layout.fragment_discount_tips) {

    // Activity-scoped view model, keyed by the request's tag or the class name
    override val viewModel: DiscountTipsViewModel by lazy {
        // The provider is scoped to the activity, so the instance outlives this fragment's view,
        // and fragments sharing a tag share state.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: DiscountTipsViewModel::class.java.canonicalName!!,
            DiscountTipsViewModel::class.java
        )
    }
    val binding by FragmentViewBindingProperty(FragmentDiscountTipsBinding::bind)

    override fun onInitView(view: View) = with(binding) {

        vpTips.adapter = TipItemsAdapter()
        // Every settled page, whether swiped or set from state, is reported so the view model can
        // track position and whether the last tip is shown.
        vpTips.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })

        // The dots take their count and highlighted position from the pager.
        wormDotsIndicator.attachTo(vpTips)

        cvNext.setOnClick {
            viewModel.onNextClick()
        }

    }

    override fun onInitData(savedInstanceState: Bundle?) = with(binding) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->

            setTitle(state.title)
            toolbarTvSubtitle.text = state.subtitle

            (vpTips.adapter as TipItemsAdapter).submitList(state.items)
            vpTips.setCurrentItem(state.position)
            // On the last tip the button reads "done" instead of "next tip".
            tvNext.text = getString(if (state.lastTip) R.string.done else R.string.next_tip)

            flLastTipWithButtons.isVisible = state.tipWithButtons != null

            state.tipWithButtons?.let { tip ->
                val button = tip.buttons?.firstOrNull()

                tvLastTipTitle.text = tip.title
                tvLastTipBody.text = tip.body.fromHtml()
                bLastTipAction.text = button?.label
                bLastTipAction.setOnClick {
                    viewModel.onLastTipActionClick(
                        button?.url.orEmpty()
                    )
                }
                bLastTipAction.isGone = button == null
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is DiscountTipsViewModel.ShowMyAdsFragment -> {
                // Profile is opened with cleared history first and my ads pushed on top, so going
                // back from my ads lands on profile.
                router?.openWithAnim(
                    ProfileFragment.makePageRequest(),
                    NavigationParams.CLEAR_HISTORY()
                )
                open(MyAdsFragment.makePageRequest(applyFilter = event.applyFilter))
            }
            is DiscountTipsViewModel.ShowDiscountStepsFragment -> {
                // REPLACE swaps this page for the steps page rather than stacking it.
                router?.openWithAnim(
                    DiscountStepsFragment.makePageRequest(),
                    NavigationParams.REPLACE()
                )
            }
        }
    }

    companion object {
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_discount_tips, true)
        }
    }
}
