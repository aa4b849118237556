/*
 * Shows the ways to confirm a phone number change: a call, an SMS or an attachment. Taps on the
 * three cards go to the view model, which answers with events that this fragment turns into opened
 * pages. Its UI state decides whether the SMS card is hidden, active or dimmed, and whether the
 * attach card shows a declined style. A result posted under "PHONE_CHANGE_CONFIRM_CALL_FRAGMENT"
 * is handed to the view model. A later CloseWithResult event republishes the phone under
 * PHONE_CHANGE_VARIANTS_FRAGMENT and navigates back.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneChangeVariantsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallFragment
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallViewModel
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms.PhoneChangeConfirmSmsFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

/**
 * Hilt generates Hilt_PhoneChangeVariantsFragment as a subclass of the class given here, so this
 * fragment inherits BaseViewModelFragment through it.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneChangeVariantsFragment :
    Hilt_PhoneChangeVariantsFragment<PhoneChangeVariantsViewModel>(R.layout.fragment_phone_change_variants) {

    companion object {
        const val PHONE_CHANGE_VARIANTS_FRAGMENT = "PHONE_CHANGE_VARIANTS_FRAGMENT"
        const val RESULT_PHONE = "RESULT_PHONE"

        fun makePageRequest(
            phoneId: Int,
            phone: String
        ): PageRequest {
            // The phone id is stored as its decimal string, for example 42 becomes "42", so the
            // reading side has to parse it back to a number.
            return PageRequest(R.layout.fragment_phone_change_variants).apply {
                addArgument("ARG_PHONE_ID", phoneId.toString())
                addArgument("ARG_PHONE", phone)
            }
        }
    }

    // Scoped to the activity, keyed by the request's view model tag when present
    override val viewModel by lazy {
        // Because the store belongs to the activity, fragments opened with the same tag share one
        // view model. Every untagged instance shares the one keyed by the canonical class name.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: PhoneChangeVariantsViewModel::class.java.canonicalName!!,
                PhoneChangeVariantsViewModel::class.java
            )
    }

    /**
     * The binding is resolved through FragmentViewBindingProperty with the generated bind
     * function, so it is only usable while the fragment's view exists.
     */
    val binding by FragmentViewBindingProperty(FragmentPhoneChangeVariantsBinding::bind)

    override val pageName = "ChangePhoneVariants"

    override fun getTitle(): CharSequence = getText(R.string.change_phone_number)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // A result bundle without RESULT_PHONE is passed on as an empty string rather than null.
        setFragmentResultListener("PHONE_CHANGE_CONFIRM_CALL_FRAGMENT") { _, bundle ->
            viewModel.onConfirmCallResult(
                bundle.getString(RESULT_PHONE) ?: ""
            )
        }
    }

    override fun onInitView(view: View) {
        binding.cvCall.setOnClick { viewModel.onCallClick() }
        binding.cvSms.setOnClick { viewModel.onSmsClick() }
        binding.cvAttach.setOnClick { viewModel.onAttachClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.tvCallMessage.text = getString(R.string.on_s, state.phone)
            // editSmsEnabled has three states. Null hides the SMS card. True shows it fully opaque
            // and clickable with the phone in its text. False keeps it visible but at half
            // opacity, not clickable, with the exhausted message and no arrow.
            when (state.editSmsEnabled) {
                null -> {
                    binding.cvSms.isVisible = false
                }

                true -> {
                    binding.cvSms.isVisible = true
                    binding.cvSms.alpha = 1f
                    binding.cvSms.isClickable = true
                    binding.tvSmsMessage.text = getString(R.string.on_s, state.phone)
                    binding.ivSmsArrow.isVisible = true
                }

                false -> {
                    binding.cvSms.isVisible = true
                    binding.cvSms.alpha = 0.5f
                    binding.cvSms.isClickable = false
                    binding.tvSmsMessage.text =
                        getString(R.string.phone_change_receive_sms_exhausted)
                    binding.ivSmsArrow.isGone = true
                }
            }

            // The decline block appears only when the status is exactly "declined". The reason
            // text is set either way, even while the block is hidden.
            binding.llAttachDecline.isVisible = state.phoneStatus == "declined"
            binding.tvAttachDeclineReason.text = state.phoneMessage
            // A declined status gives the attach card an error-coloured stroke, and any other
            // status gives it the background colour.
            binding.cvAttach.strokeColor = if (state.phoneStatus == "declined")
                requireContext().getColorCompat(R.color.error10)
            else
                requireContext().getColorCompat(R.color.background)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Event types not listed here are ignored by this fragment.
        when (event) {
            is PhoneChangeVariantsViewModel.ShowConfirmCallFragment -> {
                open(PhoneChangeConfirmCallFragment.makePageRequest(event.phoneId, event.phone))
            }

            is PhoneChangeVariantsViewModel.ShowChangeConfirmSmsFragment -> {
                open(PhoneChangeConfirmSmsFragment.makePageRequest(event.phoneId, event.phone))
            }

            is VerifyIdentityViewModel.ShowVerifyIdentityFragment -> {
                open(VerifyIdentityFragment.makePageRequest(event.reason, event.phoneId))
            }

            is PhoneChangeConfirmCallViewModel.CloseWithResult -> {
                // The phone from the event is published under this fragment's own key before
                // back() leaves the screen.
                setFragmentResult(
                    PHONE_CHANGE_VARIANTS_FRAGMENT,
                    bundleOf(RESULT_PHONE to event.phone)
                )
                back()
            }
        }
    }
}
