/*
 * Screen where the user types a replacement number for one existing phone entry. Each keystroke
 * clears the field error and passes the trimmed text to PhoneChangeViewModel, which checks it and
 * updates uiState. The observer then enables or disables the save button. Save sends the same
 * trimmed text. Events from the view model either put a server error on the input layout or
 * publish the saved number to the parent screen as a fragment result.
 */
package ng.jiji.app.ui.settings.phone_numbers.change

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneChangeBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.viewModel
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallViewModel
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneChangeFragment :
    Hilt_PhoneChangeFragment<PhoneChangeViewModel>(R.layout.fragment_phone_change) {

    companion object {

        const val PHONE_CHANGE_FRAGMENT = "CHANGE_PHONE_FRAGMENT"
        const val RESULT_PHONE = "RESULT_PHONE"

        /**
         * PhoneChangeViewModel reads the id back from the "ARG_PHONE_ID" key with toIntOrNull, so
         * both places must use the same key and a decimal string.
         */
        fun makePageRequest(phoneId: Int): PageRequest {
            return PageRequest(R.layout.fragment_phone_change).apply {
                addArgument("ARG_PHONE_ID", phoneId.toString())
            }
        }
    }

    override val viewModel: PhoneChangeViewModel by viewModel()
    override val pageName = "ChangePhone"

    override fun getTitle(): CharSequence = getText(R.string.change_phone_number)

    val binding by FragmentViewBindingProperty(FragmentPhoneChangeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResult(RESULT_PHONE, bundleOf())
    }

    override fun onInitView(view: View) {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the error here lets a server error from an earlier save disappear as
                // soon as the user edits the number.
                binding.tilPhone.error = null
                // The text is trimmed so surrounding spaces do not fail the whole-string regex
                // check.
                viewModel.onPhoneChanged((s?.toString() ?: "").trim())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.bSave.setOnClick {
            // The text is trimmed the same way as in onTextChanged, so the value sent is the one
            // that enabled the button.
            viewModel.onSaveClick((binding.etPhone.text?.toString() ?: "").trim())
        }
        // Focus and keyboard are requested only when the field is empty, so a view restored with
        // text already in it is left alone.
        if (binding.etPhone.length() == 0) {
            binding.etPhone.requestFocus()
            binding.etPhone.showKeyboard()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.bSave.setEnable(state.enableSave)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when(event) {
            is PhoneChangeConfirmCallViewModel.ShowError -> {
                // The message stays on the field until the next keystroke clears it.
                binding.tilPhone.error = event.message
            }
            is PhoneChangeViewModel.Success -> {
                // The new number goes under RESULT_PHONE, keyed by PHONE_CHANGE_FRAGMENT. The view
                // model closes the screen right after emitting this event.
                setFragmentResult(PHONE_CHANGE_FRAGMENT, bundleOf(RESULT_PHONE to event.phone))
            }
            else -> {}
        }
    }
}
