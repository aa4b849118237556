/*
 * Gson model holding the raw nullable result string of a login call.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class LoginResponse(
    @SerializedName("result") val result: String?
)
