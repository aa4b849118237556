/*
 * Gson maps a paged chat-list reply into nested objects: the outer class carries unread counters,
 * paging fields and the chat list, and each Chat holds an optional advert and an optional last
 * message. Chat's two computed properties read those nested fields on each access, comparing
 * status strings against the companion's constants or fixed literals.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key messages fills chats; hasMore and the nullable nextUrl come straight from the reply
 * and are not checked against each other.
 */
class ChatsResponse(
        @SerializedName("chats_unread") val chatsUnread: Int,
        @SerializedName("has_more") val hasMore: Boolean,
        @SerializedName("messages") val chats: List<Chat>,
        @SerializedName("next_url") val nextUrl: String?,
        @SerializedName("total_unread_count") val totalUnreadCount: Int
) : BaseResponse() {

    /**
     * Wire values for LastMessage.status; the delivered state arrives as the string new, so
     * compare against these constants instead of the words delivered or seen.
     */
    companion object {
        const val STATUS_DELIVERED = "new"
        const val STATUS_SEEN = "seen"
    }

    data class Chat(
            @SerializedName("advert") val advert: Advert?,
            @SerializedName("avatar_url") val avatarUrl: String?,
            @SerializedName("date_created") val dateCreated: String,
            @SerializedName("is_blocked") val blocked: Boolean,
            @SerializedName("is_closed") val closed: Boolean,
            @SerializedName("last_message") val lastMessage: LastMessage?,
            @SerializedName("new") val new: Boolean,
            @SerializedName("room_id") val roomId: Long,
            @SerializedName("unread_count") val unreadCount: Int,
            @SerializedName("user_id") val userId: Int,
            @SerializedName("user_name") val userName: String
    ) {

        data class Advert(
                @SerializedName("id") val id: Long,
                @SerializedName("img_url") val imgUrl: String?,
                @SerializedName("title") val title: String,
                @SerializedName("user_id") val userId: Int,
                @SerializedName("status") val status: String,
                @SerializedName("suggest_close") val suggestClose: Boolean
        )

        /**
         * Every content field from text to images is nullable, so one message may carry any
         * combination of text, audio, sticker or images.
         */
        data class LastMessage(
                @SerializedName("date_long") val dateLong: String,
                @SerializedName("id") val id: Long,
                @SerializedName("sender_id") val senderId: Int,
                @SerializedName("sender_name") val senderName: String,
                @SerializedName("status") val status: String,
                @SerializedName("text") val text: String?,
                @SerializedName("audio") val audio: String?,
                @SerializedName("sticker_id") val stickerId: String?,
                @SerializedName("image_url") val imageUrl: String?,
                @SerializedName("images") val images: List<String>?
        )

        /**
         * True only when the advert status is on hold, on_hold, closed or deleted; a null advert
         * makes every comparison false, so a chat without an advert never counts as closed.
         */
        val isAdvertClosed: Boolean
            get() = advert.let {
                it?.status == "on hold" || it?.status == "on_hold" || it?.status == "closed" || it?.status == "deleted"
            }

        // Seen by the other side: the last message is marked seen and was not sent by the chat partner
        val isLastMessageViewed: Boolean
            get() = lastMessage != null && lastMessage.status == STATUS_SEEN && lastMessage.senderId != userId
    }

}
