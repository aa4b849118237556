/*
 * Gson request body sending a push token, with the previous token nullable.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class SavePushTokenRequest(
    @SerializedName("token") val token: String,
    @SerializedName("old_token") val oldToken: String?
)
