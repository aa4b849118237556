/*
 * Shows the user settings screen as a list fed by SettingsViewModel, and turns that view model's
 * events into page navigation, dialogs and popups. Row taps and swipe-to-refresh go to the view
 * model. The view model publishes uiState items for the adapter and emits events that onEvent
 * dispatches by type. Results from the premium web page and from the child language dialog come
 * back through fragment result listeners and are passed on to the view model. The list scroll
 * position is saved into the view model on pause and restored when a ScrollToPosition event
 * arrives.
 */
package ng.jiji.app.ui.settings

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.JijiActivity
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.DialogBottomIdVerifyBinding
import ng.jiji.app.databinding.FragmentSettingsBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.about.AboutFragment
import ng.jiji.app.ui.settings.business_details.BusinessDetailsFragment
import ng.jiji.app.ui.settings.chat.ChatSettingsFragment
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.settings.dark_mode.DarkModeFragment
import ng.jiji.app.ui.settings.email.EmailFragment
import ng.jiji.app.ui.settings.password.PasswordChangeFragment
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment
import ng.jiji.app.ui.settings.user.kyc.KycFragment
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class SettingsFragment : Hilt_SettingsFragment<SettingsViewModel>(R.layout.fragment_settings) {

    companion object {
        /**
         * Both argument keys are only ever given the string "true". When a flag is false its key
         * is left out of the request rather than set to "false".
         */
        const val ARG_SHOW_VERIFIED_ID_INFO = "ARG_SHOW_VERIFIED_ID_INFO"
        const val ARG_SHOW_CHANGE_LANGUAGE = "ARG_SHOW_CHANGE_LANGUAGE"

        /**
         * Used as the request key both when showing the language dialog and when listening for its
         * result in initResults. The two must match, or the chosen language never reaches the view
         * model.
         */
        const val SELECT_LANGUAGE_DIALOG = "SELECT_LANGUAGE_DIALOG"

        /**
         * With the default arguments the request carries no extra arguments. Each flag adds its
         * key only when true.
         */
        fun makePageRequest(
            showVerifiedIdBadgeInfo: Boolean = false,
            showChangeLanguage: Boolean = false,
        ) = PageRequest(R.layout.fragment_settings).also {
            if (showVerifiedIdBadgeInfo) {
                it.addArgument(ARG_SHOW_VERIFIED_ID_INFO, "true")
            }
            if (showChangeLanguage) {
                it.addArgument(ARG_SHOW_CHANGE_LANGUAGE, "true")
            }
        }
    }

    override val pageName: String
        get() = "UserSettingsList"

    // shared with the activity, keyed by the request's view model tag
    override val viewModel: SettingsViewModel by lazy {
        // The activity is the owner, so the instance outlives this fragment's view. When there is
        // no request, every such fragment falls back to the class's canonical name and so shares
        // one view model.
        defaultViewModelProviderFactory
            .let { ViewModelProvider(requireActivity(), it) }
            .get(
                request?.viewModelTag ?: SettingsViewModel::class.java.canonicalName!!,
                SettingsViewModel::class.java
            )
    }

    val binding by FragmentViewBindingProperty(FragmentSettingsBinding::bind)

    override fun getTitle(): CharSequence = getString(R.string.settings)

    override fun onInitView(view: View) {
        // The adapter passes only the menu key string to the view model. The view model decides
        // what to open and answers with an event handled in onEvent.
        binding.rvList.adapter = SettingsItemsAdapter(object : SettingsItemsAdapter.Listener {
            override fun onClick(menu: String) {
                viewModel.onSettingClick(menu)
            }
        })
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        binding.swipe.setOnRefreshListener {
            viewModel.onSwipe()
            // The spinner is cleared at once after asking for a refresh, so it does not wait for
            // the reload to finish.
            binding.swipe.isRefreshing = false
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // The observer is tied to viewLifecycleOwner, so list updates stop when the view is
        // destroyed. The cast assumes the SettingsItemsAdapter set in onInitView is already
        // attached.
        viewModel.uiState
            .observe(viewLifecycleOwner) { state ->
                (binding.rvList.adapter as SettingsItemsAdapter)
                    .submitList(state.items)

            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are registered again on each view creation, after the base setup has run.
        initResults()
    }

    override fun onPause() {
        super.onPause()
        // The position is stored in the activity-scoped view model, so it outlives this view and
        // can be restored later through a ScrollToPosition event.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
    }

    private fun initResults() {
        // The androidx extension registers this listener on the parent fragment manager under the
        // key "PREMIUM_WEB_PAGE". A result without the flag counts as a failed purchase (false).
        setFragmentResultListener("PREMIUM_WEB_PAGE") { _, result ->
            viewModel.onBuyPremiumResult(
                result.getBoolean("RESULT_SUCCESS", false)
            )
        }
        // The language dialog is shown on childFragmentManager, so its result has to be listened
        // for there. If no id comes back, an empty string is passed to the view model.
        childFragmentManager.setFragmentResultListener(
            SELECT_LANGUAGE_DIALOG, this
        ) { _, result ->
            viewModel.onLanguageSelected(
                result.getString("RESULT_SELECTED_ID") ?: ""
            )
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Each view model event maps to one action. Any event type not listed falls into the empty
        // else branch and is ignored.
        when(event) {
            is SettingsViewModel.ShowAccountSettings -> {
                open(PersonalDetailsFragment.makePageRequest())
            }
            is SettingsViewModel.ShowBusinessDetailsFragment -> {
                open(BusinessDetailsFragment.makePageRequest())
            }
            is SettingsViewModel.ShowPhonesSettingsFragment -> {
                open(PhoneNumbersFragment.makePageRequest())
            }
            is SettingsViewModel.ShowEmailFragment -> {
                open(EmailFragment.makePageRequest())
            }
            is SettingsViewModel.ShowWhatsAppSettings -> {
                open(WhatsAppSettingsFragment.makePageRequest())
            }
            is SettingsViewModel.ShowChatSettingsFragment -> {
                open(ChatSettingsFragment.makePageRequest())
            }
            is SettingsViewModel.ShowManageFeedback -> {
                open(RequestBuilder.makeManageFeedback())
            }
            is SettingsViewModel.ShowManageNotifications -> {
                open(RequestBuilder.makeManageNotifications())
            }
            is SettingsViewModel.ShowCheckConnectionFragment -> {
                open(CheckConnectionFragment.makePageRequest())
            }
            is SettingsViewModel.ShowRateUsDialog -> {
                SystemActivityLauncher().openRateApp(this)
            }
            is SettingsViewModel.ShowPasswordChangeFragment -> {
                open(PasswordChangeFragment.makePageRequest())
            }
            is SettingsViewModel.ShowDeleteAccountFragment -> {
                open(UserDeleteFragment.makePageRequest())
            }
            is SettingsViewModel.ShowAboutFragment -> {
                open(AboutFragment.makePageRequest())
            }
            is SettingsViewModel.ShowAuctionDocsSubmit -> {
                open(RequestBuilder.makeAuctionVerifyDocuments())
            }
            is SettingsViewModel.OpenBuyPremiumPackage -> {
                open(PremiumWebPage.makePageRequest())
            }
            is SettingsViewModel.OpenIdVerification -> {
                // KycFragment receives the fixed argument "id_verify".
                open(KycFragment.makePageRequest("id_verify"))
            }
            is SettingsViewModel.ShowIdVerificationPopup -> {
                // This uses the default onAction. The primary button reports false and the
                // secondary reports true to onIdVerifyPopupActionClick.
                showIdVerifyPopup(
                    event.icon,
                    event.title,
                    event.details,
                    event.button,
                    event.secondaryButton
                )
            }
            is SettingsViewModel.ShowVerificationNotPossiblePopup -> {
                // Unlike the ID popup above, the secondary button opens the support chat instead
                // of notifying the view model. If the host activity is not a JijiActivity, that
                // tap does nothing beyond closing the popup.
                showIdVerifyPopup(
                    event.icon,
                    event.title,
                    event.details,
                    event.button,
                    event.secondaryButton
                ) { openSupportChat ->
                    if (openSupportChat) {
                        (activity as? JijiActivity)?.startIntercomChat()
                    } else {
                        viewModel.onIdVerifyPopupActionClick(false)
                    }
                }
            }
            is SettingsViewModel.ShowLogOutDialog -> {
                showLogoutConfirmationDialog()
            }
            is SettingsViewModel.ShowHome -> {
                // The home page opens with the history cleared, so back cannot return to settings.
                router?.openWithAnim(
                    RequestBuilder.makeHome(),
                    NavigationParams.CLEAR_HISTORY()
                )
            }
            is SettingsViewModel.SudoLogoutSuccess -> {
                router?.goHome()
                // The first name from the event fills the message template.
                showInstantMessage(R.string.sudo_exit_agent_invitation_tmpl, event.firstName)
            }
            is SettingsViewModel.ShowChangeLanguageDialog -> {
                showChangeLanguageDialog(event.items)
            }
            is BaseViewModel.ScrollToPosition -> {
                // This restores the pair saved in onPause, for example position 5 with offset -30
                // scrolls back to the fifth row shifted by the same 30 pixels.
                binding.rvList.setExactPosition(event.position to event.offset)
            }
            is SettingsViewModel.ShowDarkModeFragment -> {
                open(DarkModeFragment.makePageRequest())
            }
            else -> {}
        }
    }

    /**
     * A resource id of 0 hides the icon or a button. The title and details are always set, so they
     * need real string ids. Each visible button calls onAction and then dismisses: false for the
     * primary button, true for the secondary one.
     */
    private fun showIdVerifyPopup(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        @StringRes details: Int,
        @StringRes button: Int,
        @StringRes secondaryButton: Int,
        onAction: (Boolean) -> Unit = viewModel::onIdVerifyPopupActionClick
    ) {
        SmallDialogs
            .Builder(
                context,
                R.layout.dialog_bottom_id_verify,
                true
            )
            .withBinding(DialogBottomIdVerifyBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }

                // A zero icon id means the event carries no icon, so the view is removed from the
                // layout rather than left empty.
                if (icon == 0) {
                    binding.ivIcon.visibility = View.GONE
                } else {
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.ivIcon.setImageResource(icon)
                }

                binding.tvTitle.setText(title)

                binding.tvDetails.setText(details)

                if (button == 0) {
                    binding.bAction.visibility = View.GONE
                } else {
                    binding.bAction.visibility = View.VISIBLE
                    binding.bAction.setText(button)
                    binding.bAction.setOnClick {
                        // The callback runs before dismiss, so the handler sees the tap while the
                        // dialog is still showing.
                        onAction(false)
                        dialog.dismiss()
                    }
                }

                if (secondaryButton == 0) {
                    binding.bSecondaryAction.visibility = View.GONE
                } else {
                    binding.bSecondaryAction.visibility = View.VISIBLE
                    binding.bSecondaryAction.setText(secondaryButton)
                    binding.bSecondaryAction.setOnClick {
                        onAction(true)
                        dialog.dismiss()
                    }
                }

            }
            .show()
    }

    private fun showLogoutConfirmationDialog() {
        // Only the log-out button triggers the view model here. Close and cancel need no handling
        // in this callback.
        SmallDialogs
            .Builder(
                context,
                R.layout.dialog_bottom_log_out,
                true
            )
            .withButtons(
                intArrayOf(R.id.ivClose, R.id.bLogOut, R.id.bCancel)
            ) { button ->
                if (button.id == R.id.bLogOut) {
                    viewModel.onLogOutConfirmClick(callbacks())
                }
            }
            .show()
    }

    private fun showChangeLanguageDialog(items: List<SelectItem.Single>) {
        // The dialog's tag is empty. It is the request key SELECT_LANGUAGE_DIALOG that routes the
        // selected item back to the listener set in initResults.
        SingleSelectDialog.show(
            childFragmentManager, "",
            getString(R.string.settings_change_language),
            items,
            SELECT_LANGUAGE_DIALOG
        )
    }

}
