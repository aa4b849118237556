/*
 * Lets a signed-in user type a phone number, submit it, and hand the added number back to the
 * screen that opened this one. Each edit clears the field error and sends the trimmed text to the
 * view model, which decides whether the number is valid. The view model's UiState, observed in
 * onInitData, turns the continue button on or off. A click sends the same trimmed text to
 * onAddClick, and its Success event publishes the number under PHONE_ADD_FRAGMENT and navigates
 * back.
 */
package ng.jiji.app.ui.settings.phone_numbers.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneAddBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneAddFragment :
    Hilt_PhoneAddFragment<PhoneAddViewModel>(R.layout.fragment_phone_add) {

    companion object {

        const val PHONE_ADD_FRAGMENT = "PHONE_ADD_FRAGMENT"
        const val RESULT_PHONE = "RESULT_PHONE"

        fun makePageRequest(): PageRequest = PageRequest(R.layout.fragment_phone_add)
    }

    override val pageName: String
        get() = "AddPhone"

    // shared with the activity, keyed by the request's view model tag
    override val viewModel: PhoneAddViewModel by lazy {
        // When the request is null or has no tag, the class's canonical name is used as the key,
        // so untagged screens share one instance within the activity.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(
                request?.viewModelTag ?: PhoneAddViewModel::class.java.canonicalName!!,
                PhoneAddViewModel::class.java,
            )
    }

    val binding: FragmentPhoneAddBinding by FragmentViewBindingProperty(FragmentPhoneAddBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.add_phone_number)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Publishes an empty bundle under the result key as soon as the fragment is created, so a
        // listener cannot rely on RESULT_PHONE being present; only the Success event puts the
        // number in.
        setFragmentResult(PHONE_ADD_FRAGMENT, bundleOf())
    }

    override fun onInitView(view: View) {
        setTitle(getString(R.string.add_phone_number))

        binding.bContinue.setOnClick {
            // Null text becomes an empty string, and surrounding spaces are dropped before the
            // view model checks and sends it.
            val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
            viewModel.onAddClick(phone)
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing.
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Any edit removes a previously shown error from the input layout.
                binding.tilPhone.error = null

                // Trimmed the same way as on click, so the enabled state is computed for exactly
                // the string that will be submitted.
                val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
                viewModel.onPhoneChanged(phone)
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing.
            }
        })

        // focus phone field, open keyboard
        if (binding.etPhone.length() == 0) {
            binding.etPhone.requestFocus()
            binding.etPhone.showKeyboard()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Observed with the view lifecycle so the binding is only touched while the view exists;
        // the button starts disabled because the initial UiState has enableCall false.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.bContinue.setEnable(state.enableCall)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PhoneAddViewModel.Success -> {
                // Replaces the empty result from onCreate with one that carries the added number,
                // before leaving the screen.
                setFragmentResult(PHONE_ADD_FRAGMENT, bundleOf(RESULT_PHONE to event.phone))
                back()
            }
        }
    }
}
