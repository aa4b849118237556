/*
 * Sign-up screen that drives SignUpViewModel both ways. Each text field pushes every edit to the
 * view model and clears its own error. The view model's uiState is written back into the fields
 * only where the text differs. View model events show field errors, open the password, login and
 * code dialogs, start Truecaller authorization, and end the page with a redirect or a back step.
 * Google, Facebook and Truecaller logins each end by passing a token or code to the view model.
 * The password dialog answers through a fragment result listener that is registered in onCreate.
 */
package ng.jiji.app.ui.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.PageRequestConverter
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.databinding.DialogBottomNeedCodeBinding
import ng.jiji.app.databinding.DialogBottomNeedEmailOrPhoneBinding
import ng.jiji.app.databinding.FragmentSignUpBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.setErrorRes
import ng.jiji.app.ui.dialog.auth.NeedPasswordDialog
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.registerFacebookLoginLauncher
import ng.jiji.app.ui.view.JijiTextInputEditText
import ng.jiji.app.windows.SmallDialogs
import org.json.JSONObject

/**
 * Registration page: email, password, names and phone, or sign-up through Google, Facebook or
 * Truecaller. When registration finishes, the page given as redirect is opened in its place.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class SignUpFragment : Hilt_SignUpFragment<SignUpViewModel>(R.layout.fragment_sign_up) {

    /**
     * Started in onStart and stopped in onStop only while the view model's Truecaller flag is on.
     * When authorization is requested, it is also started on demand if it was never initialized.
     */
    @Inject
    lateinit var truecallerClient: TruecallerClient

    override val viewModel: SignUpViewModel by viewModels()

    val binding: FragmentSignUpBinding by FragmentViewBindingProperty(FragmentSignUpBinding::bind)

    /**
     * Created as a field initializer, so it is registered while the fragment is being constructed.
     * It is cleared in onDestroy.
     */
    private val facebookLoginLauncher = registerFacebookLoginLauncher(
        onLoginResult = { token, error, cancellation ->
            if (token == null) {
                // A cancelled login shows nothing. Any other missing token shows the error's
                // message, or the generic Facebook error when that message is null or empty.
                if (!cancellation) {
                    Snackbar.make(
                        requireView(),
                        error?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.facebook_login_error),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Once the token reaches the view model, any request for a missing email or phone
                // comes back as ShowNeedEmailOrPhoneDialog.
                viewModel.onFacebookLoginResult(token)
            }
        }
    )

    /**
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * field initializer. The ID token goes on only when the task succeeded and carries one. An
     * exception message is shown whether or not a token was sent, and a failure with neither shows
     * nothing.
     */
    private val googleSignIn = registerForActivityResult(GoogleSignInContract()) { intent ->
        GoogleSignIn.getSignedInAccountFromIntent(intent)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.idToken?.let { viewModel.onGoogleTokenReceived(it) }
                }
                task.exception?.let { error ->
                    (error.localizedMessage ?: error.message)?.let {
                        onEvent(BaseViewModel.ShowMessage(it, 1000))
                    }
                }
            }
    }

    override val pageName = "Registration"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on childFragmentManager, the same manager NeedPasswordDialog is shown with.
        // The result reaches the view model even after the page is recreated. Missing keys are
        // passed on as empty strings.
        childFragmentManager.setFragmentResultListener("NEED_PASSWORD_DIALOG", this) { _, bundle ->
            viewModel.onPasswordResult(
                login = bundle.getString("RESULT_LOGIN") ?: "",
                password = bundle.getString("RESULT_PASSWORD") ?: "",
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (viewModel.trueCallerFlagEnabled) {
            // Checked on every start, so flipping the flag affects only later start and stop
            // pairs.
            initTruecaller()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.trueCallerFlagEnabled) {
            truecallerClient.onStop()
        }
    }

    override fun onDestroy() {
        // The launcher is cleared before super.onDestroy, while the fragment still exists.
        facebookLoginLauncher.clear()
        super.onDestroy()
    }

    private fun initTruecaller() {
        truecallerClient.onStart(
            object : TruecallerClient.Callback {
                override fun onProfile(authorizationCode: String?, oAuthState: String?, codeVerifier: String?) {
                    // The authorization code and state must be non-null here, and the code
                    // verifier may stay null.
                    viewModel.onTruecallerProfile(authorizationCode!!, oAuthState!!, codeVerifier)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    onEvent(BaseViewModel.ShowMessage(errorMessage!!, 1000))
                }
            }
        )
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        with(binding) {
            // Each watcher clears its own field error, then forwards the full text, with null
            // turned into an empty string.
            etEmail.onTextChanged(tilEmail) { viewModel.onEmailChanged(it) }
            etPassword.onTextChanged(tilPassword) { viewModel.onPasswordChanged(it) }
            etFirstName.onTextChanged(tilFirstName) { viewModel.onFirstNameChanged(it) }
            etLastName.onTextChanged(tilLastName) { viewModel.onLastNameChanged(it) }
            etPhone.onTextChanged(tilPhone) { viewModel.onPhoneChanged(it) }

            // Pasting into a field tells the view model which field it was, by its FIELD_
            // constant. The constants are the same keys showErrors uses.
            etEmail.onPaste(SignUpViewModel.FIELD_EMAIL)
            etPassword.onPaste(SignUpViewModel.FIELD_PASSWORD)
            etFirstName.onPaste(SignUpViewModel.FIELD_FIRST_NAME)
            etLastName.onPaste(SignUpViewModel.FIELD_LAST_NAME)
            etPhone.onPaste(SignUpViewModel.FIELD_PHONE)

            bRegister.setOnClick {
                it.hideKeyboard()
                viewModel.onRegisterClick()
            }
            // The button label joins the two strings with a single space.
            bGoogle.text = "%s %s".format(getString(R.string.auth_continue_with), getString(R.string.google))
            bGoogle.setOnClick {
                it.hideKeyboard()
                googleSignIn.launch(getString(R.string.server_client_id))
            }
            bFacebook.text = "%s %s".format(getString(R.string.auth_continue_with), getString(R.string.facebook))
            bFacebook.setOnClick {
                it.hideKeyboard()
                facebookLoginLauncher.launch()
            }
            bTruecaller.setOnClick {
                it.hideKeyboard()
                viewModel.onTruecallerClick()
            }

            val termsSpan = linkSpan { viewModel.onTermsClick() }
            val privacyPolicySpan = linkSpan { viewModel.onPrivacyClick() }
            // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it, the
            // terms and privacy links would be plain styled text.
            tvRules.movementMethod = LinkMovementMethod.getInstance()
            // Each link text gets bold, underline and click spans pushed before it and popped
            // three times after it, so the text in between stays plain.
            tvRules.text = Truss()
                .append(getString(R.string.by_continuing_you_agree_to_the))
                .appendSpace()
                .appendNewLine()
                .pushSpan(StyleSpan(Typeface.BOLD))
                .pushSpan(UnderlineSpan())
                .pushSpan(termsSpan)
                .append(getString(R.string.terms_and_conditions))
                .popSpan()
                .popSpan()
                .popSpan()
                .appendSpace()
                .append(getString(R.string.and))
                .appendSpace()
                .pushSpan(StyleSpan(Typeface.BOLD))
                .pushSpan(UnderlineSpan())
                .pushSpan(privacyPolicySpan)
                .append(getString(R.string.privacy_policy))
                .popSpan()
                .popSpan()
                .popSpan()
                .build()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // Writing only changed text stops the loop where setText fires the watcher, the
                // watcher updates the view model, and the new state sets the text again. It also
                // leaves the cursor alone while the user types.
                etEmail.setTextIfChanged(state.email)
                etPassword.setTextIfChanged(state.password)
                etFirstName.setTextIfChanged(state.firstName)
                etLastName.setTextIfChanged(state.lastName)
                etPhone.setTextIfChanged(state.phone)
                // The Truecaller button needs the view model to allow it and the client to be
                // available on the device.
                bTruecaller.isVisible = state.showTruecaller && truecallerClient.isAvailable()
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BusinessCompanyViewModel.ShowEnableSave -> binding.bRegister.isEnabled = event.enable
            is SignUpViewModel.ShowErrors -> showErrors(event.errors)
            is SignUpViewModel.StartTruecallerAuthorization -> {
                // This covers the case where the flag was off, so onStart never initialized the
                // client.
                if (!truecallerClient.isInitialized) {
                    initTruecaller()
                }
                truecallerClient.startAuthorization(requireActivity())
            }
            is SignUpViewModel.ShowNeedPasswordDialog -> NeedPasswordDialog.show(childFragmentManager, event.login)
            is SignUpViewModel.ShowNeedEmailOrPhoneDialog -> showNeedEmailOrPhoneDialog(event.token)
            is SignUpViewModel.ShowAgentOtpCodeDialog -> showAgentOtpCodeDialog()
            is SignUpViewModel.FinishSignUp -> {
                // The redirect was stored as a JSON string by makePageRequest. REPLACE opens it in
                // place of this page. Without a redirect, the page just goes back.
                val redirect = request?.arguments?.get(ARG_REDIRECT)?.let { PageRequestConverter.fromJSON(JSONObject(it)) }
                if (redirect != null) {
                    router?.openWithAnim(redirect, NavigationParams.REPLACE())
                } else {
                    back()
                }
            }
            else -> super.onEvent(event)
        }
    }

    private fun showErrors(errors: List<SignUpViewModel.Error>) {
        with(binding) {
            // Maps the view model's field keys to their layouts. Errors naming any other key are
            // dropped.
            val fields = mapOf(
                SignUpViewModel.FIELD_EMAIL to tilEmail,
                SignUpViewModel.FIELD_PASSWORD to tilPassword,
                SignUpViewModel.FIELD_FIRST_NAME to tilFirstName,
                SignUpViewModel.FIELD_LAST_NAME to tilLastName,
                SignUpViewModel.FIELD_PHONE to tilPhone,
            )
            // Every error is cleared first, so fields missing from the new list lose any old
            // message. When two errors name the same field, the later one wins.
            fields.values.forEach { it.error = null }
            errors.forEach { error -> fields[error.field]?.error = getString(error.text) }
        }
    }

    private fun showNeedEmailOrPhoneDialog(token: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_need_email_or_phone, true)
            .withBinding(DialogBottomNeedEmailOrPhoneBinding::bind) { dialogBinding, dlg ->
                dialogBinding.etLogin.onTextChanged(dialogBinding.tilLogin) { }
                dialogBinding.bFinish.setOnClick {
                    val emailRegex = "^\\S+@\\S+\\.\\S+$".toRegex()
                    // The phone pattern comes from the app config, so what counts as a phone
                    // number is set outside this class.
                    val phoneRegex = JijiApp.app().configProvider.prefs.phoneRegex.toRegex()
                    val login = dialogBinding.etLogin.text?.toString().orEmpty().trim()
                    when {
                        // The login is trimmed first, so a login of only spaces is reported as
                        // missing. The dialog closes only after a valid email or phone is passed
                        // on with the Facebook token.
                        login.isEmpty() -> dialogBinding.tilLogin.setErrorRes(R.string.field_required)
                        !phoneRegex.matches(login) && !emailRegex.matches(login) ->
                            dialogBinding.tilLogin.setErrorRes(R.string.user_login_error)
                        else -> {
                            viewModel.onFacebookLoginResult(token, login)
                            dlg.dismiss()
                        }
                    }
                }
            }
            .show()
    }

    private fun showAgentOtpCodeDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_need_code, true)
            .withBinding(DialogBottomNeedCodeBinding::bind) { dialogBinding, dlg ->
                dialogBinding.bContinue.setOnClick {
                    val code = dialogBinding.etCode.text?.toString().orEmpty().trim()
                    // The code is trimmed, and only emptiness is checked here. Checking its format
                    // is left to the view model.
                    if (code.isEmpty()) {
                        dialogBinding.tilCode.error = getString(R.string.field_required)
                    } else {
                        viewModel.onOtpCode(code)
                        dlg.dismiss()
                    }
                }
            }
            .show()
    }

    private fun EditText.onTextChanged(layout: TextInputLayout, onChanged: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The error is cleared on every change, even programmatic ones from
                // setTextIfChanged.
                layout.error = null
                onChanged(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun JijiTextInputEditText.onPaste(field: String) {
        // This replaces any paste listener set earlier, so each field reports only the last field
        // key given to it.
        listener = object : JijiTextInputEditText.PasteTextListener {
            override fun onPaste() {
                viewModel.onPasteClick(field)
            }
        }
    }

    private fun EditText.setTextIfChanged(value: String) {
        if (text?.toString() != value) setText(value)
    }

    /**
     * Builds a link span that calls the given action.
     */
    private fun linkSpan(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(view: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is set after super.updateDrawState, so it overrides the default link
            // colour while super's underline is kept.
            ds.color = ContextCompat.getColor(requireContext(), R.color.text_secondary)
        }
    }

    companion object {
        const val ARG_REDIRECT = "ARG_REDIRECT"

        /**
         * Builds the request that opens this page. With a redirect, that page is serialized to
         * JSON under ARG_REDIRECT, so FinishSignUp can open it when registration ends.
         */
        fun makePageRequest(redirect: PageRequest? = null): PageRequest =
            PageRequest(R.layout.fragment_sign_up).apply {
                redirect?.let { addArgument(ARG_REDIRECT, PageRequestConverter.asJSON(it).toString()) }
            }
    }
}
