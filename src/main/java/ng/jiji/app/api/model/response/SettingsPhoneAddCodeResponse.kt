/*
 * Result of a phone add code step with remaining attempts count.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SettingsPhoneAddCodeResponse(
    @SerializedName("rest_of_attempts") val restOfAttempts: Int
) : BaseResponse()
