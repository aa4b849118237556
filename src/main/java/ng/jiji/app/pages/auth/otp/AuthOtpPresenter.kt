/*
 * Checks a six-character numeric code locally, posts it with Api.submitOtpCode, and on success
 * confirms the session before telling the view to finish sign-in. Errors from the server are
 * written back into the same field. hasCodeError ties those errors to the input listener, so the
 * shown error is cleared once the user types a valid value again.
 */
package ng.jiji.app.pages.auth.otp

import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.PageRequest
import ng.jiji.app.fields.CustomAttributesProvider
import ng.jiji.app.fields.fields.InputStringField
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.views.fields.inputs.IInputFieldView
import ng.jiji.bl_entities.fields.ValidatorNew

class AuthOtpPresenter @Inject constructor(
    view: IAuthOtpView,
    private val api: Api
) : BasePresenter<IAuthOtpView>(view) {

    private val codeField: InputStringField<IInputFieldView>
    private var redirectRequest: PageRequest? = null

    /**
     * True while a field error may be on screen. Invalid input or server errors set it, and it is
     * cleared together with the error when the input turns valid.
     */
    var hasCodeError = false

    init {
        val errInvalidCode = view.getString(R.string.invalid_code)
        val labelOtpCode = view.getString(R.string.otp_enter_code)
        val hintOtpCode = view.getString(R.string.otp_enter_code)

        // All four validators share one message, so any failure shows the same invalid-code text.
        val validatorsCode = arrayOf(
            ValidatorNew.Required(errInvalidCode),
            ValidatorNew.Min(errInvalidCode, 6),
            ValidatorNew.Max(errInvalidCode, 6),
            ValidatorNew.RegExp(errInvalidCode, "[0-9]{6}")
        )

        codeField = InputStringField(
            CustomAttributesProvider.strField(
                "code", labelOtpCode, hintOtpCode, *validatorsCode
            ),
            ""
        )

        codeField.setInputListener(object : InputStringField.IInputFieldValueChangedListener {
            override fun onFieldValueChanged(field: InputStringField<*>, value: String?, isValid: Boolean) {
                view.showFormCompleted(isValid)
                if (!isValid && !hasCodeError) {
                    hasCodeError = true
                } else if (isValid && hasCodeError) {
                    hasCodeError = false
                    // The error is cleared only on the first valid value after an error, so a
                    // valid edit with no pending error leaves the field untouched.
                    field.showFieldError(null)
                }
            }
        })
    }

    fun present() {
        view()?.showCodeField(codeField)
        view()?.showFormCompleted(false)
    }

    fun submit() {
        // Validation runs again here, so a click with invalid input stops without sending a
        // request.
        if (!codeField.validateValue()) return
        val submitCode = codeField.value ?: return

        api.submitOtpCode(submitCode) { resp ->
            if (!handleError(resp.status, resp.errorBody)) {
                val result = resp.result ?: return@submitOtpCode
                if (!result.errors.isNullOrEmpty()) {
                    if (!isFinishing) {
                        codeField.readValidationError(result.errors)
                        // Setting the flag lets the next valid edit remove the server message.
                        hasCodeError = true
                        view()?.showFormCompleted(false)
                    }
                } else if (result.result ?: "ok" == "ok") {
                    // check the session before redirecting
                    view()?.callbacks()?.let { callbacks ->
                        ProfileManager.instance.checkSession(callbacks) { obj, status ->
                            if (!handleError(status, obj)) {
                                // Reached when result.result is null or "ok", because the elvis
                                // binds before ==, so null becomes "ok". With no redirect given,
                                // the profile page opens.
                                view()?.finishSignIn(redirectRequest ?: ProfileFragment.makePageRequest())
                            }
                        }
                    }
                } else {
                    view()?.showInstantMessage(1000, result.result)
                }
            }
        }
    }

    fun setInitialData(request: PageRequest?) {
        // Only extra data that is itself a PageRequest is kept; anything else, or a null request,
        // leaves redirectRequest null.
        redirectRequest = request?.getExtraData<Any?>() as? PageRequest
    }

    // leaving the code step signs the user out
    fun onBack(): Boolean {
        // The logout callback is empty, and true is returned without waiting for it.
        ProfileManager.instance.logout(view.callbacks()) { }
        return true
    }

}
