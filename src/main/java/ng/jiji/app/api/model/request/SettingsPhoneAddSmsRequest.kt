package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * The code from the SMS sent to the phone being added.
 */
class SettingsPhoneAddSmsRequest(
    @SerializedName("code") val code: String
)
