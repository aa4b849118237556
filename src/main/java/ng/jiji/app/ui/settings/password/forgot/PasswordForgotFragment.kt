/*
 * Runs a password recovery screen in several steps. Each view-model state names one form, and the
 * state observer shows only the matching section and fills in its text. Clicks and typed values go
 * to the shared view model. An SMS code can arrive by broadcast and fill the code field while the
 * screen is resumed, and a countdown hides the resend button until the state's resend time has
 * passed. One-off events from the view model open dialogs that leave the screen, put field errors
 * on the input layouts, or publish a fragment result under the companion key.
 */
package ng.jiji.app.ui.settings.password.forgot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.DialogBottomPasswordSavedBinding
import ng.jiji.app.databinding.FragmentPasswordForgotBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.auth.SignUpViewModel
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.registerReceiverCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.fromHtml
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class PasswordForgotFragment :
    Hilt_PasswordForgotFragment<PasswordForgotViewModel>(R.layout.fragment_password_forgot) {

    // shared with the activity, keyed by the page request's view model tag when present
    override val viewModel: PasswordForgotViewModel by lazy {
        // Because the store belongs to the activity, the state survives this fragment's view being
        // rebuilt, and requests with different tags get separate instances.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            (request?.viewModelTag ?: PasswordForgotViewModel::class.java.canonicalName)!!,
            PasswordForgotViewModel::class.java
        )
    }

    /**
     * The binding is valid only while the view exists, which is why the receiver and the timer,
     * both of which write to it, are tied to onPause and onDestroyView.
     */
    val binding: FragmentPasswordForgotBinding by FragmentViewBindingProperty(FragmentPasswordForgotBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.forgot_your_password)

    override val pageName: String get() = "RestorePW"

    /**
     * Built once in onCreate, registered in onResume and unregistered in onPause, so the same
     * object is registered at most once at a time.
     */
    private var smsCodeReceiver: BroadcastReceiver? = null
    /**
     * Holds only the latest countdown, which is cancelled before it is replaced whenever a code
     * state with a future resend time arrives.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the Play services SMS Retriever. The receiver below listens for "ACTION_SMS_CODE"
        // with an "EXTRA_SMS_CODE" extra rather than for the retriever's own action.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        smsCodeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the extra is ignored. Otherwise the code replaces the
                // field's text and the cursor moves to its end. Setting the text also fires the
                // code watcher, which clears any code error.
                intent.getStringExtra("EXTRA_SMS_CODE")?.let { code ->
                    binding.etCode.setText(code)
                    binding.etCode.setSelection(binding.etCode.length())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed keeps binding writes inside the view's lifetime, so a
        // code that arrives while the screen is paused is not applied.
        requireContext().registerReceiverCompat(
            smsCodeReceiver, IntentFilter("ACTION_SMS_CODE")
        )
    }

    override fun onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(smsCodeReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The timer is cancelled here, together with the view, so it is stopped before it can
        // touch a destroyed binding on a later tick.
        countDownTimer?.cancel()
    }

    override fun onInitView(view: View) {
        // Restore, send SMS and resend pass no field values, so the view model acts on its own
        // state.
        binding.bRestorePassword.setOnClick {
            viewModel.onRestorePasswordClick()
        }

        binding.etLogin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error that showErrors put under the login field.
                binding.tilLogin.error = null
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit
        })

        binding.bSearchLogin.setOnClick {
            // Trimmed before the search, so " name " is sent as "name".
            val query = binding.etLogin.text.getTextValue().trim()
            binding.etLogin.hideKeyboard()
            viewModel.onSearchLoginClick(query)
        }

        binding.bSendSms.setOnClick {
            viewModel.onSendSmsClick()
        }

        // Resend uses the same handler as send. Whether this button is shown depends on the
        // countdown and on showVerifyCodeRetry.
        binding.bResendCode.setOnClick {
            viewModel.onSendSmsClick()
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tilCode.error = null
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit
        })

        binding.bConfirmCode.setOnClick {
            val code = binding.etCode.text.getTextValue().trim()
            viewModel.onConfirmCodeClick(code)
        }

        binding.rvUsers.layoutManager = LinearLayoutManager(requireContext())
        // A tapped user id goes to the view model, and the updated list comes back through the
        // FORM_ENTER_PASSWORD state.
        binding.rvUsers.adapter =
            UserItemsAdapter(object : UserItemsAdapter.Listener {
                override fun onUserClick(userId: Int) {
                    viewModel.onUserClick(userId)
                }
            })

        // The asterisk marks the field as required in the hint.
        binding.tilNewPassword.hint = getString(R.string.new_password) + '*'
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The visibility toggle appears only while there is text, so clearing the field
                // removes it again.
                binding.tilNewPassword.endIconMode = if (s.isNullOrEmpty())
                    TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_PASSWORD_TOGGLE
                binding.tilNewPassword.error = null
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit
        })

        binding.tilRetypeNewPassword.hint = getString(R.string.confirm_new_password) + '*'
        binding.etRetypeNewPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.tilRetypeNewPassword.endIconMode = if (s.isNullOrEmpty())
                    TextInputLayout.END_ICON_NONE else TextInputLayout.END_ICON_PASSWORD_TOGGLE
                binding.tilRetypeNewPassword.error = null
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit
        })

        // All three values are trimmed, so leading and trailing spaces in a password are dropped
        // before the view model compares them. The code typed in the SMS step is sent again with
        // them.
        binding.bChangePassword.setOnClick {
            viewModel.onChangePasswordClick(
                newPassword = binding.etNewPassword.text.getTextValue().trim(),
                retypeNewPassword = binding.etRetypeNewPassword.text.getTextValue().trim(),
                code = binding.etCode.text.getTextValue().trim(),
            )
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Every emission sets all six visibility flags, so one section is visible when the form
        // matches one of the six strings and none is visible otherwise.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            // update forms visibility
            binding.llRestoreByEmail.isVisible =
                uiState.form == "FORM_RESTORE_PASSWORD"
            binding.llRestoreByLogin.isVisible =
                uiState.form == "FORM_SEARCH_LOGIN"
            binding.llLinkSent.isVisible = uiState.form == "FORM_LINK_SENT"
            binding.llSendSms.isVisible = uiState.form == "FORM_SEND_SMS"
            binding.llCode.isVisible = uiState.form == "FORM_SMS_CODE"
            binding.llNewPassword.isVisible =
                uiState.form == "FORM_ENTER_PASSWORD"

            // FORM_SEARCH_LOGIN needs no text, so its branch is empty.
            when (uiState.form) {
                "FORM_RESTORE_PASSWORD" -> {
                    binding.tvRestorePassword.text =
                        getString(R.string.password_forgot_email_title, uiState.login).fromHtml()
                }

                "FORM_SEARCH_LOGIN" -> {

                }

                "FORM_SEND_SMS" -> {
                    binding.tvSendSms.text = uiState.message
                }

                "FORM_LINK_SENT" -> {
                    binding.tvLinkSent.text = uiState.message
                }

                "FORM_SMS_CODE" -> {
                    binding.tvCodeMessage.text = uiState.message
                    val now = System.currentTimeMillis()
                    if (uiState.resendNextTime > now) {
                        binding.bResendCode.isVisible = false
                        // Cancelling first stops a re-emitted state from leaving two timers
                        // writing to the same views.
                        countDownTimer?.cancel()
                        countDownTimer = object : CountDownTimer(
                            uiState.resendNextTime - now, TimeUnit.SECONDS.toMillis(1)
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Division truncates, so 89,400 ms left gives 89 seconds, which
                                // becomes mm 1 and ss 29 and shows as "01:29".
                                val secondsTotal = millisUntilFinished / 1000
                                val mm = secondsTotal / 60
                                val ss = secondsTotal % 60
                                binding.tvResendIn.isVisible = true
                                binding.tvResendIn.text = String.format("%02d:%02d", mm, ss)
                            }

                            override fun onFinish() {
                                binding.tvResendIn.isVisible = false
                                // Reads the uiState captured when the timer was built, not any
                                // later emission.
                                binding.bResendCode.isVisible = uiState.showVerifyCodeRetry
                            }
                        }.start()
                    } else {
                        // The resend time has already passed, so the button is shown at once if
                        // retry is allowed.
                        binding.tvResendIn.isVisible = false
                        binding.bResendCode.isVisible = uiState.showVerifyCodeRetry
                    }
                    // Focus, cursor and keyboard are applied again on every emission of this form.
                    binding.etCode.requestFocus()
                    binding.etCode.setSelection(binding.etCode.length())
                    binding.etCode.showKeyboard()
                }

                "FORM_ENTER_PASSWORD" -> {
                    // The header and the list are hidden together when there are no users to
                    // choose from.
                    binding.tvSelectUser.isVisible = uiState.userItems.isNotEmpty()
                    (binding.rvUsers.adapter as UserItemsAdapter).submitList(uiState.userItems)
                    binding.rvUsers.isVisible = uiState.userItems.isNotEmpty()

                    // Only the first selected item counts. With title T the message becomes the
                    // new_password text plus a space and for_search formatted with T. With no
                    // selection it stays the plain new_password text.
                    val selectedItem = uiState.userItems.firstOrNull { it.selected }
                    val selectedTitle = selectedItem?.title.orEmpty()
                    var msg = getString(R.string.new_password)
                    if (selectedTitle.isNotEmpty()) msg += " " + getString(
                        R.string.for_search,
                        selectedTitle
                    )
                    binding.tvNewPasswordMessage.text = msg
                    binding.etNewPassword.requestFocus()
                    binding.etNewPassword.setSelection(binding.etNewPassword.length())
                    binding.etNewPassword.showKeyboard()
                }
            }
        }
    }

    /**
     * Events other than these four are ignored here.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PasswordForgotViewModel.ShowMessageCloseDialog -> {
                showMessageCloseDialog(event.titleResId, event.message)
            }

            is PasswordForgotViewModel.ShowPasswordSavedDialog -> {
                showPasswordSavedDialog(event.message)
            }

            is SignUpViewModel.ShowErrors -> {
                // Errors arrive as the sign-up view model's event type, keyed by field name.
                showErrors(event.errors)
            }

            is PasswordForgotViewModel.Success -> {
                // The bundle is empty, so listeners learn of success only from the key.
                setFragmentResult(PASSWORD_FORGOT_FRAGMENT, bundleOf())
            }
        }
    }

    /**
     * Cancelling, the close icon and OK all call back(), so every exit shown here also leaves the
     * screen.
     */
    private fun showPasswordSavedDialog(message: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_password_saved,
            true
        )
            .withBinding(DialogBottomPasswordSavedBinding::bind) { binding, dialog ->
                binding.tvMessage.text = message
            }
            .withOnCancelListener {
                back()
            }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bOk)) {
                back()
            }
            .show()
    }

    /**
     * The positive button and cancelling both call back(), so this dialog ends the screen
     * whichever way it is closed.
     */
    private fun showMessageCloseDialog(@StringRes title: Int, message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                back()
            }
            .setOnCancelListener {
                back()
            }
            .show()
    }

    /**
     * Each layout gets the first error for its field, or null if there is none. So one call also
     * clears stale errors: a list holding only a "pwd1" error empties the other three fields'
     * errors.
     */
    private fun showErrors(errors: List<SignUpViewModel.Error>) {
        binding.tilLogin.error = errors.firstOrNull { it.field == "email_or_phone" }
            ?.let { requireContext().getString(it.text) }
        binding.tilCode.error = errors.firstOrNull { it.field == "code" }
            ?.let { requireContext().getString(it.text) }
        binding.tilNewPassword.error = errors.firstOrNull { it.field == "pwd" }
            ?.let { requireContext().getString(it.text) }
        binding.tilRetypeNewPassword.error = errors.firstOrNull { it.field == "pwd1" }
            ?.let { requireContext().getString(it.text) }
    }

    companion object {

        /**
         * Result key that callers listen on for the success signal sent in onEvent.
         */
        const val PASSWORD_FORGOT_FRAGMENT = "PASSWORD_FORGOT_FRAGMENT"

        /**
         * The request names the page only by its layout and carries no arguments.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_password_forgot)
    }
}
