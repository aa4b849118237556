/*
 * Wraps setup data decoded from the result key. Gson fills the untyped params map with strings,
 * doubles, booleans, lists or maps, and email, name and phone may be null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileIntercomParamsResponse (
        @SerializedName("result") var result: IntercomData?
) : BaseResponse() {

    data class IntercomData (
            @SerializedName("app_id") val appId: String,
            @SerializedName("api_key") val apiKey: String,
            @SerializedName("email") val email: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("params") val params: Map<String, Any>
    )
}
