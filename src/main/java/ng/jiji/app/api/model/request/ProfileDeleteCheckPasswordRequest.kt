/*
 * Profile deletion step where reason and password are required and text is optional.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ProfileDeleteCheckPasswordRequest(
        @SerializedName("reason") val reason: Int,
        @SerializedName("pwd") val pwd: String,
        @SerializedName("text") val text: String?
)
