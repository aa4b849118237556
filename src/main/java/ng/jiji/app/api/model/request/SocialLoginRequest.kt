/*
 * Gson request body for social login; registration and phoneOrEmail, sent under the key email,
 * default to null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class SocialLoginRequest(
    @SerializedName("token") val token: String,
    @SerializedName("registration") val registration: String? = null,
    @SerializedName("email") val phoneOrEmail: String? = null
) {
    companion object {
        /**
         * Sent as a string, not a number.
         */
        const val IS_REGISTRATION = "1"
    }
}
