/*
 * Collects the account password that confirms an account-deletion request and passes it back to
 * the caller as a fragment result. Each text change is trimmed and sent to the view model, which
 * turns it into UiState.enableDelete; that state enables or disables the delete button. A click
 * sends the trimmed password to the view model. The view model answers through onEvent, either
 * with an empty-password error on the input field or with a success event, which posts the
 * password under CHECK_PASSWORD_FRAGMENT / RESULT_PASSWORD. makePageRequest builds the arguments
 * the view model reads when it is created.
 */
package ng.jiji.app.ui.settings.user.delete.check_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentCheckPasswordBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class CheckPasswordFragment : Hilt_CheckPasswordFragment<CheckPasswordViewModel>(R.layout.fragment_check_password) {
    // Scoped to the activity, keyed by the request's view model tag when there is one
    override val viewModel: CheckPasswordViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        // canonicalName is a nullable Java String, which is why the next line needs `!!`.
        val viewModelTag = request?.viewModelTag ?: CheckPasswordViewModel::class.java.canonicalName
        provider[viewModelTag!!, CheckPasswordViewModel::class.java]
    }

    override val pageName: String
        get() = "CheckPassword"

    override fun getTitle(): CharSequence = getString(R.string.user_delete_title)

    val binding by FragmentViewBindingProperty(FragmentCheckPasswordBinding::bind)

    override fun onInitView(view: View) {
        binding.tilPassword.hint = getString(R.string.password) + "*"
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming makes whitespace-only input count as empty: "  " becomes "", which
                // hides the eye icon and disables the button.
                val pass = s?.getTextValue().orEmpty().trim()
                binding.tilPassword.endIconMode = when (pass.isEmpty()) {
                    true -> TextInputLayout.END_ICON_NONE
                    else -> TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
                // Clears any "required field" error left by ShowNeedPassword as soon as the user
                // edits the field.
                binding.tilPassword.error = null
                viewModel.onPasswordChanged(pass)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Puts the cursor after any restored text, and only opens the keyboard when the field is
        // empty.
        binding.etPassword.setSelection(binding.etPassword.length())
        if (binding.etPassword.length() == 0) {
            binding.etPassword.requestFocus()
            binding.etPassword.showKeyboard()
        }

        binding.bDelete.setOnClick {
            // Trimmed the same way as in the watcher, so the button state and the value that is
            // sent agree.
            val password = binding.etPassword.text?.toString().orEmpty().trim()
            viewModel.onDeleteClick(password)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            // UiState starts with enableDelete = false, so the button stays disabled until the
            // first non-blank input.
            binding.bDelete.setEnable(it.enableDelete, R.color.error50)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is CheckPasswordViewModel.ShowNeedPassword -> {
                binding.tilPassword.error = getString(R.string.required_field)
            }

            is CheckPasswordViewModel.ShowSuccess -> {
                // The listener registered for CHECK_PASSWORD_FRAGMENT receives this result, and
                // the view model closes the page right after emitting ShowSuccess.
                val result = bundleOf(RESULT_PASSWORD to event.password)
                setFragmentResult(CHECK_PASSWORD_FRAGMENT, result)
            }
        }
    }

    companion object {
        const val ARG_REASON_ID = "ARG_REASON_ID"
        const val ARG_DETAILS = "ARG_DETAILS"

        const val CHECK_PASSWORD_FRAGMENT = "CHECK_PASSWORD_FRAGMENT"
        const val RESULT_PASSWORD = "RESULT_PASSWORD"

        fun makePageRequest(
            reasonId: Int,
            details: String?,
        ): PageRequest {
            // Arguments are strings, so reasonId is stored as text and parsed back by the view
            // model. ARG_DETAILS is left out when details is null, so the view model then reads
            // null.
            return PageRequest(R.layout.fragment_check_password).apply {
                addArgument(ARG_REASON_ID, reasonId.toString())
                if (details != null) {
                    addArgument(ARG_DETAILS, details)
                }
            }
        }
    }
}
