/*
 * Holds the status and token returned by the chat websocket authorization request.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ChatWebsocketAuthResponse(
        @SerializedName("status") val status: String?,
        @SerializedName("token") val token: String?
)
