/*
 * Drives a phone number confirmation screen that offers SMS code entry or a confirmation call,
 * following a status string from PhoneConfirmViewModel. User taps and code input go to the view
 * model. It answers through uiState, where the status picks which of five panels is visible and
 * fills its texts. It also answers through onEvent, which shows input errors, starts the call
 * timer or publishes the confirmed phone as a fragment result. A broadcast receiver is created in
 * onCreate and registered only between onResume and onPause; it puts a received SMS code into the
 * input field. One CountDownTimer field is shared by the resend countdown and the call timer, so
 * starting either cancels the other.
 */
package ng.jiji.app.ui.settings.phone_numbers.confirm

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
import ng.jiji.app.databinding.FragmentPhoneConfirmBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsViewModel
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.registerReceiverCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneConfirmFragment : Hilt_PhoneConfirmFragment<PhoneConfirmViewModel>(R.layout.fragment_phone_confirm) {

    companion object {

        /**
         * Fragment result key; the screen publishes under it once empty at creation and again with
         * RESULT_PHONE on Success.
         */
        const val PHONE_CONFIRM_FRAGMENT = "PHONE_CONFIRM_FRAGMENT"

        const val RESULT_PHONE = "RESULT_PHONE"

        /**
         * Builds a request for this layout carrying the phone under "ARG_PHONE".
         */
        fun makePageRequest(phone: String): PageRequest {
            return PageRequest(R.layout.fragment_phone_confirm).apply {
                addArgument("ARG_PHONE", phone)
            }
        }
    }

    /**
     * Scoped to the activity, not the fragment, and keyed by request?.viewModelTag or else the
     * class canonical name, so screens using the same key get the same view model instance.
     */
    override val viewModel: PhoneConfirmViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: PhoneConfirmViewModel::class.java.canonicalName!!,
                PhoneConfirmViewModel::class.java
            )
    }

    override val pageName = "ConfirmPhone"

    val binding: FragmentPhoneConfirmBinding by FragmentViewBindingProperty(FragmentPhoneConfirmBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.confirm_your_phone_number)

    /**
     * Holds whichever countdown runs last, resend or call; it is null when none is running.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes a result bundle without RESULT_PHONE first, so a reader of this key can tell a
        // confirmed phone only by that entry, which only the Success event adds.
        setFragmentResult(PHONE_CONFIRM_FRAGMENT, bundleOf())
        val client = SmsRetriever.getClient(requireContext())
        // Starts Play services SMS retrieval; the code reaches this screen only as the
        // "ACTION_SMS_CODE" broadcast handled below.
        client.startSmsRetriever()

        smsCodeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val message = intent.getStringExtra("EXTRA_SMS_CODE")
                message?.let {
                    binding.etCode.setText(it)
                    // Moves the cursor to the end of the inserted code, e.g. to position 6 for a
                    // six-character code.
                    binding.etCode.setSelection(binding.etCode.length())
                }
            }
        }
    }

    /**
     * Assigned in onCreate, which runs before onResume, so the registration below never meets an
     * uninitialized receiver.
     */
    private lateinit var smsCodeReceiver: BroadcastReceiver

    override fun onResume() {
        super.onResume()
        requireContext().registerReceiverCompat(
            smsCodeReceiver,
            IntentFilter("ACTION_SMS_CODE")
        )
    }

    override fun onPause() {
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        requireContext().unregisterReceiver(smsCodeReceiver)
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.bSendSms.setOnClick { viewModel.onSendSmsClick() }
        binding.bConfirm.setOnClick {
            // A null text becomes "" and surrounding spaces are dropped, e.g. " 1234 " is sent as
            // "1234"; an empty code is still passed on.
            val code = (binding.etCode.text?.toString() ?: "").trim()
            viewModel.onVerifyCodeClick(code)
            binding.bConfirm.hideKeyboard()
        }
        binding.bResend.setOnClick { viewModel.onRetrySendSmsClick() }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the field error, including programmatic setText calls.
                binding.tilCode.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.bCallMe.setOnClick { viewModel.onCallMeClick() }
        binding.bGotIt.setOnClick { back() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.llSendSms.isVisible = uiState.status == "CONFIRM_BY_SMS"
            binding.llCode.isVisible = uiState.status == "ENTER_SMS_CODE"
            // Both call statuses share the call panel and differ only in the message text; an
            // unknown status hides all five panels.
            binding.llCall.isVisible =
                uiState.status == "CONFIRM_BY_CALL" || uiState.status == "CALL_FAILED_RETRY"
            binding.llCalling.isVisible = uiState.status == "CALLING"
            binding.llLimitReached.isVisible = uiState.status == "LIMIT_REACHED"

            when (uiState.status) {
                "CONFIRM_BY_SMS" -> {
                    binding.tvSendSmsMessage.text =
                        getString(R.string.phone_confirm_sms_message, uiState.phone)
                }
                "ENTER_SMS_CODE" -> {
                    // A message from the view model wins; an empty one falls back to the generic
                    // sent-to-phone text.
                    var message = uiState.verifyCodeMessage
                    if (message.isEmpty()) {
                        message = getString(R.string.phone_sms_code_sent, uiState.phone)
                    }
                    binding.tvCodeMessage.text = message

                    val now = System.currentTimeMillis()
                    // resendNextTime is compared against wall-clock milliseconds. For
                    // resendNextTime = now + 95 000, the timer runs 95 s and its first tick shows
                    // 01:35.
                    if (uiState.resendNextTime > now) {
                        binding.bResend.visibility = View.GONE
                        // Cancelling first keeps a timer from an earlier state from writing to
                        // tvResendIn alongside the new one.
                        countDownTimer?.cancel()
                        countDownTimer =
                            object : CountDownTimer(
                                uiState.resendNextTime - now,
                                TimeUnit.SECONDS.toMillis(1)
                            ) {
                                override fun onTick(millisUntilFinished: Long) {
                                    val totalSeconds = millisUntilFinished / 1000
                                    val minutes = totalSeconds / 60
                                    val seconds = totalSeconds % 60

                                    // Format the minutes and seconds into a string
                                    val formattedTime = String.format("%02d:%02d", minutes, seconds)
                                    binding.tvResendIn.visibility = View.VISIBLE
                                    binding.tvResendIn.text =
                                        getString(R.string.resend_the_code_in, formattedTime)
                                }

                                // Uses canResendSms from the uiState captured when this timer was
                                // built, not from any later state.
                                override fun onFinish() {
                                    binding.tvResendIn.visibility = View.GONE
                                    // Called when the countdown timer finishes
                                    binding.bResend.visibility =
                                        if (uiState.canResendSms) View.VISIBLE else View.GONE
                                }
                            }.start()
                    } else {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        binding.tvResendIn.visibility = View.GONE
                        binding.bResend.visibility =
                            if (uiState.canResendSms) View.VISIBLE else View.GONE
                    }
                    // Clearing the text when input is disabled also clears the field error through
                    // the text watcher.
                    if (!uiState.smsCodeInputEnabled) {
                        binding.etCode.setText("")
                    }
                    binding.etCode.requestFocus()
                    binding.etCode.setSelection(binding.etCode.length())
                    binding.etCode.isEnabled = uiState.smsCodeInputEnabled
                    binding.bConfirm.setEnable(uiState.smsCodeInputEnabled)
                }
                "CONFIRM_BY_CALL" -> {
                    binding.tvCallMeMessage.text =
                        getString(R.string.phone_confirm_call_message, uiState.phone)
                    binding.bCallMe.text = getString(R.string.phone_number_call_me, uiState.phone)
                }
                "CALL_FAILED_RETRY" -> {
                    binding.tvCallMeMessage.text = getString(R.string.phone_confirm_failed)
                    binding.bCallMe.text = getString(R.string.phone_number_call_me, uiState.phone)
                }
                "CALLING" -> {
                    binding.tvCalling.text = getString(R.string.phone_change_calling, uiState.phone)
                    binding.tvCalling.hideKeyboard()
                }
                else -> {
                    // nothing
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PhoneAddConfirmSmsViewModel.RequiredCode -> {
                binding.tilCode.error = getString(R.string.required_field)
            }
            is PhoneAddConfirmSmsViewModel.ShowCodeError -> {
                // The text is cleared before the error is set, because the text watcher clears the
                // error on every change; the reverse order would wipe the message.
                binding.etCode.setText("")
                // E.g. restOfAttempts = 2 fills the attempts count into the wrong-code string.
                binding.tilCode.error =
                    getString(R.string.wrong_code_n_attempts_left, event.restOfAttempts)
            }
            is PhoneConfirmViewModel.StartCallTimer -> {
                // Runs on the shared timer field, so it replaces a running resend countdown.
                startTimer(event.endCheckStatusTime)
            }
            is PhoneConfirmViewModel.Success -> {
                // Publishes again under the key set in onCreate, now with the confirmed phone.
                setFragmentResult(
                    PHONE_CONFIRM_FRAGMENT,
                    bundleOf(RESULT_PHONE to event.phone)
                )
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, since both timers write to view bindings.
        countDownTimer?.cancel()
    }

    private fun startTimer(endCheckStatusTime: Long) {
        countDownTimer?.cancel()
        // Duration runs from now until endCheckStatusTime; if that moment has passed, Android's
        // CountDownTimer finishes at once without ticking.
        countDownTimer = object : CountDownTimer(
            endCheckStatusTime - System.currentTimeMillis(),
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time of the three-minute call window
                val totalSeconds = (180_000 - millisUntilFinished) / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60

                // Format the minutes and seconds into a string
                val formattedTime = String.format("%02d:%02d", minutes, seconds)
                binding.tvCallingTime.text = formattedTime
            }

            // The elapsed text is left at its last tick value.
            override fun onFinish() {
                // Called when the countdown timer finishes
            }
        }.start()
    }
}
