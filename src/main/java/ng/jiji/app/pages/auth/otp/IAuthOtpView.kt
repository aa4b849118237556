/*
 * Calls the OTP presenter makes into its page: attach the code field, enable or disable submit,
 * and navigate once sign-in is confirmed.
 */
package ng.jiji.app.pages.auth.otp

import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.fields.fields.InputStringField
import ng.jiji.app.views.fields.inputs.IInputFieldView

interface IAuthOtpView: IBasePageView {

    fun showFormCompleted(valid: Boolean)

    fun showCodeField(codeField: InputStringField<IInputFieldView>)

    fun finishSignIn(pageRequest: PageRequest)

}
