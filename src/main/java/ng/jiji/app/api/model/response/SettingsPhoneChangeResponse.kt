/*
 * Result of a phone change, with an optional phone id, confirmation type and call status.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SettingsPhoneChangeResponse(
    @SerializedName("phone_id") val phoneId: Int?,
    @SerializedName("confirmation_type") val confirmationType: String?,
    @SerializedName("call_status") val callStatus: String?
) : BaseResponse() {
    /**
     * These are the string values that confirmationType and callStatus may be compared against.
     */
    companion object {
        const val CONFIRMATION_TYPE_PHONE = "phone"
        const val CALL_STATUS_PENDING = "pending"
        const val CALL_STATUS_CONFIRMED = "confirmed"
    }
}
