/*
 * Shows a full-screen, bottom-anchored sign-in and sign-up sheet and connects its fields, social
 * login buttons and language buttons to SignInViewModel. User actions go to view-model methods,
 * and the view model answers in two ways: uiState, which the observer in onInitData turns into
 * visibility and text, and one-shot events, which onEvent turns into navigation, a fragment
 * result, a child dialog or a saved credential. Arguments packed by the companion's show reach the
 * view model in onCreate before anything reads state. The Facebook and Google launchers are
 * created as properties so they are registered while the fragment is being constructed. The
 * Truecaller client is started and stopped with the dialog whenever its flag is on.
 */
package ng.jiji.app.ui.auth

import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ng.jiji.app.JijiApp
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.PageRequestConverter
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.databinding.DialogBottomNeedEmailOrPhoneBinding
import ng.jiji.app.databinding.DialogSignInBinding
import ng.jiji.app.navigation.IRouter
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelDialogFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.setErrorRes
import ng.jiji.app.ui.dialog.auth.NeedPasswordDialog
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotFragment
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.registerFacebookLoginLauncher
import ng.jiji.app.ui.view.JijiTextInputEditText
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getTextValue
import javax.inject.Inject

@AndroidEntryPoint(BaseViewModelDialogFragment::class)
class SignInDialogFragment : Hilt_SignInDialogFragment<SignInViewModel>(R.layout.dialog_sign_in) {

    /**
     * saveCredentials launches in this scope rather than in one tied to the dialog, so the dismiss
     * that follows FinishSignIn does not cancel a save already under way.
     */
    @Inject
    lateinit var applicationScope: CoroutineScope

    // fb login
    private val facebookLoginLauncher = registerFacebookLoginLauncher(
        onLoginResult = { token, error, cancellation ->
            if (token == null) {
                // If the user cancelled, nothing is shown. Any other failure shows a snackbar with
                // the error's message, or with the generic Facebook error string when that message
                // is null or empty.
                if (!cancellation) {
                    Snackbar.make(
                        requireView(),
                        error?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.facebook_login_error),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Only a non-null token reaches the view model. This one-argument call sends no
                // phone or email; showNeedEmailOrPhoneDialog later calls the same method with one
                // added.
                viewModel.onFacebookLoginResult(token)
            }
        }
    )

    override val viewModel: SignInViewModel by viewModels()

    val binding: DialogSignInBinding by FragmentViewBindingProperty(DialogSignInBinding::bind)

    /**
     * onCreateDialog reads this style back through the theme property, so the sheet and its window
     * attributes use the static bottom-dialog style.
     */
    override fun getTheme(): Int = R.style.StaticBottomDialogTheme

    /**
     * Builds a plain Dialog with the style above. Both a touch outside and the back key close it,
     * in addition to the explicit background clicks set in onInitView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    @Inject
    lateinit var truecallerClient: TruecallerClient

    /**
     * setArguments has to run before initResults and before the view observes uiState, so the view
     * model knows the request, action and new-user flag from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let(viewModel::setArguments)
        initResults()
    }

    /**
     * Returns null when the hosting activity does not implement NavigateCallbacks. In that case
     * the navigation events in onEvent skip the open call but still dismiss the dialog.
     */
    private fun getRouter(): IRouter? = (activity as? NavigateCallbacks)?.router

    /**
     * The listener is tied to this fragment's lifecycle and set in onCreate, so a result from
     * NeedPasswordDialog still arrives after the fragment is recreated.
     */
    private fun initResults() {
        // The need-password child dialog reports through this key. A missing entry turns into an
        // empty string.
        childFragmentManager.setFragmentResultListener("NEED_PASSWORD_DIALOG", this) { _, bundle ->
            viewModel.onTruecallerPasswordInputResult(
                login = bundle.getString("RESULT_LOGIN") ?: "",
                password = bundle.getString("RESULT_PASSWORD") ?: "",
            )
        }
    }

    /**
     * The Facebook launcher's callbacks are cleared before the fragment is torn down.
     */
    override fun onDestroy() {
        facebookLoginLauncher.clear()
        super.onDestroy()
    }

    /**
     * Truecaller starts here only when its flag is on; onStop applies the same check. The window
     * layout is applied again on each start because the dialog's window exists only after
     * onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.truecallerFlagEnabled) {
            initTruecaller()
        }
        setupWindow(dialog)
    }

    /**
     * A profile callback passes the authorization code, OAuth state and code verifier to the view
     * model. An error callback is turned into the base class's ShowMessage event through onEvent.
     */
    private fun initTruecaller() {
        truecallerClient.onStart(
            object : TruecallerClient.Callback {
                override fun onProfile(authorizationCode: String?, oAuthState: String?, codeVerifier: String?) {
                    viewModel.onTruecallerProfile(authorizationCode!!, oAuthState!!, codeVerifier)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    onEvent(BaseViewModel.ShowMessage(errorMessage!!, 1000))
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.truecallerFlagEnabled) {
            truecallerClient.onStop()
        }
    }

    /**
     * Taps on the root or the background dismiss the sheet. The sheet's own no-op click handler
     * consumes touches, so taps inside it do not fall through to the dismissing root.
     */
    override fun onInitView(view: View) {
        super.onInitView(view)
        with(binding) {
            root.setOnClick { dismiss() }
            vBackground.setOnClick { dismiss() }
            llBottomDialog.setOnClick { }
            llBottomDialog.isFocusableInTouchMode = true
            llBottomDialog.isFocusable = true

            cvSignUpOrLogIn.setOnClick {
                it.hideKeyboard()
                viewModel.onToggleSignInSignUp()
            }

            // These language codes are the same ones the uiState observer compares with
            // appLanguage to choose each button's stroke colour.
            bEnglish.setOnClick { viewModel.onLanguageClick("en") }
            bSwahili.setOnClick { viewModel.onLanguageClick("sw") }
            bHausa.setOnClick { viewModel.onLanguageClick("ha") }
            bFrench.setOnClick { viewModel.onLanguageClick("fr") }

            // The label is the two strings joined by a single space, for example "Continue with"
            // and "Google" give "Continue with Google".
            bGoogle.text = "%s %s".format(
                getString(R.string.auth_continue_with),
                getString(R.string.google)
            )
            bGoogle.setOnClick {
                it.hideKeyboard()
                viewModel.onLoginGoogleClick()
            }

            bFacebook.text = "%s %s".format(
                getString(R.string.auth_continue_with),
                getString(R.string.facebook)
            )
            bFacebook.setOnClick {
                it.hideKeyboard()
                viewModel.onLoginFacebookClick()
            }

            // The client is initialised here if onStart skipped it because the flag was off, so
            // this button works on its own.
            bTruecaller.setOnClick {
                it.hideKeyboard()
                if (!truecallerClient.isInitialized) {
                    initTruecaller()
                }
                truecallerClient.startAuthorization(requireActivity())
            }

            bLogIn.setOnClick {
                it.hideKeyboard()
                viewModel.onLoginClick()
            }

            // The text is trimmed before use, so input made only of spaces counts as empty. It
            // hides the visibility toggle and reaches the view model as an empty password. Each
            // edit also clears a shown validation error.
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val password = s.getTextValue().trim()
                    tilPassword.endIconMode = if (password.isEmpty()) {
                        TextInputLayout.END_ICON_NONE
                    } else {
                        TextInputLayout.END_ICON_PASSWORD_TOGGLE
                    }
                    tilPassword.error = null
                    viewModel.onPasswordChanged(password)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // Clears the email error on each edit and passes the trimmed login to the view model,
            // so validation errors stay only until the user types.
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    tilEmail.error = null
                    viewModel.onLoginChanged(s.getTextValue().trim())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            bForgotPassword.setOnClick { viewModel.onForgotPasswordClick() }
            bByEmailOrPhone.setOnClick { viewModel.onLoginWithEmailOrPhoneClick() }

            // super.updateDrawState applies the usual link styling first; the colour is then
            // replaced with text_secondary so the link matches the surrounding text.
            val termsSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    viewModel.onTermsClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.text_secondary)
                }
            }

            val privacyPolicySpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    viewModel.onPrivacyPolicyClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.text_secondary)
                }
            }
            // Without LinkMovementMethod the ClickableSpans in tvRules would draw but not react to
            // taps.
            tvRules.movementMethod = LinkMovementMethod.getInstance()
            // Each link pushes three spans (bold, underline, click) and pops the same three, so
            // the styling wraps only the link text and not the spaces or the word "and".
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

            // The paste listeners tell the view model which field received pasted text, using
            // "email" or "password".
            binding.etEmail.listener = object : JijiTextInputEditText.PasteTextListener {
                override fun onPaste() {
                    viewModel.onPasteClick("email")
                }
            }
            binding.etPassword.listener = object : JijiTextInputEditText.PasteTextListener {
                override fun onPaste() {
                    viewModel.onPasteClick("password")
                }
            }

            // Applies the window setup from the view as well, so the insets listener is attached
            // once the binding exists.
            setupWindow(dialog)
        }
    }

    override fun onInitData() {
        super.onInitData()
        with(binding) {
            // Every emission sets visibility again from scratch. Later blocks override earlier
            // ones; for example, the password-required branch hides Facebook and Truecaller even
            // after the lines above showed them.
            viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
                bFacebook.isVisible = uiState.facebookEnabled
                // Truecaller visibility comes from the flag and the client, not from uiState, but
                // this still runs on each emission.
                bTruecaller.isVisible = viewModel.truecallerFlagEnabled && truecallerClient.isAvailable()

                if (uiState.showLanguages) {
                    llLanguages.isVisible = true

                    // The button whose code matches appLanguage, ignoring case, gets the neutral10
                    // accent stroke. For example, appLanguage "SW" highlights Swahili and leaves
                    // the others with the white_or_black stroke.
                    val accentColor = requireContext().getColorStateListCompat(R.color.neutral10)
                    val mainColor = requireContext().getColorStateListCompat(R.color.white_or_black)

                    if (uiState.showEnglish) {
                        bEnglish.isVisible = true
                        bEnglish.setStrokeColor(
                            if ("en".equals(uiState.appLanguage, ignoreCase = true)) {
                                accentColor
                            } else {
                                mainColor
                            }
                        )
                    } else {
                        bEnglish.isVisible = false
                    }

                    if (uiState.showSwahili) {
                        bSwahili.isVisible = true
                        bSwahili.setStrokeColor(
                            if ("sw".equals(uiState.appLanguage, ignoreCase = true)) {
                                accentColor
                            } else {
                                mainColor
                            }
                        )
                    } else {
                        bSwahili.isVisible = false
                    }

                    if (uiState.showHausa) {
                        bHausa.isVisible = true
                        bHausa.setStrokeColor(
                            if ("ha".equals(uiState.appLanguage, ignoreCase = true)) {
                                accentColor
                            } else {
                                mainColor
                            }
                        )
                    } else {
                        bHausa.isVisible = false
                    }

                    if (uiState.showFrench) {
                        bFrench.isVisible = true
                        bFrench.setStrokeColor(
                            if ("fr".equals(uiState.appLanguage, ignoreCase = true)) {
                                accentColor
                            } else {
                                mainColor
                            }
                        )
                    } else {
                        bFrench.isVisible = false
                    }
                } else {
                    llLanguages.isVisible = false
                }

                // The toggle card is made visible on every pass, because the password-required
                // branch below hides it.
                cvSignUpOrLogIn.isVisible = true
                // The block's last statement is an assignment, so let returns Unit and never null.
                // The elvis branch therefore runs only when truecallerPasswordRequiredForLogin is
                // null.
                uiState.truecallerPasswordRequiredForLogin?.let {
                    // if password required for login, show email only input field
                    bByEmailOrPhone.setText(R.string.auth_log_in_with_email_or_phone)
                    tvSignUpOrLogInDescription.setText(R.string.auth_sign_up_description)
                    bByEmailOrPhone.isVisible = false
                    llSignIn.isVisible = true
                    etEmail.setText(it)
                    // The password field is emptied and the hint names the login held in the
                    // state, so the user enters the password for that exact account.
                    etPassword.setText("")
                    tvPasswordHint.text = getString(R.string.password_need_message, it)

                    llLanguages.isVisible = false
                    bGoogle.isVisible = false
                    bFacebook.isVisible = false
                    tvRules.isVisible = false

                    cvSignUpOrLogIn.isVisible = false
                    bLogIn.isVisible = true

                    //  no truecaller login
                    bTruecaller.isVisible = false
                } ?: if (!uiState.newUser) {
                    // sign in
                    bByEmailOrPhone.setText(R.string.auth_log_in_with_email_or_phone)
                    tvSignUpOrLogInDescription.setText(R.string.auth_sign_up_description)
                    tvSignUpOrLogIn.setText(R.string.auth_create_one_now)

                    // In sign-in mode, showLoginForm chooses between the email-or-phone button and
                    // the inline form; one of the two is always visible.
                    if (uiState.showLoginForm) {
                        bByEmailOrPhone.isVisible = false
                        llSignIn.isVisible = true
                    } else {
                        bByEmailOrPhone.isVisible = true
                        llSignIn.isVisible = false
                    }
                } else {
                    // sign up
                    bByEmailOrPhone.isVisible = true
                    llSignIn.isVisible = false
                    bByEmailOrPhone.setText(R.string.auth_sign_up_with_email_or_phone)
                    tvSignUpOrLogInDescription.setText(R.string.auth_log_in_description)
                    tvSignUpOrLogIn.setText(R.string.log_in)
                }
            }
        }
    }

    /**
     * Each navigation event opens its page through the router and then dismisses the sheet. Events
     * not matched here go to the base class.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is SignInViewModel.LoginFacebook -> facebookLoginLauncher.launch()

            is SignInViewModel.LoginGoogle -> loginGoogle()

            is SignInViewModel.OpenSignUpFragment -> {
                getRouter()?.open(SignUpFragment.makePageRequest(ProfileFragment.makePageRequest()))
                dismiss()
            }

            is SignInViewModel.FinishSignIn -> {
                // The result is sent before navigating and carries an empty bundle, so listeners
                // on RESULT_KEY learn only that sign-in finished.
                setFragmentResult(RESULT_KEY, bundleOf())
                getRouter()?.open(
                    event.redirectRequest ?: ProfileFragment.makePageRequest()
                )
                dismiss()
            }

            is SignInViewModel.OpenOtpInputFragment -> {
                // Opens OTP sign-in with a null argument, so no login is passed on from this
                // dialog.
                getRouter()?.open(
                    RequestBuilder.makeSignInOtp(null)
                )
                dismiss()
            }

            is SignUpViewModel.ShowNeedEmailOrPhoneDialog -> showNeedEmailOrPhoneDialog(event.token)
            is SignInViewModel.OpenForgotPassword -> {
                getRouter()?.open(PasswordForgotFragment.makePageRequest())
                dismiss()
            }

            is SignInViewModel.OpenTerms -> {
                getRouter()?.open(
                    WebFragment.makePageRequest(
                        title = getString(R.string.terms_and_conditions),
                        url = event.url
                    )
                )
                dismiss()
            }

            is SignInViewModel.OpenPrivacyPolicy -> {
                getRouter()?.open(
                    WebFragment.makePageRequest(
                        title = getString(R.string.privacy_policy),
                        url = event.url
                    )
                )
                dismiss()
            }

            is SignInViewModel.ShowValidationErrors -> showValidationErrors(
                usernameError = event.usernameError,
                passwordError = event.passwordError,
            )

            is SignInViewModel.SaveCredential -> saveCredentials(event.username, event.password)

            is SignUpViewModel.ShowNeedPasswordDialog -> NeedPasswordDialog.show(childFragmentManager, event.login)
            else -> super.onEvent(event)
        }
    }

    /**
     * The context is read before launching because requireContext throws once the fragment is
     * detached, which the coroutine can outlive. onPasswordCredentialsSaved is called before the
     * save is attempted, so it runs even when the save fails.
     */
    private fun saveCredentials(username: String, password: String) {
        val context = requireContext()
        applicationScope.launch {
            viewModel.onPasswordCredentialsSaved()
            try {
                val createPasswordRequest = CreatePasswordRequest(
                    id = username,
                    password = password,
                )
                val credentialManager = CredentialManager.create(context)
                credentialManager.createCredential(context, createPasswordRequest)
            } catch (e: Exception) {
                // Any failure, including the user declining the system save prompt, is printed and
                // not passed on.
                e.printStackTrace()
            }
        }
    }

    /**
     * Errors are only set here and never cleared. The text watchers clear them on the next edit of
     * each field.
     */
    private fun showValidationErrors(
        @StringRes usernameError: Int?,
        @StringRes passwordError: Int?,
    ) {
        if (usernameError != null) {
            with(binding.tilEmail) {
                error = getString(usernameError)
                isErrorEnabled = true
            }
        }

        if (passwordError != null) {
            with(binding.tilPassword) {
                error = getString(passwordError)
                isErrorEnabled = true
            }
        }
    }

    // google login
    private fun loginGoogle() = googleSignIn.launch(getString(R.string.server_client_id))

    /**
     * A successful task without an ID token is ignored. Any exception is recorded to Crashlytics
     * and shown as a message, using localizedMessage first and message as the fallback.
     */
    private val googleSignIn = registerForActivityResult(GoogleSignInContract()) { account ->
        GoogleSignIn.getSignedInAccountFromIntent(account)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.idToken?.let {
                        viewModel.onGoogleTokenReceived(it)
                    }
                }
                task.exception?.let { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                    (error.localizedMessage ?: error.message)?.let {
                        onEvent(BaseViewModel.ShowMessage(it, 1000))
                    }
                }
            }
    }


    /**
     * Asks for a phone or email to go with an already obtained Facebook token, and completes that
     * login only after the input passes validation.
     */
    private fun showNeedEmailOrPhoneDialog(token: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_need_email_or_phone,
            true
        )
            .withBinding(DialogBottomNeedEmailOrPhoneBinding::bind) { binding, dlg ->
                binding.etLogin.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // The error is cleared as soon as the text changes, before validation runs
                    // again on the next Finish.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.tilLogin.error = null
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                })

                binding.bFinish.setOnClick {
                    val emailRegex = "^\\S+@\\S+\\.\\S+$".toRegex()
                    val phoneRegex = JijiApp.app().configProvider.prefs.phoneRegex.toRegex()
                    val login = binding.etLogin.text?.toString().orEmpty().trim()

                    when {
                        login.isEmpty() -> {
                            binding.tilLogin.setErrorRes(R.string.field_required)
                        }

                        !phoneRegex.matches(login) && !emailRegex.matches(login) -> {
                            binding.tilLogin.setErrorRes(R.string.user_login_error)
                        }

                        else -> {
                            viewModel.onFacebookLoginResult(
                                token = token,
                                phoneOrEmail = login,
                            )
                            dlg.dismiss()
                        }
                    }
                }
            }
            .show()
    }

    /**
     * Makes the window fill the screen with the content anchored to the bottom and no margins. It
     * returns early when there is no dialog or window yet.
     */
    private fun setupWindow(dialog: Dialog?) {
        val window = dialog?.window ?: return
        val attributes = WindowManager.LayoutParams()
        attributes.copyFrom(window.attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.horizontalMargin = 0.0f
        attributes.verticalMargin = 0.0f
        attributes.gravity = Gravity.BOTTOM
        attributes.horizontalWeight = 1.0f

        window.attributes = attributes
        // From API 30 the window draws edge to edge, and the insets listener pads the sheet
        // itself. Earlier versions keep the window unchanged when the keyboard opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            binding.llBottomDialog.setOnApplyWindowInsetsListener { _, insets ->
                insets.getInsets(WindowInsets.Type.systemBars()).bottom.let {
                    binding.llBottomDialog.updatePadding(bottom = it)
                }

                insets.getInsets(WindowInsets.Type.ime()).bottom.let { ime ->
                    val keyboardHeight = binding.llBottomDialog.height - binding.llSignIn.bottom + binding.bForgotPassword.height
                    val paddingBottom = if (ime > 0 && ime > keyboardHeight) ime - keyboardHeight else ime
                    binding.llSignIn.updatePadding(bottom = paddingBottom)
                }

                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    companion object {
        /**
         * Callers listen under this key for the empty bundle sent when sign-in finishes.
         */
        const val RESULT_KEY = "SignInDialogFragment"

        /**
         * These keys name the string values that show puts into the arguments bundle.
         */
        const val ARG_REQUEST = "ARG_REQUEST"
        const val ARG_ACTION = "ARG_ACTION"
        const val ARG_NEW_USER = "ARG_NEW_USER"

        private const val TAG = "SignInDialogFragment"
        /**
         * Returns the dialog already registered under TAG if there is one, without changing its
         * arguments. Otherwise it stores the request as JSON, the action as its slug and newUser
         * as "true" or "false", then shows the new dialog.
         */
        fun show(
            fragmentManager: FragmentManager,
            request: PageRequest?,
            action: UserAction?,
            newUser: Boolean = false,
        ): SignInDialogFragment {
            get(fragmentManager)?.let {
                return it
            } ?: SignInDialogFragment().apply {
                val args = Bundle()
                request?.let {
                    // the restore marker must not be carried into the serialized request
                    it.arguments.remove("arg_restored")
                    args.putString(ARG_REQUEST, PageRequestConverter.asJSON(it).toString())
                }
                action?.let {
                    args.putString(ARG_ACTION, it.slug)
                }
                args.putString(ARG_NEW_USER, newUser.toString())
                arguments = args
            }.let {
                it.show(fragmentManager, TAG)
                try {
                    // Running pending transactions right away lets get find the new dialog at
                    // once, so a second call returns it instead of adding another. Any exception
                    // from this is ignored.
                    fragmentManager.executePendingTransactions()
                } catch (ignore: Exception) {
                }
                return it
            }
        }

        /**
         * Being an operator, this can be called as SignInDialogFragment[fragmentManager]. It
         * returns null when no fragment with the tag exists or that fragment is of another type.
         */
        operator fun get(fragmentManager: FragmentManager): SignInDialogFragment? {
            return fragmentManager.findFragmentByTag(TAG) as? SignInDialogFragment
        }

        /**
         * Does nothing when no sign-in dialog is registered under the tag.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            get(fragmentManager)?.dismiss()
        }
    }
}
