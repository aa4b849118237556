/*
 * Gson request body pairing an existing phone id with a new phone string.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class SettingsPhoneChangeRequest(
    @SerializedName("phone_id") val phoneId: Int,
    @SerializedName("new_phone") val newPhone: String
)
