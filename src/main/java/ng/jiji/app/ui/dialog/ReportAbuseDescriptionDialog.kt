/*
 * Bottom-sheet dialog where the user types a free-text description for an abuse type already
 * chosen. show packs the abuse type, report-advert flag, prefilled message and error into the
 * arguments. onCreate reads them back, and onCreateView fills the text field and error. The Next
 * button posts the flag, abuse type and typed text as a fragment result under
 * REPORT_ABUSE_DESCRIPTION_DIALOG, then dismisses.
 */
package ng.jiji.app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.api.model.response.AbuseTypesResponse.AbuseType
import ng.jiji.app.databinding.DialogBottomReportAbuseMessageBinding
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

class ReportAbuseDescriptionDialog : BottomSheetDialogFragment() {

  companion object {
    const val ARG_ABUSE_TYPE = "ARG_ABUSE_TYPE"
    const val ARG_REPORT_ADVERT = "ARG_REPORT_ADVERT"
    const val ARG_MESSAGE= "ARG_MESSAGE"
    const val ARG_ERROR= "ARG_ERROR"
    const val REPORT_ABUSE_DESCRIPTION_DIALOG = "REPORT_ABUSE_DESCRIPTION_DIALOG"

    /**
     * Each call creates a new instance, and all its input travels in the arguments, which the
     * fragment keeps when it is recreated.
     */
    fun show(
      fragmentManager: FragmentManager,
      abuseType: AbuseType,
      reportAdvert: Boolean = false,
      message: String? = null,
      error: String? = null
    ) {

      val dialog = ReportAbuseDescriptionDialog()
      dialog.arguments = bundleOf(
        ARG_ABUSE_TYPE to abuseType,
        ARG_REPORT_ADVERT to reportAdvert,
        ARG_MESSAGE to message,
        ARG_ERROR to error
      )
      dialog.show(fragmentManager, REPORT_ABUSE_DESCRIPTION_DIALOG)
    }
  }

  private lateinit var binding: DialogBottomReportAbuseMessageBinding
  private lateinit var abuseType: AbuseType
  private var reportAdvert = false
  private var message: String? = null
  private var error: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // checkNotNull throws IllegalStateException when the arguments are missing or hold no
    // AbuseType, so the dialog must be opened through show. API 33 and later use the typed
    // getParcelable; older versions use the deprecated untyped call with a safe cast.
    abuseType = checkNotNull(
      arguments?.run {
        if (SDK_INT >= 33) {
          getParcelable(ARG_ABUSE_TYPE, AbuseType::class.java)
        } else {
          @Suppress("DEPRECATION")
          getParcelable(ARG_ABUSE_TYPE) as? AbuseType
        }
      }
    )
    // Comparing with true turns a null arguments bundle into false.
    reportAdvert = arguments?.getBoolean(ARG_REPORT_ADVERT, false) == true
    message = arguments?.getString(ARG_MESSAGE)
    error = arguments?.getString(ARG_ERROR)
  }

  /**
   * Leaving the screen closes the sheet instead of keeping it open.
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
    binding = DialogBottomReportAbuseMessageBinding.inflate(inflater, container, false)

    // Prefills the field with the message passed to show; a null message leaves it empty.
    binding.etMessage.setText(message)

    binding.etMessage.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(text: Editable?) {
      }

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit clears the error shown under the field.
        binding.tilMessage.error = null
      }
    })

    binding.tilMessage.error = error

    binding.bNext.setEnable(true)
    binding.bNext.setOnClick {
      val result = Bundle().apply {
        putBoolean(ARG_REPORT_ADVERT, reportAdvert)
        putParcelable(ARG_ABUSE_TYPE, abuseType)
        // Null text becomes an empty string, so the result never carries a null message.
        putString(ARG_MESSAGE, binding.etMessage.text?.toString() ?: "")
      }
      // Listeners registered under this key receive reportAdvert, abuseType and the message; the
      // error is not sent back.
      setFragmentResult(REPORT_ABUSE_DESCRIPTION_DIALOG, result)
      dismiss()
    }

    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Resizes the window when the keyboard opens, so the text field and Next stay reachable.
    dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    return dialog
  }

  /**
   * Back press or a tap outside closes the sheet without posting any result.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    dismiss()
  }
}
