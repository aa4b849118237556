package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable here, unlike the password check request, where reason and pwd must be
 * given.
 */
data class ProfileDeleteRequest(
        @SerializedName("reason") val reason: Int?,
        @SerializedName("confirm_type") val confirmType: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("pwd") val pwd: String?
)
