/*
 * Shows the user's email address with its status, a confirm button and an edit control, all driven
 * by EmailViewModel. Clicks are passed to the view model, which answers with uiState updates that
 * the observer renders and with events that onEvent turns into navigation. The change-email screen
 * sends its outcome back through a fragment result, and that outcome is handed to the view model.
 * The view model lives in the activity's store, so it outlives this fragment and is shared by any
 * screen that asks for the same tag.
 */
package ng.jiji.app.ui.settings.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentEmailBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.email.change.EmailChangeFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class EmailFragment : Hilt_EmailFragment<EmailViewModel>(R.layout.fragment_email) {

    companion object {
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_email)
        }
    }

    val binding: FragmentEmailBinding
            by FragmentViewBindingProperty(FragmentEmailBinding::bind)

    override val pageName: String
        get() = "Email"

    override fun getTitle(): CharSequence = getString(R.string.email_address)

    override val viewModel: EmailViewModel by lazy {
        // Without a tag in the request, the class's canonical name is the key, so every untagged
        // email screen in one activity gets the same instance.
        val viewModelTag = request?.viewModelTag ?: (EmailViewModel::class.java.canonicalName)
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(viewModelTag!!, EmailViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initResults()
    }

    private fun initResults() {
        setFragmentResultListener("EMAIL_CHANGE_FRAGMENT") { _, bundle ->
            val newEmail = bundle.getString("RESULT_EMAIL") ?: ""
            viewModel.onChangeEmailResult(newEmail)
        }
    }

    override fun onInitView(view: View) {
        binding.cvEdit.setOnClick {
            viewModel.onEditClick()
        }

        binding.bConfirm.setOnClick {
            viewModel.onConfirmClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe (viewLifecycleOwner) { state ->
            binding.tvEmail.setText(state.email)
            // Resource ids of zero or less mean there is no icon, so the view is hidden instead of
            // loading an invalid resource.
            binding.ivStatus.visibility = if (state.statusIconResId > 0) View.VISIBLE else View.GONE
            if (state.statusIconResId > 0)
                binding.ivStatus.setImageResource(state.statusIconResId)
            // When the color id is not positive, the previous filter and text color stay as they
            // were.
            if (state.statusIconColorId > 0) {
                binding.ivStatus.setColorFilter(requireContext().getColorCompat(state.statusIconColorId))
                binding.tvStatusMessage.setTextColor(requireContext().getColorCompat(state.statusIconColorId))
            }
            binding.ivStatus.backgroundTintList =
                requireContext().getColorStateListCompat(R.color.primary50)
            binding.tvStatusMessage.visibility = if (state.statusText != null) View.VISIBLE else View.GONE
            // A string resource wins over raw text; when statusText is null, the text is set to
            // null and the view is already hidden.
            binding.tvStatusMessage.setText(
                state.statusText?.textRes?.let(::getString) ?: state.statusText?.text
            )
            binding.bConfirm.visibility = if (state.confirmResId > 0) View.VISIBLE else View.GONE
            if (state.confirmResId > 0)
                binding.bConfirm.setText(getString(state.confirmResId))
            binding.cvEdit.visibility = if (state.showEdit) View.VISIBLE else View.GONE
            binding.llConfirmEmailHint.visibility = if (!state.showCheckInboxHint) View.GONE else View.VISIBLE
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Events of any other type are ignored here and are not passed on to a superclass handler.
        if (event is EmailViewModel.ShowEmailChangeFragment) {
            open(EmailChangeFragment.makePageRequest())
        } else if (event is VerifyIdentityViewModel.ShowVerifyIdentityFragment) {
            open(VerifyIdentityFragment.makePageRequest(event.reason))
        }
    }
}
