/*
 * Shows the WhatsApp settings screen by redrawing its views from each state the view model
 * publishes in uiState, and passes clicks, switch changes and the typed phone back to it. The four
 * states choose between the call-request section and the phone section, and decide whether the
 * phone is read-only or editable. Phone validation errors come back as ShowPhoneError events,
 * separate from the state.
 */
package ng.jiji.app.ui.settings.whats_app

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentWhatsAppSettingsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.viewModel
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsViewModel.ShowPhoneError
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsViewModel.UiState
import ng.jiji.app.ui.util.ext.setEnable

@AndroidEntryPoint(BaseViewModelFragment::class)
class WhatsAppSettingsFragment : Hilt_WhatsAppSettingsFragment<WhatsAppSettingsViewModel>(R.layout.fragment_whats_app_settings) {

    override val viewModel: WhatsAppSettingsViewModel by viewModel()

    override val pageName: String
        get() = "WhatsAppSettings"

    val binding: FragmentWhatsAppSettingsBinding by FragmentViewBindingProperty(FragmentWhatsAppSettingsBinding::bind)

    override fun onInitView(view: View) {
        binding.bRequestCall.setOnClickListener { viewModel.onRequestCallClick() }
        binding.cvEdit.setOnClickListener { viewModel.onEditPhoneClick() }
        // Any change to the phone text clears the field's error, including text set by setText
        // when a state is drawn.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilPhone.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // A null text is sent as an empty string.
        binding.bSaveNumber.setOnClickListener { viewModel.onSavePhoneClick(binding.etPhone.text?.toString().orEmpty()) }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UiState.None -> {
                    // With no state yet, both sections are hidden.
                    binding.llRequestCall.isVisible = false
                    binding.llPhoneNumber.isVisible = false
                }

                is UiState.ShowPhone -> {
                    setTitle(getString(R.string.settings_whats_app_button))
                    binding.llRequestCall.isVisible = false
                    binding.llPhoneNumber.isVisible = true

                    binding.sEnable.isVisible = true
                    // The listener is removed before isChecked is set so that drawing the state
                    // does not call onEnableChecked, and it is attached again only afterwards.
                    binding.sEnable.setOnCheckedChangeListener(null)
                    binding.sEnable.isChecked = uiState.enable
                    binding.sEnable.setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onEnableChecked(isChecked)
                    }
                    binding.sEnable.isEnabled = true

                    // The phone is shown read-only, and the edit button is the only way to make it
                    // editable.
                    binding.etPhone.setText(uiState.phone)
                    binding.etPhone.isEnabled = false
                    binding.cvEdit.isVisible = true
                    binding.bSaveNumber.isVisible = false
                }

                is UiState.EditPhone -> {
                    // An empty phone gets the "add number" title, and any other phone gets the
                    // normal button title.
                    setTitle(getString(
                        if (uiState.phone.isEmpty()) {
                            R.string.settings_whats_app_number_add
                        } else {
                            R.string.settings_whats_app_button
                        }
                    ))

                    binding.llRequestCall.isVisible = false
                    binding.llPhoneNumber.isVisible = true

                    binding.sEnable.isVisible = true
                    // In edit mode the switch keeps no listener and is disabled, so it cannot be
                    // toggled until the phone is saved.
                    binding.sEnable.setOnCheckedChangeListener(null)
                    binding.sEnable.isChecked = uiState.enable
                    binding.sEnable.isEnabled = false

                    binding.etPhone.setText(uiState.phone)
                    binding.etPhone.isEnabled = true
                    binding.etPhone.requestFocus()
                    // This puts the cursor after the last character, so for the phone "0803" the
                    // selection is 4.
                    binding.etPhone.setSelection(uiState.phone.length)
                    binding.cvEdit.isVisible = false
                    binding.bSaveNumber.isVisible = true
                }

                is UiState.RequestCall -> {
                    setTitle(getString(R.string.settings_whats_app_button_get))

                    binding.llRequestCall.isVisible = true
                    binding.llPhoneNumber.isVisible = false

                    // When sent is true, the button reads "request sent" and is disabled, which
                    // blocks a second request.
                    binding.bRequestCall.setText(if (uiState.sent) R.string.request_sent else R.string.request_a_call)
                    binding.bRequestCall.setEnable(!uiState.sent)
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // If the event has no message, the generic "required field" text is shown under the phone
        // input.
        when (event) {
            is ShowPhoneError -> binding.tilPhone.error = event.error ?: getString(R.string.required_field)
        }
    }

    companion object {

        /**
         * Builds the page request for this screen from its layout id.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_whats_app_settings)
    }

}
