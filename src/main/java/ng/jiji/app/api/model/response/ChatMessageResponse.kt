/*
 * Carries one chat message read through Gson, with each constructor property bound to a snake_case
 * JSON key by SerializedName. Only the message id and the two user ids are non-null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ChatMessageResponse(
        @SerializedName("msg_id") val id: Long,
        @SerializedName("from_user_id") val fromUserId: Int,
        @SerializedName("to_user_id") val toUserId: Int,
        @SerializedName("date_raw") val dateRaw: Long?,
        @SerializedName("date_created") val dateCreated: String? = null,
        @SerializedName("date_seen") val dateSeen: String? = null,
        @SerializedName("type") val type: Int? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("subject") val subject: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("images") val images: List<String>? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("sticker_id") val stickerId: String? = null,
        @SerializedName("audio") val audioUrl: String? = null ) {

    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore both of these, and they can be set after parsing.
     */
    var audioDuration: Long? = null
    var audioFile: String? = null
}
