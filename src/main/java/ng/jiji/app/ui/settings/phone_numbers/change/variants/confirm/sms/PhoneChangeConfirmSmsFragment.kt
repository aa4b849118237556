/*
 * Drives a screen that confirms a phone number change by SMS: entering a new number, sending a
 * code, then typing the received code, with all state kept in an activity-scoped view model. The
 * fragment renders the view model's uiState by showing one of three sections per status string,
 * sends clicks and trimmed text back to the view model, and reacts to one-off events for errors,
 * focus and success. A broadcast receiver, registered only between onResume and onPause, copies
 * the EXTRA_SMS_CODE extra of "ACTION_SMS_CODE" broadcasts into the code field. A CountDownTimer
 * hides the resend button until resendNextTime, and success is reported as a fragment result under
 * PHONE_CHANGE_CONFIRM_SMS_FRAGMENT.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneChangeConfirmSmsBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsViewModel
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.registerReceiverCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

/**
 * Implements ILeavePageHandler so that back presses are passed to the view model through
 * requestLeavePage.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneChangeConfirmSmsFragment :
    Hilt_PhoneChangeConfirmSmsFragment<PhoneChangeConfirmSmsViewModel>(R.layout.fragment_phone_change_confirm_sms),
    ILeavePageHandler {

    companion object {
        const val PHONE_CHANGE_CONFIRM_SMS_FRAGMENT =
            "PHONE_CHANGE_CONFIRM_SMS_FRAGMENT"

        /**
         * Bundle key set to true in the fragment result once the Success event arrives.
         */
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
        const val RESULT_PHONE = "RESULT_PHONE"

        /**
         * Passes the id as a string argument, so an id of 42 is stored as "42" under ARG_PHONE_ID,
         * next to the raw phone under ARG_PHONE.
         */
        fun makePageRequest(id: Int, phone: String): PageRequest {
            val request = PageRequest(R.layout.fragment_phone_change_confirm_sms)
            request.addArgument("ARG_PHONE_ID", id.toString())
            request.addArgument("ARG_PHONE", phone)
            return request
        }
    }

    val binding by FragmentViewBindingProperty(FragmentPhoneChangeConfirmSmsBinding::bind)
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so code broadcasts
     * are handled only while the screen is resumed.
     */
    private var smsCodeReceiver: BroadcastReceiver? = null
    /**
     * Once a countdown has been built this stays non-null even after cancel, and onResume treats a
     * non-null value as the cue to rebuild the countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    // Shared with the activity, keyed by the page request's view model tag
    override val viewModel: PhoneChangeConfirmSmsViewModel by lazy {
        // Without a request tag the key falls back to the class's canonical name, so all untagged
        // instances share one view model.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: PhoneChangeConfirmSmsViewModel::class.java.canonicalName!!,
            PhoneChangeConfirmSmsViewModel::class.java
        )
    }

    override val pageName: String get() {
        return "ChangePhoneConfirmSms"
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.change_phone_number)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Publishes an empty result first, so a listener reading RESULT_SUCCESS gets false until
        // the Success event replaces this bundle.
        setFragmentResult(PHONE_CHANGE_CONFIRM_SMS_FRAGMENT, bundleOf())

        // The returned task is not observed, so a failure to start the retriever leaves manual
        // code entry as the only path.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()

        smsCodeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts without the code extra are ignored.
                val code = intent.getStringExtra("EXTRA_SMS_CODE") ?: return

                binding.etCode.setText(code)
                // Puts the caret after the inserted code.
                binding.etCode.setSelection(binding.etCode.length())
            }
        }
    }

    override fun onPause() {
        // Unregisters before super.onPause, pairing with the registration in onResume.
        requireContext().unregisterReceiver(smsCodeReceiver)
        super.onPause()

        // Stops ticks from updating views while paused; the remaining time is recomputed from
        // resendNextTime on resume.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Registered while resumed, matching the unregister in onPause.
        requireContext().registerReceiverCompat(smsCodeReceiver, IntentFilter("ACTION_SMS_CODE"))

        // Observes the state again so the current ENTER_CODE state restarts the countdown.
        if (countDownTimer != null) {
            // Drops the existing observer first, because onInitData adds a new lambda observer and
            // two would render each state twice.
            viewModel.uiState.removeObservers(viewLifecycleOwner)
            // Null is fine because onInitData never reads its saved state.
            onInitData(null)
        }
    }

    override fun onInitView(view: View) {
        binding.etNewPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilNewPhone.error = null
                // Every keystroke sends the trimmed text so the view model can update enableCall,
                // and any earlier validation error is cleared.
                viewModel.onPhoneChanged(s?.toString().orEmpty().trim())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.bNewPhoneValidate.setOnClick {
            viewModel.onPhoneValidateClick(binding.etNewPhone.text?.toString().orEmpty().trim())
        }
        binding.bSendSms.setOnClick {
            viewModel.onSendSmsClick()
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilCode.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.bVerifyCode.setOnClick {
            viewModel.onVerifyCodeClick(binding.etCode.text?.toString().orEmpty().trim())
        }
        binding.bResendCode.setOnClick {
            viewModel.onRetrySendSmsClick()
        }
        binding.bTryAnotherWay.setOnClick {
            back()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each emission re-renders the whole screen from the state, so views never depend on
        // earlier emissions.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.llNewPhone.isVisible =
                uiState.status == "STATUS_ENTER_NEW_PHONE"
            binding.llSendCode.isVisible =
                uiState.status == "STATUS_SEND_CODE"
            binding.llCode.isVisible =
                uiState.status == "STATUS_ENTER_CODE"

            when (uiState.status) {
                "STATUS_ENTER_NEW_PHONE" -> {
                    // Focus and keyboard are forced only while the field is empty, so later
                    // renders do not pull focus back after the user has typed.
                    if (binding.etNewPhone.length() == 0) {
                        binding.etNewPhone.requestFocus()
                        binding.etNewPhone.showKeyboard()
                    }
                    binding.bNewPhoneValidate.setEnable(uiState.enableCall)
                }

                "STATUS_SEND_CODE" -> {
                    binding.tvMessageSend.text =
                        getString(R.string.phone_add_confirm_sms_message, uiState.phone)

                    binding.tilNewPhone.hideKeyboard()
                    binding.tvMessageSendError.isVisible = false
                }

                "STATUS_ENTER_CODE" -> {
                    binding.tvMessageSent.text = uiState.messageSent
                    binding.bVerifyCode.isVisible = uiState.showVerifyCode
                    binding.bTryAnotherWay.isVisible = uiState.showTryAnotherWay

                    // Cancels the previous countdown so that repeated ENTER_CODE emissions never
                    // leave two timers updating the same label.
                    countDownTimer?.cancel()

                    // Holds the current wall-clock time, compared with the absolute resendNextTime
                    // deadline.
                    val millisInFuture = System.currentTimeMillis()
                    if (uiState.resendNextTime > millisInFuture) {
                        binding.bResendCode.isVisible = false

                        // For example, a deadline 90,000 ms after now gives a 90-second countdown
                        // with one-second ticks.
                        val duration = uiState.resendNextTime - millisInFuture

                        countDownTimer = object : CountDownTimer(
                            duration,
                            TimeUnit.SECONDS.toMillis(1)
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                                // With 90,000 ms left: seconds is 90, min is 1, sec is 30, so the
                                // label reads "01:30".
                                val seconds = millisUntilFinished / 1000
                                val min = seconds / 60
                                val sec = seconds % 60

                                val minutesAndSeconds = "%02d:%02d".format(min, sec)

                                // The countdown label appears only when retries are allowed,
                                // though the resend button stays hidden either way until the timer
                                // ends.
                                binding.tvResendIn.isVisible = uiState.enableRetry
                                binding.tvResendIn.text =
                                    getString(
                                        R.string.resend_the_code_in,
                                        minutesAndSeconds
                                    )
                            }

                            override fun onFinish() {
                                binding.tvResendIn.isVisible = false
                                // When time runs out, the resend button appears only if another
                                // retry is allowed.
                                binding.bResendCode.isVisible = uiState.enableRetry
                            }
                        }.start()

                    } else {
                        // The deadline has already passed, so the resend choice is shown at once
                        // without a timer.
                        binding.tvResendIn.isVisible = false
                        binding.bResendCode.isVisible = uiState.enableRetry
                    }
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PhoneChangeConfirmSmsViewModel.ShowNewPhoneError -> {
                binding.tilNewPhone.error = event.message
            }

            is PhoneChangeConfirmSmsViewModel.FocusNewPhone -> {
                binding.etNewPhone.requestFocus()
                binding.etNewPhone.setSelection(binding.etNewPhone.length())
                binding.etNewPhone.showKeyboard()
            }

            is PhoneChangeConfirmSmsViewModel.ShowSmsSendError -> {
                // An empty message hides the error label instead of showing a blank line.
                binding.tvMessageSendError.isVisible = event.message.isNotEmpty()
                binding.tvMessageSendError.text = event.message
            }

            is PhoneAddConfirmSmsViewModel.FocusCode -> {
                // Clears and focuses the code field so a fresh code can be typed.
                binding.etCode.requestFocus()
                binding.etCode.setText("")
                binding.etCode.setSelection(0)
            }

            is PhoneChangeConfirmSmsViewModel.ShowCodeMessageError -> {
                // Wipes the rejected code so the next attempt starts empty.
                binding.etCode.setText("")
                binding.tilCode.error = event.message
            }

            is PhoneAddConfirmSmsViewModel.RequiredCode -> {
                binding.tilCode.error = getString(R.string.required_field)
                binding.etCode.showKeyboard()
            }

            is PhoneChangeConfirmSmsViewModel.ShowCodeAttemptsError -> {
                binding.etCode.setText("")
                // The remaining attempt count from the event is formatted into the error text.
                binding.tilCode.error =
                    getString(R.string.wrong_code_n_attempts_left, event.restOfAttempts)
            }

            is PhoneAddConfirmSmsViewModel.Success -> {
                binding.bVerifyCode.hideKeyboard()
                // Replaces the empty bundle set in onCreate, signalling completion to the
                // listener.
                setFragmentResult(
                    PHONE_CHANGE_CONFIRM_SMS_FRAGMENT,
                    bundleOf(RESULT_SUCCESS to true)
                )
            }
        }
    }

    override fun requestLeavePage(): Boolean {
        // The view model decides whether the back press is consumed, for example to step back to
        // an earlier status.
        return viewModel.onBackClick()
    }

}
