/*
 * Reports a password-reset outcome, where type's known values are the three constants below, and
 * error and retry are null when the server omits them.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileForgotPasswordResponse (
        @SerializedName("type") val type: String,
        @SerializedName("error") val error: String?,
        @SerializedName("retry") val retry: Boolean?
) : BaseResponse() {
    companion object {
        const val TYPE_EMAIL_LINK = "email_link"
        const val TYPE_SMS_CODE = "sms_code"
        const val TYPE_SMS_LINK = "sms_link"
    }
}
