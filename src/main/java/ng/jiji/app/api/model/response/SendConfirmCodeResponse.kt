/*
 * Result of sending a confirm code, with an optional resend flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SendConfirmCodeResponse(
    @SerializedName("can_resend") val canResend: Int?
) : BaseResponse()
