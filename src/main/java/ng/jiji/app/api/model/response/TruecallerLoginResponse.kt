/*
 * Gson model for a Truecaller login reply, extending BaseResponse; every field is nullable, so
 * missing keys stay null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class TruecallerLoginResponse(
    @SerializedName("result")
    val result: String?,
    @SerializedName("otp_required")
    val otpRequired: Boolean?,
    @SerializedName("password")
    val passwordRequired: Boolean?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?
) : BaseResponse()
