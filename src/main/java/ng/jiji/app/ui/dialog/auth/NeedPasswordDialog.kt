/*
 * A bottom sheet asks for the password of a login passed to show and returns both to the caller as
 * a fragment result. The result uses the NEED_PASSWORD_DIALOG key, with RESULT_LOGIN and
 * RESULT_PASSWORD. The login travels in the arguments bundle and is read in onCreate, before
 * onViewCreated builds the message from it. A text watcher keeps a trimmed copy of the field and
 * sets whether the sign-in button is enabled. The keyboard done action and the button run the same
 * check: an empty password shows a required-field error, otherwise the keyboard is hidden, the
 * result is posted and the sheet is dismissed.
 */
package ng.jiji.app.ui.dialog.auth

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomNeedPasswordBinding
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.utils.ext.getTextValue

class NeedPasswordDialog : BottomSheetDialogFragment() {

    /**
     * Empty until onCreate, and stays empty if the arguments are missing or lack ARG_LOGIN.
     */
    private var login: String = ""
    /**
     * Trimmed field text kept current by the watcher, so input of only spaces counts as empty.
     */
    private var password: String = ""

    companion object {
        const val NEED_PASSWORD_DIALOG = "NEED_PASSWORD_DIALOG"
        const val RESULT_LOGIN = "RESULT_LOGIN"
        const val RESULT_PASSWORD = "RESULT_PASSWORD"
        const val ARG_LOGIN = "ARG_LOGIN"

        /**
         * The fragment tag equals the result request key, so callers listen on
         * NEED_PASSWORD_DIALOG for the outcome.
         */
        fun show(fragmentManager: FragmentManager, login: String) {
            val dialog = NeedPasswordDialog()
            dialog.arguments = bundleOf(ARG_LOGIN to login)
            dialog.show(fragmentManager, NEED_PASSWORD_DIALOG)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        login = arguments?.getString(ARG_LOGIN).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_need_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(DialogBottomNeedPasswordBinding.bind(view)) {

            tvLogin.text = getString(R.string.password_need_message, login)
            // The asterisk marks the field as required.
            tilPassword.hint = getString(R.string.password) + "*"

            etPassword.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (password.isEmpty()) {
                        tilPassword.error = getString(R.string.required_field)
                    } else {
                        etPassword.clearFocus()
                        etPassword.hideKeyboard()
                        setFragmentResult(
                            NEED_PASSWORD_DIALOG,
                            bundleOf(RESULT_LOGIN to login, RESULT_PASSWORD to password)
                        )
                        dismiss()
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    password = s.getTextValue().trim()
                    // Any edit clears a required-field error shown earlier.
                    tilPassword.error = null
                    bSignIn.setEnable(password.isNotEmpty())
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            etPassword.showKeyboard()
            // Sets the initial state before the watcher has seen any text, so a fresh sheet starts
            // with the button disabled.
            bSignIn.setEnable(password.isNotEmpty())
            bSignIn.setOnClick {
                // Same check as the done action, so both paths post the same result bundle.
                if (password.isEmpty()) {
                    tilPassword.error = getString(R.string.required_field)
                } else {
                    etPassword.clearFocus()
                    etPassword.hideKeyboard()
                    setFragmentResult(
                        NEED_PASSWORD_DIALOG,
                        bundleOf(RESULT_LOGIN to login, RESULT_PASSWORD to password)
                    )
                    dismiss()
                }
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adjust-resize makes the window shrink to fit when the keyboard opened in onViewCreated
        // appears, so the field and button stay in view instead of being covered.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }


}
