/*
 * Request body for a chat message tied to an advert and an optional listing id. The message can
 * carry text, a quick-message type with field values, image ids, a sticker or an audio id, and
 * each of these defaults to null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class ChatSendMessageRequest(

    @SerializedName("advert_id")
    val advertId: Long,

    @SerializedName("listing_id")
    val listingId: String?,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("type")
    val quickMessageType: String? = null,

    @SerializedName("fields")
    val quickMessageFieldValues: Map<String, Any?>? = null,

    @SerializedName("images")
    val imageIds: List<Long>? = null,

    @SerializedName("sticker_id")
    val stickerId: String? = null,

    @SerializedName("audio")
    val audioId: String? = null
)
