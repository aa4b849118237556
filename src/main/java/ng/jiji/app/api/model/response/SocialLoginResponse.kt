package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to a Google or Facebook sign-in: result is the server's message, phone and email are the
 * account's contacts (both empty when the account still needs one).
 */
class SocialLoginResponse(
    @SerializedName("result")
    val result: String?,
    @SerializedName("otp_required")
    val otpRequired: Boolean?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?
) : BaseResponse()
