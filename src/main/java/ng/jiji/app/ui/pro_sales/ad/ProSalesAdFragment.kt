/*
 * Shows one pro-sales advert as a status line above a list of blocks. An activity-scoped view
 * model drives the screen: list actions go to it, and its UI state redraws the status text, its
 * colour and the list. Its events can open a period picker or a disable-confirmation sheet, or
 * publish a fragment result with the advert id and the promoted flag. The picker's choice comes
 * back through a child fragment result listener that is registered in onViewCreated under the key
 * the dialog is shown with.
 */
package ng.jiji.app.ui.pro_sales.ad

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesAdvertBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsViewModel
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesAdFragment :
    Hilt_ProSalesAdFragment<ProSalesAdvertViewModel>(R.layout.fragment_pro_sales_advert) {

    // Activity-scoped view model, keyed by the page's view model tag when present
    override val viewModel: ProSalesAdvertViewModel by lazy {
        // For the same activity and key, ViewModelProvider returns the same instance. When there
        // is no request, the class's canonical name is used as the key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: ProSalesAdvertViewModel::class.java.canonicalName!!,
            ProSalesAdvertViewModel::class.java
        ]
    }

    val binding: FragmentProSalesAdvertBinding by FragmentViewBindingProperty(FragmentProSalesAdvertBinding::bind)

    override fun getTitle(): CharSequence {
        return getString(R.string.pro_sales_ad_overview)
    }

    override fun showSupportButton(): Boolean {
        return true
    }

    companion object {
        const val ARG_ADVERT_ID = "ARG_ADVERT_ID"

        /**
         * The id is stored as its decimal string, so 42 becomes "42".
         */
        fun makePageRequest(advertId: Long): PageRequest {
            val request = PageRequest(R.layout.fragment_pro_sales_advert)
            request.addArgument(ARG_ADVERT_ID, advertId.toString())
            return request
        }

        /**
         * This is the request key for the result set in onEvent. A listener on the parent side
         * reads the two RESULT_ keys below from its bundle.
         */
        const val PRO_SALES_AD_FRAGMENT = "PRO_SALES_AD_FRAGMENT"
        const val RESULT_ADVERT_ID = "RESULT_ADVERT_ID"
        const val RESULT_PROMOTED = "RESULT_PROMOTED"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is tied to this fragment's lifecycle, so a period choice is delivered only
        // while the fragment is at least started.
        initResults()
    }

    override fun onInitView(view: View) {
        binding.rvBlocks.layoutManager = LinearLayoutManager(requireContext())
        // Every action from the list is forwarded to the view model unchanged.
        binding.rvBlocks.adapter = AdvertItemsAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state: ProSalesAdvertViewModel.UiState ->
            binding.tvStatus.isVisible = state.advert?.subtitle.isNullOrEmpty().not()
            binding.tvStatus.text = state.advert?.subtitle
            // An error alert takes priority over promotion. A promoted advert with an alert of
            // type "error" is shown in error80, not primary50.
            val colorId: Int = when {
                state.alert?.type == "error" -> {
                    R.color.error80
                }
                state.advert?.isPromoted == true -> {
                    R.color.primary50
                }
                else -> {
                    R.color.text_secondary
                }
            }
            binding.tvStatus.setTextColor(requireContext().getColorCompat(colorId))

            (binding.rvBlocks.adapter as AdvertItemsAdapter).submitList(state.items)
        }
    }

    private fun initResults() {
        childFragmentManager.setFragmentResultListener(
            "SELECT_PERIOD_DIALOG",
            this
        ) { _: String, result: Bundle ->
            val periodId = result.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onPeriodSelected(periodId)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ProSalesAdsViewModel.ShowConfirmDisableAdvertDialog -> {
                showConfirmDisableAdvertDialog()
            }

            is ProSalesAdvertViewModel.SetResult -> {
                // The advert id and promoted flag are sent under PRO_SALES_AD_FRAGMENT. This lets
                // the screen that opened this page update its own copy.
                setFragmentResult(PRO_SALES_AD_FRAGMENT, bundleOf(
                    RESULT_ADVERT_ID to event.advertId,
                    RESULT_PROMOTED to event.promoted)
                )
            }

            is ProSalesViewModel.ShowSelectPeriodDialog -> {
                // The dialog is shown on childFragmentManager, where initResults listens. Its last
                // argument is the same string that the listener waits on, so a chosen period
                // reaches onPeriodSelected.
                SingleSelectDialog.show(
                    childFragmentManager,
                    "",
                    "",
                    event.items,
                    "SELECT_PERIOD_DIALOG"
                )
            }
        }
    }

    private fun showConfirmDisableAdvertDialog() {
        // Only the yes button sends true. The no button and cancelling the sheet both send false,
        // so the view model gets an answer however the sheet closes.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pro_sales_ads_confirm_disable, true)
            .withButtons(
                intArrayOf(
                    R.id.pro_sales_ads_confirm_disable_b_yes,
                    R.id.pro_sales_ads_confirm_disable_b_no
                )
            ) { btn ->
                if (btn.id == R.id.pro_sales_ads_confirm_disable_b_yes) {
                    viewModel.onConfirmDisableAdvertResult(true)
                }
                else {
                    viewModel.onConfirmDisableAdvertResult(false)
                }
            }
            .withOnCancelListener { viewModel.onConfirmDisableAdvertResult(false) }
            .show()
    }

}
