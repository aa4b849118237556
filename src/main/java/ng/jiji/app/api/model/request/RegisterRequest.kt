/*
 * Carries the sign-up fields, which Gson sends under the keys named in SerializedName; only phone
 * may be null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class RegisterRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("phone") val phone: String?
)
