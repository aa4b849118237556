/*
 * Shows a password-change form and passes its input to PasswordChangeViewModel, then reacts to
 * that model's state and events. Typing in any of the three fields turns its show-password icon on
 * or off and clears the field's own error. The change button sends the trimmed texts to
 * onChangeClick. The model's uiState decides whether the current-password field is shown, and a
 * ShowErrors event maps the field keys "curr_pwd", "pwd" and "pwd1" to the three input layouts.
 * Any result from the forgot-password screen under "PASSWORD_FORGOT_FRAGMENT" makes this screen go
 * back.
 */
package ng.jiji.app.ui.settings.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPasswordChangeBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.auth.SignUpViewModel
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotFragment
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class PasswordChangeFragment :
    Hilt_PasswordChangeFragment<PasswordChangeViewModel>(
        R.layout.fragment_password_change
    ) {

    companion object {
        /**
         * Builds the request that opens this screen, identified only by its layout id.
         */
        fun makePageRequest() =
            PageRequest(R.layout.fragment_password_change)
    }

    // Shared with the activity; keyed by the request's view model tag when present
    override val viewModel: PasswordChangeViewModel by lazy {
        // Because the store is the activity's, the model outlives this fragment's view. Without a
        // viewModelTag, every instance shares the one model keyed by the class's canonical name.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: PasswordChangeViewModel::class.java.canonicalName!!,
            PasswordChangeViewModel::class.java
        )
    }

    override val pageName get() = "PasswordSettings"

    override fun getTitle(): CharSequence = getText(R.string.change_password)

    val binding: FragmentPasswordChangeBinding by FragmentViewBindingProperty(FragmentPasswordChangeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, after the base setup, so the listener is tied to this fragment's
        // lifecycle.
        initResults()
    }

    private fun initResults() {
        // The result's key and bundle are ignored, so receiving any result under this key is
        // enough to close this screen as well.
        setFragmentResultListener("PASSWORD_FORGOT_FRAGMENT") { _, _ ->
            back()
        }
    }

    override fun onInitView(view: View) {
        with(binding) {
            tilCurrentPassword.hint = getString(R.string.current_password) + "*"
            etCurrentPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The visibility toggle only appears once the field has text, and emptying the
                    // field removes it again. The edit text's own error is cleared on every edit.
                    tilCurrentPassword.endIconMode =
                        if (s.isNullOrEmpty()) TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    etCurrentPassword.error = null
                }
            })

            // Same toggle-and-clear behaviour as the current-password field.
            tilNewPassword.hint = getString(R.string.new_password) + "*"
            etNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    tilNewPassword.endIconMode =
                        if (s.isNullOrEmpty()) TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    etNewPassword.error = null
                }
            })

            // Same toggle-and-clear behaviour as the other two fields.
            tilRetypeNewPassword.hint = getString(R.string.confirm_new_password) + "*"
            etRetypeNewPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    tilRetypeNewPassword.endIconMode =
                        if (s.isNullOrEmpty()) TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    etRetypeNewPassword.error = null
                }
            })

            bChange.setOnClick {
                // Trimming keeps leading and trailing spaces out of the submitted values, so a
                // field holding only spaces is sent as empty. All three fields are read even when
                // the current-password field is hidden.
                val currentPassword = etCurrentPassword.text.getTextValue().trim()
                val newPassword = etNewPassword.text.getTextValue().trim()
                val retypeNewPassword = etRetypeNewPassword.text.getTextValue().trim()
                viewModel.onChangeClick(currentPassword, newPassword, retypeNewPassword)
            }
            bForgotPassword.setOnClick {
                viewModel.onForgotPasswordClick()
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. When
        // oldPasswordRequired is false, the current-password field is hidden.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.tilCurrentPassword.isVisible = state.oldPasswordRequired
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is SignUpViewModel.ShowErrors -> {
                showErrors(event.errors)
            }
            is PasswordChangeViewModel.ShowPasswordForgotFragment -> {
                open(PasswordForgotFragment.makePageRequest())
            }
            else -> {}
        }
    }

    private fun showErrors(errors: List<SignUpViewModel.Error>) {
        with(binding) {
            // Only the first error per field key is shown. A key with no match sets null, which
            // clears any earlier message, so each call replaces all three. For example, errors
            // containing only a "pwd" entry set the new-password error and clear the other two.
            tilCurrentPassword.error = errors
                .firstOrNull { it.field == "curr_pwd" }
                ?.let { requireContext().getString(it.text) }
            tilNewPassword.error = errors
                .firstOrNull { it.field == "pwd" }
                ?.let { requireContext().getString(it.text) }
            tilRetypeNewPassword.error = errors
                .firstOrNull { it.field == "pwd1" }
                ?.let { requireContext().getString(it.text) }
        }
    }

}
