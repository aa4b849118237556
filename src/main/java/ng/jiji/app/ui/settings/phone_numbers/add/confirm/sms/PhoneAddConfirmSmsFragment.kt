/*
 * Runs the SMS step of adding a phone number: the user asks for a code, then types it or has it
 * filled in from an ACTION_SMS_CODE broadcast, and submits it to the view model. The view model's
 * uiState decides which section is shown and when resending is allowed, and its events drive field
 * errors and the final result. The receiver is created in onCreate and registered only between
 * onResume and onPause. On success the fragment publishes a result bundle and leaves the page.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms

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
import ng.jiji.app.databinding.FragmentPhoneAddConfirmSmsBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.registerReceiverCompat
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneAddConfirmSmsFragment :
    Hilt_PhoneAddConfirmSmsFragment<PhoneAddConfirmSmsViewModel>(R.layout.fragment_phone_add_confirm_sms),
    ILeavePageHandler {
    companion object {

        /**
         * Result key; onCreate first sets an empty bundle under it, and Success replaces it with
         * RESULT_SUCCESS = true.
         */
        const val PHONE_ADD_CONFIRM_SMS_FRAGMENT = "PHONE_ADD_CONFIRM_SMS_FRAGMENT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"

        fun makePageRequest(phone: String): PageRequest {
            return PageRequest(R.layout.fragment_phone_add_confirm_sms).apply {
                addArgument("ARG_PHONE", phone)
            }
        }
    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or by the class name if
     * there is no tag, so state outlives this fragment's view and pages with different tags get
     * separate instances.
     */
    override val viewModel: PhoneAddConfirmSmsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: PhoneAddConfirmSmsViewModel::class.java.canonicalName!!,
                PhoneAddConfirmSmsViewModel::class.java
            )
    }

    override val pageName: String
        get() = "AddPhoneConfirmSms"
    override fun getTitle(): CharSequence = getText(R.string.add_phone_number)

    val binding: FragmentPhoneAddConfirmSmsBinding by FragmentViewBindingProperty(FragmentPhoneAddConfirmSmsBinding::bind)

    private var smsCodeReceiver: BroadcastReceiver? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts with an empty result, so a listener sees no RESULT_SUCCESS unless the Success
        // event later overwrites it.
        setFragmentResult(PHONE_ADD_CONFIRM_SMS_FRAGMENT, bundleOf())

        // The receiver below listens for the ACTION_SMS_CODE broadcast with an EXTRA_SMS_CODE
        // string, not for the retriever's own result intent.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()

        smsCodeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra("EXTRA_SMS_CODE")?.let {
                    binding.etCode.setText(it)
                    // Puts the cursor after the inserted code.
                    binding.etCode.setSelection(binding.etCode.length())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Paired with the unregister in onPause, so codes are applied only while the page is in
        // the foreground.
        requireContext().registerReceiverCompat(smsCodeReceiver, IntentFilter("ACTION_SMS_CODE"))
    }

    override fun onPause() {
        requireContext().unregisterReceiver(smsCodeReceiver)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending countdown so its callbacks don't touch views after the fragment is
        // gone.
        countDownTimer?.cancel()
    }


    override fun onInitView(view: View) {
        binding.bSend.setOnClick { viewModel.onSendClick() }
        binding.bConfirm.setOnClick {
            // A null text becomes an empty string, and surrounding spaces are removed before
            // checking.
            viewModel.onVerifyCodeClick(binding.etCode.text?.toString().orEmpty().trim())
        }
        binding.bResend.setOnClick { viewModel.onSendClick() }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a shown required or wrong-code error.
                binding.tilCode.error = null
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.llSendMe.isVisible = state.showSendMe
            binding.tvMessageSend.text = getString(R.string.phone_add_confirm_sms_message, state.phone)

            binding.llCode.isVisible = !state.showSendMe
            binding.tvMessageSent.text = state.messageSent

            // resendNextTime is an absolute wall-clock time in milliseconds; for example, if it is
            // 90000 ms ahead, the timer ticks each second and shows about "01:29", then "01:28",
            // and so on.
            val now = System.currentTimeMillis()
            if (state.resendNextTime > now) {
                binding.bResend.isVisible = false
                // Each state emission replaces the running timer, so at most one countdown updates
                // the label.
                countDownTimer?.cancel()
                countDownTimer = object :
                    CountDownTimer(state.resendNextTime - now, TimeUnit.SECONDS.toMillis(1)) {

                    override fun onTick(millisUntilFinished: Long) {
                        val remainingSeconds = millisUntilFinished / 1000
                        val secondsStr = "%02d:%02d".format(remainingSeconds / 60, remainingSeconds % 60)
                        binding.tvResendIn.isVisible = true
                        binding.tvResendIn.text =
                            getString(R.string.resend_the_code_in, secondsStr)
                    }

                    override fun onFinish() {
                        binding.tvResendIn.isVisible = false
                        // Uses enableRetry from the state that started this timer, not from any
                        // later emission.
                        binding.bResend.isVisible = state.enableRetry
                    }

                }.start()
            } else {
                // The resend time has already passed, so no countdown is shown and retry
                // visibility is set at once.
                binding.tvResendIn.isVisible = false
                binding.bResend.isVisible = state.enableRetry
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PhoneAddConfirmSmsViewModel.FocusCode -> {
                binding.etCode.requestFocus()
                // Clears the field so a fresh code can be typed.
                binding.etCode.setText("")
                binding.etCode.setSelection(0)
            }
            is PhoneAddConfirmSmsViewModel.RequiredCode -> {
                binding.tilCode.error = getString(R.string.required_field)
            }
            is PhoneAddConfirmSmsViewModel.ShowCodeError -> {
                // Clears the rejected code and shows the remaining attempt count from the event.
                binding.etCode.setText("")
                binding.tilCode.error = getString(
                    R.string.wrong_code_n_attempts_left,
                    event.restOfAttempts
                )
            }
            is PhoneAddConfirmSmsViewModel.Success -> {
                // Overwrites the empty result set in onCreate before going back.
                setFragmentResult(
                    PHONE_ADD_CONFIRM_SMS_FRAGMENT,
                    bundleOf(RESULT_SUCCESS to true)
                )
                back()
            }
        }
    }

    override fun requestLeavePage(): Boolean {
        // The view model decides how the back action is handled; the fragment only passes on its
        // answer.
        return viewModel.onBackClick()
    }

}
