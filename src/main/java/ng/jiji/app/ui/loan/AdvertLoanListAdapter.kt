/*
 * Shows the loan form's items in a list, choosing each row's view holder from its layout id, which
 * serves as the view type. The bottom container row holds the submit button. It shows the down
 * payment and monthly interest summary only while submit is enabled. A tap on submit is reported
 * through the same listener the base adapter gets, as LoanAction.SubmitClicked. The state view row
 * gets its own click listener. Any other layout falls back to the base adapter.
 */
package ng.jiji.app.ui.loan

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdverLoanButtomContainerBinding
import ng.jiji.app.pages.base.adapter.state_view.StateViewViewHolder
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.StateView

class AdvertLoanListAdapter(
    private val listener: OnActionListener,
    private val stateViewListener: StateView.OnClickListener
) : FieldsItemsListAdapter(listener) {

    /**
     * SubmitClicked is an object with no payload, so the listener learns only that submit was
     * tapped and must read the form values from its own state.
     */
    sealed interface LoanAction : Action {
        object SubmitClicked : LoanAction
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_adver_loan_buttom_container -> { BottomContainerViewHolder(view) }
            R.layout.item_state_view -> {
                // The lambda lets the state view holder ask the adapter for its current item
                // through getItem, using whatever argument the holder passes.
                StateViewViewHolder(view, stateViewListener) {
                    getItem(it)
                }
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    inner class BottomContainerViewHolder(view: View) :
        InnerItemViewHolder<AdvertLoanViewModel.AdvertLoanItem.BottomContainer>(view) {
        private val binding: ItemAdverLoanButtomContainerBinding = ItemAdverLoanButtomContainerBinding.bind(view)

        /**
         * The click handler is attached once per holder rather than on each bind, because the
         * action it sends does not depend on the bound item.
         */
        init {
            binding.bSave.setOnClick {
                listener.onAction(LoanAction.SubmitClicked)
            }
        }

        override fun onBind(item: AdvertLoanViewModel.AdvertLoanItem.BottomContainer) {
            binding.bSave.setEnable(item.submitButtonEnabled)
            binding.bSave.isEnabled = item.submitButtonEnabled
            // The down payment row, the interest row and the divider share the button's enabled
            // flag, so a disabled form hides the whole summary.
            binding.flDownpayment.isVisible = item.submitButtonEnabled
            binding.flMonthlyInterest.isVisible = item.submitButtonEnabled
            binding.vDivider.isVisible = item.submitButtonEnabled

            // The texts are set even while their rows are hidden, so they are already current when
            // the rows appear.
            binding.tvDownpaymentValue.text = item.downPayment
            binding.tvMonthlyInterest.text = item.monthlyInterest
        }
    }

}
