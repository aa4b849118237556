package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * The login is an email address or a phone number; the sign-in form edits both values in place.
 */
class LoginRequest(
    @SerializedName("email") var email: String,
    @SerializedName("password") var password: String
)
