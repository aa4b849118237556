/*
 * Shows the business loan page. The Apply Now button hands clicks to the view model, which either
 * opens the loan form or emits an event asking for a status dialog. The fragment shows that dialog
 * as a child fragment and listens for its result. A positive result goes back to the view model,
 * which applies the same form logic as the button.
 */
package ng.jiji.app.ui.profile.biz_loan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentBizLoanBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.dialog.BizLoanStatusDialog
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class BizLoanFragment : Hilt_BizLoanFragment<BizLoanViewModel>(R.layout.fragment_biz_loan) {

    /**
     * The view model lives in the activity's store under the request's tag, or under the class
     * name when there is no request. Fragments with the same key therefore share one instance. The
     * value is lazy, so requireActivity runs only after the fragment is attached.
     */
    override val viewModel: BizLoanViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(
            request?.viewModelTag ?: BizLoanViewModel::class.java.canonicalName!!,
            BizLoanViewModel::class.java
        )
    }
    override val pageName: String get() = "BizLoan"
    override fun getTitle(): CharSequence = getString(R.string.biz_loan_page)

    val binding by FragmentViewBindingProperty(FragmentBizLoanBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initResults()
    }

    private fun initResults() {
        // The listener is tied to the view lifecycle, so it is dropped when the view is destroyed.
        // A bundle without RESULT_APPLY reads as false and is ignored.
        childFragmentManager.setFragmentResultListener(
            "BIZ_LOAN_STATUS_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("RESULT_APPLY")) {
                viewModel.onBizLoanDialogApplyClick()
            }
        }
    }

    override fun onInitView(view: View) = with(binding) {
        bApplyNow.setOnClick {
            viewModel.onApplyNowClick()
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        if (event is BizLoanViewModel.ShowBizLoanStatusDialog) {
            // The dialog goes on childFragmentManager, the same manager whose result listener is
            // set up in initResults.
            BizLoanStatusDialog.show(childFragmentManager, event.status)
        }
    }

    companion object {
        fun makePageRequest() = PageRequest(R.layout.fragment_biz_loan)
    }
}
