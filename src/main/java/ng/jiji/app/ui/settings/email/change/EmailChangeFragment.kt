/*
 * Lets the user add or change the account email: the fragment forwards trimmed input and Save
 * clicks to EmailChangeViewModel, then renders its state and events. The activity-scoped view
 * model supplies the title and starting email through uiState, and it sends events that toggle the
 * Save button, show a field error or report success. On success, the new email is published as a
 * fragment result for the screen that opened this one.
 */
package ng.jiji.app.ui.settings.email.change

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
import ng.jiji.app.databinding.FragmentEmailChangeBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

@AndroidEntryPoint(BaseViewModelFragment::class)
class EmailChangeFragment :
    Hilt_EmailChangeFragment<EmailChangeViewModel>(R.layout.fragment_email_change) {

    override val pageName: String
        get() = "ChangeEmail"
    override fun getTitle(): CharSequence = ""

    companion object {

        const val EMAIL_CHANGE_FRAGMENT = "EMAIL_CHANGE_FRAGMENT"

        const val RESULT_EMAIL = "RESULT_EMAIL"

        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_email_change)
        }
    }

    /**
     * The view model is keyed by the request's viewModelTag, or by the class name when there is
     * none, and scoped to the activity. Fragments in the same activity that use the same key share
     * one instance.
     */
    private val viewModelInstance: EmailChangeViewModel by
    lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: EmailChangeViewModel::class.java.canonicalName,
            EmailChangeViewModel::class.java,
        )
    }
    override val viewModel: EmailChangeViewModel
        get() = viewModelInstance

    val binding by FragmentViewBindingProperty(FragmentEmailChangeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each time the fragment is created, an empty bundle is set under the RESULT_EMAIL key.
        // The Success event later publishes its result under EMAIL_CHANGE_FRAGMENT instead.
        setFragmentResult(RESULT_EMAIL, bundleOf())
    }

    override fun onInitView(view: View) {
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears a previous validation error, so a stale message never stays next
                // to new input.
                binding.tilEmail.error = null
                val newValue = (s?.toString() ?: "").trim()
                viewModel.onEmailChanged(newValue)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.bSave.setOnClick {
            val email = (binding.etEmail.text?.toString() ?: "").trim()
            viewModel.onSaveClick(email = email)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.titleResId > 0) {
                setTitle(getString(state.titleResId))
            }

            // setText also fires the text watcher above, which sends the same email back to
            // onEmailChanged. That call only changes anything when the value differs.
            binding.etEmail.setText(state.email)

            // An empty starting email means adding rather than changing, so the field gets focus
            // and the keyboard opens right away.
            if (state.email.isEmpty()) {
                binding.etEmail.requestFocus()
                binding.etEmail.showKeyboard()
            }

            // This sets the initial Save state. After that, ShowEnableSave events from typing
            // control it.
            binding.bSave.setEnable(state.email.isNotEmpty())
        }

    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BusinessCompanyViewModel.ShowEnableSave -> {
                binding.bSave.setEnable(event.enable)
            }

            is EmailChangeViewModel.ShowEmailError -> {
                // A ShowEmailError without text means the field was left empty, so the generic
                // required-field message is shown.
                binding.tilEmail.error = event.error ?: getString(R.string.required_field)
            }

            is EmailChangeViewModel.Success -> {
                setFragmentResult(
                    EMAIL_CHANGE_FRAGMENT,
                    bundleOf(RESULT_EMAIL to event.email)
                )
            }
        }
    }

}
