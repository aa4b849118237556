/*
 * Bottom sheet with name and phone fields prefilled from the arguments. The Request button trims
 * both values and marks each empty one with an error. Only when both are filled does it send them
 * and dismiss; otherwise the sheet stays open with the errors shown.
 */
package ng.jiji.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomRequestCallBackBinding
import ng.jiji.app.ui.util.ext.setOnClick

/**
 * Asks for the name and phone the seller should call back, prefilled from ARG_NAME and ARG_PHONE;
 * both are required. Sends them as RESULT_NAME and RESULT_PHONE under REQUEST_CALLBACK_DIALOG.
 */
class RequestCallbackDialog : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_CALLBACK_DIALOG = "REQUEST_CALLBACK_DIALOG"
        const val ARG_NAME = "ARG_NAME"
        const val ARG_PHONE = "ARG_PHONE"
        const val RESULT_NAME = "RESULT_NAME"
        const val RESULT_PHONE = "RESULT_PHONE"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogBottomRequestCallBackBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomRequestCallBackBinding.bind(view)

        binding.etName.setText(arguments?.getString(ARG_NAME).orEmpty())
        binding.etPhone.setText(arguments?.getString(ARG_PHONE).orEmpty())

        binding.bRequest.setOnClick {
            // Values are trimmed, so whitespace-only input counts as empty; for example, "  "
            // gives "" and an error, while " Ada " is sent as "Ada".
            val name = binding.etName.text?.toString()?.trim().orEmpty()
            val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
            // Each field's error is set or cleared on its own, so both can show at once, and a
            // field filled since the last attempt loses its message.
            binding.tilName.error = if (name.isEmpty()) getString(R.string.required_field) else null
            binding.tilPhone.error = if (phone.isEmpty()) getString(R.string.required_field) else null
            if (name.isNotEmpty() && phone.isNotEmpty()) {
                setFragmentResult(REQUEST_CALLBACK_DIALOG, bundleOf(RESULT_NAME to name, RESULT_PHONE to phone))
                dismiss()
            }
        }
    }
}
