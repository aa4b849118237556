/*
 * Result of adding a phone, with the new phone id if present.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SettingsPhoneAddResponse(
    @SerializedName("phone_id") val phoneId: Int?
) : BaseResponse()
