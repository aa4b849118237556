/*
 * Runs a phone-number change that is confirmed by a phone call. The user types a new number and
 * taps a call button, and the view model replies through uiState status strings that pick which of
 * four panels is shown. One-off events from the view model show an error on the field, close the
 * page with the confirmed phone, or start a timer. An empty fragment result is set when the
 * fragment is created and is replaced with the phone only on success. The fragment owns a
 * countdown timer that shows elapsed call time and is cancelled on pause.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import ng.jiji.app.JijiActivity
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneChangeConfirmCallBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.sendEmail
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneChangeConfirmCallFragment :
    Hilt_PhoneChangeConfirmCallFragment<PhoneChangeConfirmCallViewModel>(R.layout.fragment_phone_change_confirm_call) {

    /**
     * Scoped to the activity, not the fragment, and keyed by the request's viewModelTag or else
     * the class's canonical name. Pages with different tags get separate models, while one with
     * the same key reuses the existing model.
     */
    override val viewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: PhoneChangeConfirmCallViewModel::class.java.canonicalName!!,
            PhoneChangeConfirmCallViewModel::class.java
        ]
    }

    val binding: FragmentPhoneChangeConfirmCallBinding by FragmentViewBindingProperty(
        FragmentPhoneChangeConfirmCallBinding::bind
    )

    override val pageName
        get() = "ChangePhoneConfirmCall"

    override fun getTitle(): CharSequence = getText(R.string.change_phone_number)

    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val PHONE_CHANGE_CONFIRM_CALL_FRAGMENT = "PHONE_CHANGE_CONFIRM_CALL_FRAGMENT"
        const val RESULT_PHONE = "RESULT_PHONE"

        /**
         * The phone id is stored as a string, so whoever reads "ARG_PHONE_ID" must parse it back
         * to an Int.
         */
        fun makePageRequest(id: Int, phone: String): PageRequest {
            return PageRequest(R.layout.fragment_phone_change_confirm_call).apply {
                addArgument("ARG_PHONE_ID", id.toString())
                addArgument("ARG_PHONE", phone)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets an empty result under the key so that closing the page without confirming still
        // leaves a result. A successful CloseWithResult in onEvent overwrites it with the phone.
        setFragmentResult(PHONE_CHANGE_CONFIRM_CALL_FRAGMENT, bundleOf())
    }

    override fun onInitView(view: View) {
        with(binding) {
            etNewPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Each keystroke clears any shown error and sends the trimmed text, so an input of
                // " 0803 " reaches the view model as "0803".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    tilNewPhone.error = null
                    viewModel.onNewPhoneChanged(s?.toString().orEmpty().trim())
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // The retry and first-call buttons send the same trimmed field text to the same
            // handler. Only the shown panel differs.
            bRetryCall.setOnClick {
                viewModel.onCallMeClick(etNewPhone.text?.toString().orEmpty().trim())
            }

            bCallMe.setOnClick {
                viewModel.onCallMeClick(etNewPhone.text?.toString().orEmpty().trim())
            }

            val supportEmail = JijiApp.app().configProvider.prefs.supportEmail
            // Split around the e-mail so it can be styled separately
            val textParts = getString(R.string.phone_change_call_failed_message, supportEmail).split(supportEmail)
            // The bold and colour spans are pushed together and popped together, so they cover
            // only the e-mail text between the two split parts.
            tvFailMessage.text = Truss()
                .append(textParts[0])
                .pushSpan(StyleSpan(Typeface.BOLD))
                .pushSpan(ForegroundColorSpan(requireContext().getColorCompat(R.color.primary50)))
                .append(supportEmail)
                .popSpan()
                .popSpan()
                .append(textParts[1])
                .build()
            // Tapping anywhere in the message opens an e-mail to support, not only on the
            // highlighted address.
            tvFailMessage.setOnClick { requireContext().sendEmail(supportEmail) }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // At most one panel is visible for a given status. A status outside these four
                // hides all of them.
                llCallMe.isVisible = state.status == "STATUS_ENTER_NEW_PHONE"
                llCalling.isVisible = state.status == "STATUS_CALLING"
                llRetry.isVisible = state.status == "STATUS_BLOCKED"
                llFailed.isVisible = state.status == "STATUS_FAILED"
                (activity as? JijiActivity)?.showSupportButton(state.status == "STATUS_FAILED")

                when (state.status) {
                    "STATUS_ENTER_NEW_PHONE" -> {
                        tvCallMeMessage.text = getString(
                            R.string.phone_change_call_message,
                            state.phone,
                        )
                        bCallMe.text = getString(R.string.phone_number_call_me, state.phone)
                        bCallMe.setEnable(state.enableCall)
                        // Focus and the keyboard are requested only while the field is empty, so
                        // later state updates do not steal focus from text the user has typed.
                        if (etNewPhone.length() == 0) {
                            etNewPhone.requestFocus()
                            etNewPhone.showKeyboard()
                        }
                    }
                    "STATUS_BLOCKED" -> {
                        tvRetryCallMessage.text = getString(
                            R.string.phone_change_call_retry_message,
                            state.phone,
                        )
                        bRetryCall.text = getString(R.string.phone_number_call_me, state.phone)
                    }
                    "STATUS_CALLING" -> {
                        tvCalling.text = getString(R.string.phone_change_calling, state.phone)
                        // Once the call starts there is nothing left to type, so the keyboard is
                        // dismissed.
                        tvCalling.hideKeyboard()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onHide()
        // Cancelling here stops onTick from writing to the binding after the fragment leaves the
        // foreground.
        countDownTimer?.cancel()
    }

    override fun onEvent(event: BaseViewModel.Event) {
        if (event is PhoneChangeConfirmCallViewModel.ShowError) {
            binding.tilNewPhone.error = event.message
        } else if (event is PhoneChangeConfirmCallViewModel.CloseWithResult) {
            setFragmentResult(
                PHONE_CHANGE_CONFIRM_CALL_FRAGMENT,
                bundleOf(RESULT_PHONE to event.phone)
            )
            this.back()
        } else if (event is PhoneChangeConfirmCallViewModel.StartTimer) {
            startTimer(event.endCheckStatusTime)
        }
    }

    private fun startTimer(endCheckStatusTime: Long) {
        // Any previous timer is cancelled first, so repeated StartTimer events leave only one
        // timer ticking.
        countDownTimer?.cancel()
        // The duration is the time left until the end time the view model sent, and the timer
        // ticks once per second.
        countDownTimer = object : CountDownTimer(endCheckStatusTime - System.currentTimeMillis(), TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time, counted against a three-minute window
                val minutes = (180000 - millisUntilFinished) / 1000 / 60
                val seconds = (180000 - millisUntilFinished) / 1000 % 60
                val time = String.format("%02d:%02d", minutes, seconds)
                binding.tvCallingTime.text = time
            }

            override fun onFinish() {

            }

        }.start()
    }
}
