/*
 * Reply to sending a chat message: the new message id, a result string and a suggest_close flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ChatSendMessageResponse(
        @SerializedName("message_id") val messageId: Long?,
        @SerializedName("result") val result: String?,
        @SerializedName("suggest_close") val isCloseAdSuggested: Boolean?
)
