/*
 * Shows the sell-online onboarding screen: a list of steps, a log-in prompt and a post-ad button,
 * all driven by one view model state. Button taps go to the view model. It answers either through
 * uiState, which this fragment redraws, or through a ShowSignInDialog event that opens sign-in
 * aimed at the post-ad page. Leaving the screen, by its close button or by a leave request,
 * returns to home with navigation history cleared.
 */
package ng.jiji.app.ui.info.sell_online

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.FragmentSellOnlineBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class SellOnlineFragment : Hilt_SellOnlineFragment<SellOnlineViewModel>(R.layout.fragment_sell_online), ILeavePageHandler {

    companion object {
        fun makePageRequest() = PageRequest(R.layout.fragment_sell_online)
    }

    // activity-scoped view model, keyed by the request's tag when present
    override val viewModel: SellOnlineViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        val viewModelTag = request?.viewModelTag ?: SellOnlineViewModel::class.java.canonicalName
        provider.get(viewModelTag!!, SellOnlineViewModel::class.java)
    }
    val binding by FragmentViewBindingProperty(FragmentSellOnlineBinding::bind)

    override fun onInitView(view: View) {
        binding.rvSteps.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = StepItemsAdapter()
        }

        binding.ivClose.setOnClick {
            router?.openWithAnim(RequestBuilder.makeHome(), NavigationParams.CLEAR_HISTORY())
        }

        binding.bLogIn.setOnClick {
            viewModel.onLogInClick()
        }

        binding.bPostAd.setOnClick {
            viewModel.onPostAdClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { model ->
            (binding.rvSteps.adapter as StepItemsAdapter).submitList(model.items)
            // When log-in is shown, the post button switches to its after-sign-up label together
            // with the visible log-in row.
            binding.bPostAd.setText(getString(if (model.showLogIn) R.string.post_ad_after_sign_up else R.string.post_ad))
            binding.llLogIn.isVisible = model.showLogIn
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is SellOnlineViewModel.ShowSignInDialog -> {
                callbacks()?.showSignInDialog(PostAdFragment.makePageRequest(), UserAction.SELL_ONLINE_ONBOARDING)
            }
        }
    }

    /**
     * Navigates home itself with cleared history, the same as the close button, and then returns
     * false.
     */
    override fun requestLeavePage(): Boolean {
        router?.openWithAnim(RequestBuilder.makeHome(), NavigationParams.CLEAR_HISTORY())
        return false
    }

}
