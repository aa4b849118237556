/*
 * Bottom sheet that offers to block the seller or hide the seller's ads after an abuse report.
 * Each choice posts a fragment result under REPORT_ABUSE_SENT_DIALOG that holds only its own flag
 * set to true, then dismisses. Cancelling or pausing dismisses without a result.
 */
package ng.jiji.app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.databinding.DialogBottomReportAbuseSentBinding

class ReportAbuseSentDialog: BottomSheetDialogFragment() {

  companion object {
    const val ARG_BLOCK_SELLER_CLICKED = "ARG_BLOCK_SELLER_CLICKED"
    const val ARG_HIDE_SELLER_CLICKED = "ARG_HIDE_SELLER_CLICKED"
    const val REPORT_ABUSE_SENT_DIALOG = "REPORT_ABUSE_SENT_DIALOG"

    fun show(fragmentManager: FragmentManager) {
      ReportAbuseSentDialog()
        .show(fragmentManager, REPORT_ABUSE_SENT_DIALOG)
    }
  }

  private lateinit var binding: DialogBottomReportAbuseSentBinding

  /**
   * Pausing closes the sheet, so it does not stay open once the screen is left.
   */
  override fun onPause() {
    super.onPause()
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // binding is first assigned here, so it is used only from onViewCreated onward.
    binding = DialogBottomReportAbuseSentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Listeners tell the two choices apart by which key is present, since a result never holds
    // both flags.
    binding.llBlockSeller.setOnClickListener {
      val result = Bundle().apply {
        putBoolean(ARG_BLOCK_SELLER_CLICKED, true)
      }
      setFragmentResult(REPORT_ABUSE_SENT_DIALOG, result)
      dismiss()
    }

    binding.llHideSellerAds.setOnClickListener {
      val result = Bundle().apply {
        putBoolean(ARG_HIDE_SELLER_CLICKED, true)
      }
      setFragmentResult(REPORT_ABUSE_SENT_DIALOG, result)
      dismiss()
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    dismiss()
  }
}
