/*
 * Result of a phone add SMS step with optional resend flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SettingsPhoneAddSmsResponse(
    @SerializedName("can_resend") val canResend: Int?
) : BaseResponse()
