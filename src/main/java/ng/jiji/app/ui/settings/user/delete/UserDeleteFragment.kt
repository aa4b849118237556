/*
 * Shows the account-deletion screen: a list of reasons, a delete button and a panel reporting
 * where a confirmation link was sent. Taps and list actions go straight to UserDeleteViewModel,
 * while the fragment draws its uiState and handles one-off events by enabling the button, opening
 * bottom dialogs, opening the phone, email or password-check pages, or going home with history
 * cleared. The password page answers through a fragment result keyed "CHECK_PASSWORD_FRAGMENT",
 * which the listener set in onViewCreated passes on to the view model. Choices made in both
 * dialogs also go back to the view model, so the fragment keeps no deletion state of its own.
 */
package ng.jiji.app.ui.settings.user.delete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.DialogBottomOfferChangePhoneOrEmailBinding
import ng.jiji.app.databinding.DialogBottomUserDeleteConfirmTypeBinding
import ng.jiji.app.databinding.FragmentUserDeleteBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.TopDividerItemDecoration
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.settings.email.EmailFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordFragment
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs

/**
 * Hilt generates Hilt_UserDeleteFragment as the real superclass, and it extends the
 * BaseViewModelFragment named in the annotation.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class UserDeleteFragment : Hilt_UserDeleteFragment<UserDeleteViewModel>(R.layout.fragment_user_delete) {

    // Scoped to the activity and keyed by the request's view model tag
    override val viewModel: UserDeleteViewModel by lazy {
        // With no request or no tag, the class's canonical name becomes the key, so every such
        // fragment in the activity gets the same instance, and it outlives this fragment's view.
        val props: PageRequest? = request
        val mainVMStores = requireActivity()
        ViewModelProvider(mainVMStores, defaultViewModelProviderFactory).get(
            props?.viewModelTag
                ?: UserDeleteViewModel::class.java.canonicalName!!,
            UserDeleteViewModel::class.java
        )
    }

    val binding: FragmentUserDeleteBinding by FragmentViewBindingProperty(
        FragmentUserDeleteBinding::bind
    )

    override val pageName: String get() {
        return "DeleteAccount"
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.user_delete_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        setFragmentResultListener("CHECK_PASSWORD_FRAGMENT") { _, bundle ->
            val password = bundle.getString("RESULT_PASSWORD") ?: ""
            viewModel.onCheckPasswordSuccessResult(password)
        }
    }

    override fun onInitView(view: View) {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            // Nothing is handled here: every action raised by a row is handed to
            // viewModel.onAction unchanged.
            adapter = ReasonItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
            addItemDecoration(TopDividerItemDecoration(requireContext(), false))
        }
        binding.bDelete.setOnClick { viewModel.onDeleteClick() }
        binding.bResend.setOnClick { viewModel.onResendLinkClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            (binding.rvList.adapter as ReasonItemsAdapter).submitList(it.reasonItems)
            // A null confirmType hides the panel. "email" and "sms" fill it with deleteContact and
            // a matching label, and any other value shows the panel but leaves its texts as they
            // were.
            if (it.confirmType == null) {
                binding.flLinkSent.visibility = View.GONE
            } else {
                binding.flLinkSent.visibility = View.VISIBLE
                when (it.confirmType) {
                    "email" -> {
                        binding.tvLinkSent.text = getString(
                            R.string.user_delete_link_sent_description,
                            it.deleteContact
                        )
                        binding.tvLinkSentType.text =
                            getString(R.string.user_delete_link_sent_email)
                    }
                    "sms" -> {
                        binding.tvLinkSent.text = getString(
                            R.string.user_delete_link_sent_description,
                            it.deleteContact
                        )
                        binding.tvLinkSentType.text =
                            getString(R.string.user_delete_link_sent_phone)
                    }
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is UserDeleteViewModel.ShowEnableDelete -> {
                // event.enable decides the button state, and R.color.error50 is passed through to
                // setEnable.
                binding.bDelete.setEnable(event.enable, R.color.error50)
            }
            is UserDeleteViewModel.ShowOfferChangePhoneOrEmailDialog -> {
                showOfferChangePhoneOrEmailDialog(event.type)
            }
            is SettingsViewModel.ShowPhonesSettingsFragment -> {
                open(PhoneNumbersFragment.makePageRequest())
            }
            is SettingsViewModel.ShowEmailFragment -> {
                open(EmailFragment.makePageRequest())
            }
            is UserDeleteViewModel.ShowCheckPasswordFragment -> {
                open(CheckPasswordFragment.makePageRequest(event.reasonId, event.details))
            }

            is UserDeleteViewModel.ShowSelectConfirmTypeDialog -> {
                showSelectConfirmTypeDialog(event.phone, event.email)
            }
            is UserDeleteViewModel.ShowDetailsError -> {
                // The minimum shown is fixed here at 10, whatever detail raised the event.
                showToastMessage(getString(R.string.field_min_length_error, 10))
            }
            is SettingsViewModel.ShowHome -> {
                // With a null router nothing happens, and CLEAR_HISTORY drops the back stack so
                // home becomes the first page.
                router?.openWithAnim(
                    RequestBuilder.makeHome(),
                    NavigationParams.CLEAR_HISTORY()
                )
            }
        }
    }

    /**
     * Only "phone" selects the phone texts, and any other type, "email" included, selects the
     * email ones. The same type string is handed back to the view model on Change, while the close
     * icon just dismisses without telling the view model.
     */
    private fun showOfferChangePhoneOrEmailDialog(type: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_offer_change_phone_or_email,
            true
        )
            .withBinding(DialogBottomOfferChangePhoneOrEmailBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    dialog.dismiss()
                }
                binding.tvChangeTitle.text = getString(
                    when (type) {
                        "phone" -> R.string.user_delete_offer_change_phone
                        else -> R.string.user_delete_offer_change_email
                    }
                )
                binding.bChange.text = getString(
                    when (type) {
                        "phone" -> R.string.user_delete_change_phone
                        else -> R.string.user_delete_change_email
                    }
                )
                binding.bChange.setOnClick {
                    viewModel.onOfferChangePhoneOrEmailClick(type)
                    dialog.dismiss()
                }
                binding.bDelete.setOnClick {
                    viewModel.onDeleteConfirmClick()
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * A null contact hides its radio button, so with both null only the close icon is left.
     * Closing and cancelling both report onConfirmTypeCancelClick, and picking an option sends
     * "email" or "sms", the same values that onInitData matches on confirmType.
     */
    private fun showSelectConfirmTypeDialog(phone: String?, email: String?) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_user_delete_confirm_type,
            true
        )
            .withBinding(DialogBottomUserDeleteConfirmTypeBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    viewModel.onConfirmTypeCancelClick()
                    dialog.dismiss()
                }
                binding.rbEmail.text = email
                binding.rbEmail.visibility = if (email != null) View.VISIBLE else View.GONE
                // The listener ignores the checked state, so the first change of any kind selects
                // the type and closes the dialog.
                binding.rbEmail.setOnCheckedChangeListener { _, _ ->
                    viewModel.onConfirmTypeSelected("email")
                    dialog.dismiss()
                }
                binding.rbPhone.text = phone
                binding.rbPhone.visibility = if (phone != null) View.VISIBLE else View.GONE
                binding.rbPhone.setOnCheckedChangeListener { _, _ ->
                    viewModel.onConfirmTypeSelected("sms")
                    dialog.dismiss()
                }
            }
            .withOnCancelListener { viewModel.onConfirmTypeCancelClick() }
            .show()
    }

    companion object {

        /**
         * The request carries only the layout id, so this page opens with no arguments and,
         * lacking a view model tag, uses the shared default key.
         */
        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_user_delete)
        }
    }
}
