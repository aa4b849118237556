/*
 * Shows daily budget options from the view model's uiState, sends option and save taps to the view
 * model, and reacts to its events. For a custom value, the view model emits
 * ShowSelectDailyBudgetDialog, the fragment opens SelectDailyBudgetDialog, and the dialog's Long
 * result goes back through onSelectDailyBudgetResult. On a Success event it posts a result and
 * navigates back. The view model is scoped to the activity, so its state outlives this fragment's
 * view.
 */
package ng.jiji.app.ui.pro_sales.daily_budget

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesDailyBudgetBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.dialog.SelectDailyBudgetDialog
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsViewModel
import ng.jiji.app.ui.util.ext.getColorCompat

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesDailyBudgetFragment : Hilt_ProSalesDailyBudgetFragment<ProSalesDailyBudgetViewModel>(
    R.layout.fragment_pro_sales_daily_budget
) {

    companion object {
        const val PRO_SALES_DAILY_BUDGET_FRAGMENT = "PRO_SALES_DAILY_BUDGET_FRAGMENT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"

        /**
         * Only the layout id and the showMore flag go into the request, with the flag stored as
         * the string "true" or "false".
         */
        fun makePageRequest(showMore: Boolean = true): PageRequest {
            val r = PageRequest(R.layout.fragment_pro_sales_daily_budget)
            r.addArgument("ARG_SHOW_MORE", showMore.toString())
            return r
        }
    }

    // Scoped to the activity and keyed by the page request's view model tag when present.
    override val viewModel: ProSalesDailyBudgetViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        // Without a tag, every instance in the same activity falls back to the class name and so
        // shares one view model.
        val viewModelTag = request?.viewModelTag ?: ProSalesDailyBudgetViewModel::class.java.canonicalName
        provider.get(viewModelTag!!, ProSalesDailyBudgetViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentProSalesDailyBudgetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on childFragmentManager because that is where the dialog is shown below. If
        // the bundle lacks the key, the value passed on is 0.
        childFragmentManager.setFragmentResultListener(
            "SELECT_DAILY_BUDGET_DIALOG",
            this
        ) { _, bundle ->
            val value = bundle.getLong("RESULT_DAILY_BUDGET", 0)
            viewModel.onSelectDailyBudgetResult(value)
        }
    }

    override fun onInitView(view: View) {
        binding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is set once here, and the cast in the state observer relies on it being in
        // place before state arrives.
        binding.rvOptions.adapter = DailyBudgetItemsAdapter(
            object : DailyBudgetItemsAdapter.OnClickListener {
                override fun onValueClick(value: Long) {
                    viewModel.onOptionValueClick(value)
                }

                override fun onSaveClick() {
                    viewModel.onSaveClick()
                }
            }
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // showMore true gives the "pro_sales" title, the promo subtitle and a white_or_black
        // background. false gives the maximum daily budget title, the "pro_sales" subtitle and the
        // background color.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.toolbarTvTitle.text = if (state.showMore) getString(R.string.pro_sales)
            else getText(R.string.pro_sales_maximum_daily_budget)
            binding.toolbarTvSubtitle.text = if (state.showMore) getString(R.string.pro_sales_new_promo_feature)
            else getText(R.string.pro_sales)

            binding.svBackground.setBackgroundColor(
                requireContext().getColorCompat(
                    if (state.showMore) R.color.white_or_black else R.color.background
                )
            )
            (binding.rvOptions.adapter as DailyBudgetItemsAdapter).submitList(state.items)
        }
    }

    /**
     * Event types not matched below are ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ProSalesDailyBudgetViewModel.ShowSelectDailyBudgetDialog -> {
                SelectDailyBudgetDialog.show(
                    childFragmentManager,
                    event.value,
                    event.note,
                    event.tip,
                    event.hint,
                    event.validations,
                    event.saveButtonText
                )
            }

            is ProSalesStepsViewModel.Success -> {
                // The result is posted before back(), so the listener for
                // PRO_SALES_DAILY_BUDGET_FRAGMENT gets RESULT_SUCCESS = true as the previous
                // screen returns.
                setFragmentResult(
                    PRO_SALES_DAILY_BUDGET_FRAGMENT,
                    bundleOf(RESULT_SUCCESS to true)
                )
                back()
            }
        }
    }
}
