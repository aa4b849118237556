/*
 * Hosts the one-time-code sign-in step. It finds the code input and the submit button, hands
 * control to AuthOtpPresenter, and carries out the presenter's calls through IAuthOtpView. The
 * presenter owns the form state and the submission, while the page only attaches the field,
 * toggles the button and navigates.
 */
package ng.jiji.app.pages.auth.otp

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.fields.fields.InputStringField
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.views.fields.inputs.IInputFieldView
import ng.jiji.app.views.fields.inputs.TextInputView

@AndroidEntryPoint(BasePage::class)
class AuthOtpPage: Hilt_AuthOtpPage(R.layout.fragment_signin_otp),
    IAuthOtpView,
    ILeavePageHandler {

    @Inject
    lateinit var presenter: AuthOtpPresenter

    override fun presenter(): AuthOtpPresenter = presenter

    lateinit var codeInputView: TextInputView
    lateinit var submitButton: View

    override fun getTitle(): CharSequence = getString(R.string.otp_page_title)

    override val pageName: String
        get() = "SignInOtp"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before present() so the redirect target is already known. setupUI also runs
        // before present() because showCodeField attaches to codeInputView, which would throw
        // while still uninitialized.
        presenter.setInitialData(request)
        setupUI(view)
        presenter.present()
    }

    private fun setupUI(view: View) = with(view) {
        codeInputView = findViewById(R.id.otpCode)
        submitButton = findViewById<View>(R.id.otpSubmitButton).apply {
            setOnClickListener { presenter().submit() }
        }
    }

    override fun finishSignIn(pageRequest: PageRequest) {
        // The presenter calls this only after its session check passes, and history is cleared
        // before the target page opens.
        callbacks()?.router?.clearHistoryAfterLogin()
        open(pageRequest)
    }

    override fun showFormCompleted(valid: Boolean) {
        submitButton.isEnabled = valid
    }

    override fun showCodeField(codeField: InputStringField<IInputFieldView>) {
        codeField.attachView(codeInputView)
    }

    override fun requestLeavePage(): Boolean {
        return presenter.onBack()
    }
}
