/*
 * Shows a bottom sheet describing a business loan's status, which show passes in as a string
 * argument. The status picks the icon, title and description, and sets the labels and actions of
 * the one or two buttons. Closed and declined loans offer a new application, which reports
 * RESULT_APPLY under the result key BIZ_LOAN_STATUS_DIALOG before closing. A status the code does
 * not know closes the sheet as soon as its view is built.
 */
package ng.jiji.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomBizLoanStatusBinding
import ng.jiji.app.ui.util.ext.setOnClick

class BizLoanStatusDialog : BottomSheetDialogFragment() {

    /**
     * If the argument is missing, the value matches no known status, so onViewCreated closes the
     * sheet.
     */
    private var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read in onCreate so the value is set before onViewCreated branches on it.
        arguments?.getString(ARG_STATUS)?.let { status = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_bottom_biz_loan_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBottomBizLoanStatusBinding.bind(view)

        // The defaults come first: an okay label whose only action is to dismiss. The branches
        // below replace the label and, for some statuses, the click action.
        binding.bAction.text = getString(R.string.okay_thanks)
        binding.bAction.setOnClick {
            dismiss()
        }

        // Applied, under_review, approved and awaiting_disbursal keep the default button, and only
        // closed and declined make the second button visible here.
        when (status) {
            "closed" -> {
                binding.bAction.text = getString(R.string.biz_loan_thanks_i_am_good)
                binding.bSecondAction.isVisible = true
                binding.bSecondAction.text = getString(R.string.biz_loan_another)
                // For a closed loan the second button offers another loan and sends RESULT_APPLY.
                binding.bSecondAction.setOnClick {
                    setFragmentResult(BIZ_LOAN_STATUS_DIALOG, bundleOf(RESULT_APPLY to true))
                    dismiss()
                }
            }
            "overdue" -> {
                binding.bAction.text = getString(R.string.biz_loan_thanks_will_do)
            }
            "declined" -> {
                binding.bAction.text = getString(R.string.biz_loan_let_me_try_again)
                // For a declined loan the roles swap: the main button sends RESULT_APPLY and the
                // second button only closes.
                binding.bAction.setOnClick {
                    setFragmentResult(BIZ_LOAN_STATUS_DIALOG, bundleOf(RESULT_APPLY to true))
                    dismiss()
                }
                binding.bSecondAction.isVisible = true
                binding.bSecondAction.text = getString(R.string.okay_got_it)
                binding.bSecondAction.setOnClick {
                    dismiss()
                }
            }
            "active" -> {
                binding.bAction.text = getString(R.string.biz_loan_yay_thanks)
            }
            "applied",
            "under_review",
            "approved",
            "awaiting_disbursal" -> {
            }
            else -> {
                // The code below still runs after this call, but every lookup returns 0 for an
                // unknown status, so nothing more is bound.
                dismiss()
            }
        }

        binding.ivClose.setOnClick {
            dismiss()
        }

        // Each lookup returns 0 for an unknown status, and these checks then leave the layout's
        // own image and text in place. For example, overdue sets the money icon, its title and its
        // message.
        getIconResId(status).takeIf { it > 0 }?.let {
            binding.ivImage.setImageResource(it)
        }
        getTitleResId(status).takeIf { it != 0 }?.let {
            binding.tvTitle.text = getString(it)
        }
        getDescriptionResId(status).takeIf { it != 0 }?.let {
            binding.tvDescription.text = getString(it)
        }
    }

    /**
     * Active, closed and approved share the success image, while applied, under_review and
     * awaiting_disbursal share the waiting image.
     */
    private fun getIconResId(status: String): Int = when (status) {
        "active" -> R.drawable.im_biz_loan_success
        "closed" -> R.drawable.im_biz_loan_success
        "overdue" -> R.drawable.im_biz_loan_money
        "applied" -> R.drawable.im_biz_loan_waiting
        "under_review" -> R.drawable.im_biz_loan_waiting
        "declined" -> R.drawable.im_biz_loan_declined
        "approved" -> R.drawable.im_biz_loan_success
        "awaiting_disbursal" -> R.drawable.im_biz_loan_waiting
        else -> 0
    }

    /**
     * Each known status has its own title, and anything else gives 0.
     */
    private fun getTitleResId(status: String): Int = when (status) {
        "active" -> R.string.biz_loan_active_title
        "closed" -> R.string.biz_loan_closed_title
        "overdue" -> R.string.biz_loan_overdue_title
        "applied" -> R.string.biz_loan_applied_title
        "under_review" -> R.string.biz_loan_under_review_title
        "declined" -> R.string.biz_loan_declined_title
        "approved" -> R.string.biz_loan_approved_title
        "awaiting_disbursal" -> R.string.biz_loan_awaiting_disbursal_title
        else -> 0
    }

    private fun getDescriptionResId(status: String): Int = when (status) {
        "active" -> R.string.biz_loan_active_message
        "closed" -> R.string.biz_loan_closed_message
        "overdue" -> R.string.biz_loan_overdue_message
        "applied" -> R.string.biz_loan_applied_message
        "under_review" -> R.string.biz_loan_under_review_message
        "declined" -> R.string.biz_loan_declined_message
        "approved" -> R.string.biz_loan_approved_message
        "awaiting_disbursal" -> R.string.biz_loan_awaiting_disbursal_message
        else -> 0
    }

    companion object {
        const val BIZ_LOAN_STATUS_DIALOG = "BIZ_LOAN_STATUS_DIALOG"

        const val ARG_STATUS = "ARG_STATUS"

        const val RESULT_APPLY = "RESULT_APPLY"

        fun show(fragmentManager: FragmentManager, status: String) {
            // The status travels in the arguments bundle, so the framework keeps it when it
            // recreates the fragment, and onCreate reads it back.
            BizLoanStatusDialog().apply { arguments = bundleOf(ARG_STATUS to status) }
                .show(fragmentManager, BIZ_LOAN_STATUS_DIALOG)
        }
    }
}
