/*
 * Shows the About screen, whose rows forward clicks to a view model shared with the host activity.
 * The observed UI state fills in the contact email and shows the update controls when the latest
 * version code is newer than this build's. Events from the view model either open an email
 * composer or log out of Facebook and restart the app through the host callbacks. The restore row
 * asks for confirmation in a dialog before it notifies the view model.
 */
package ng.jiji.app.ui.settings.about

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.facebook.login.LoginManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAboutBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.openPlayMarketApp
import ng.jiji.app.ui.util.ext.sendEmail
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.fromHtml

@AndroidEntryPoint(BaseViewModelFragment::class)
class AboutFragment : Hilt_AboutFragment<AboutViewModel>(R.layout.fragment_about) {

  companion object {
    fun makePageRequest(): PageRequest = PageRequest(R.layout.fragment_about)
  }

  /**
   * Scoped to the activity, so the view model outlives this fragment; it is keyed by the request's
   * viewModelTag, or by the class's canonical name when there is none, so requests with different
   * tags get separate instances.
   */
  override val viewModel by lazy {
    val vmProvider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
    vmProvider.get((request?.viewModelTag
      ?: AboutViewModel::class.java.canonicalName)!!, AboutViewModel::class.java)
  }

  val binding by FragmentViewBindingProperty(FragmentAboutBinding::bind)

  override fun onInitView(view: View) = with(binding) {
    llContactUs.setOnClick { viewModel.onContactUsClick() }
    llTerms.setOnClick { viewModel.onTermsClick() }
    llPrivacy.setOnClick { viewModel.onPrivacyClick() }
    llSafetyTips.setOnClick { viewModel.onSafetyTipsClick() }
    llRestore.setOnClick {
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.restore_app)
        .setMessage(getString(R.string.restore_app_message).fromHtml())
        .setPositiveButton(R.string.yes_proceed) { _, _ -> viewModel.onRestoreConfirmClick() }
        .setNegativeButton(R.string.cancel, null)
        .show()
    }
    llVersion.setOnClick { requireContext().openPlayMarketApp() }
    bUpdate.setOnClick { requireContext().openPlayMarketApp() }
    tvVersion.text = "4.10.5.1"
  }

  override fun onInitData(savedInstanceState: Bundle?) {
    viewModel.uiState.observe(viewLifecycleOwner) { state ->
      with(binding) {
        tvContactUs.text = state.email
        // 1400265 is the version code of this build
        bUpdate.isVisible = 1400265 < state.lastAppVersionCode
        // The version row is tappable only while an update exists: a latest code of 1400300
        // enables it, while 1400265 does not.
        llVersion.isClickable = 1400265 < state.lastAppVersionCode
        ivVersionArrow.isVisible = 1400265 < state.lastAppVersionCode
      }
    }
  }

  override fun onEvent(event: BaseViewModel.Event) {
    when (event) {
      is AboutViewModel.SendEmail -> {
        requireContext().sendEmail(event.email)
      }
      is AboutViewModel.SocialLogoutAndRestartApp -> {
        LoginManager.getInstance().logOut()
        // When callbacks() returns null, the logout still happens but no restart follows.
        callbacks()?.restartApp()
      }
      else -> {}
    }
  }

  override fun getTitle(): String = getString(R.string.about_jiji)

  override val pageName = "About"

}
