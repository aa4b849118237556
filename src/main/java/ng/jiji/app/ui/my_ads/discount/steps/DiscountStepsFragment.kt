/*
 * Shows the discount steps screen as a list of step items and turns user actions into ViewModel
 * calls. The view sets up the toolbar and a StepsItemsAdapter whose two click callbacks go to the
 * ViewModel. The ViewModel's uiState feeds the adapter's list. Its events open the premium web
 * page or a phone dialog. The outcome of that page and the phone entered in the dialog flow back
 * into the ViewModel.
 */
package ng.jiji.app.ui.my_ads.discount.steps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentDiscountStepsBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.pages.profile.profile.dialogs.RequestManagersHelpDialog
import ng.jiji.app.ui.pro_sales.steps.StepsItemsAdapter

@AndroidEntryPoint(BaseViewModelFragment::class)
class DiscountStepsFragment : Hilt_DiscountStepsFragment<DiscountStepsViewModel>(R.layout.fragment_discount_steps) {

    companion object {
        fun makePageRequest(): PageRequest = PageRequest(R.layout.fragment_discount_steps)
    }

    /**
     * Scoped to the activity, not the fragment, so the instance outlives this fragment and is
     * shared by any screen using the same key: the request's viewModelTag, or the class's
     * canonical name when there is none.
     */
    override val viewModel: DiscountStepsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: DiscountStepsViewModel::class.java.canonicalName!!,
                DiscountStepsViewModel::class.java
            )
    }

    val binding: FragmentDiscountStepsBinding by FragmentViewBindingProperty(FragmentDiscountStepsBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // A result bundle without RESULT_SUCCESS counts as a failed purchase.
        setFragmentResultListener("PREMIUM_WEB_PAGE") { _, bundle ->
            val isSuccess = bundle.getBoolean("RESULT_SUCCESS", false)
            viewModel.onBuyPremiumResult(isSuccess)
        }
    }

    override fun onInitView(view: View) {
        with(binding) {
            toolbarTvTitle.setText(getString(R.string.discount_steps_title))
            toolbarTvSubtitle.setText(getString(R.string.discount_steps_subtitle))

            rvSteps.layoutManager = LinearLayoutManager(requireContext())
            // Item clicks hold no data of their own; the ViewModel decides what the main and
            // second buttons do.
            rvSteps.adapter = StepsItemsAdapter(object : StepsItemsAdapter.OnClickListener {
                override fun onMainClick() {
                    viewModel.onMainClick()
                }

                override fun onSecondClick() {
                    viewModel.onSecondClick()
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; the cast
        // assumes rvSteps still holds the adapter set in onInitView.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            with(binding) {
                (rvSteps.adapter as StepsItemsAdapter).submitList(uiState.items)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is DiscountStepsViewModel.ShowPremiumServices -> {
                // the premium page receives the discount origin through fetchRegion
                open(PremiumWebPage.makePageRequest().apply {
                    // Sends the enum's ordinal, so reordering PickerOrigin constants changes the
                    // value the premium page receives.
                    fetchRegion = PickerOrigin.DISCOUNT.ordinal
                })
            }

            is DiscountStepsViewModel.ShowPhoneDialog -> {
                RequestManagersHelpDialog(
                    requireContext(),
                    object : RequestManagersHelpDialog.Listener {
                        // Only a submitted phone reaches the ViewModel; nothing is reported if the
                        // dialog is dismissed.
                        override fun onRequestSubmit(phone: String) {
                            viewModel.onPhoneResult(phone)
                        }
                    }
                ).show()
            }
        }
    }
}
