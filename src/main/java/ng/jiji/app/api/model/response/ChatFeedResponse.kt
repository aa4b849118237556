/*
 * Maps a chat room feed payload through Gson's SerializedName keys: the advert under discussion, a
 * page of messages, contact-view notices and alerts, and details about the other user. Nested
 * types carry the advert summary and a response-time hint, and companion constants hold the
 * response-time level strings.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every list field is nullable, so callers must handle null as well as an empty list; advertCount
 * is the only non-null primitive besides those in ChatAdvertInfo.
 */
data class ChatFeedResponse(
    @SerializedName("advert") val advertInfo: ChatAdvertInfo? = null,
    @SerializedName("room_id") val roomId: Long?,
    @SerializedName("messages") val messages: List<ChatMessageResponse>?,
    @SerializedName("show_contacts") val showContacts: List<ChatContactViewedNotification>?,
    @SerializedName("alerts") val alerts: List<ChatAlertMessage>?,
    @SerializedName("has_more") val hasMore: Boolean?,
    @SerializedName("room_status") val roomStatus: String? = "active",
    @SerializedName("user_response_time") val userResponseTime: UserTimeResponse? = null,
    @SerializedName("other_user_name") val otherUserName: String? = null,
    @SerializedName("other_user_avatar_url") val otherUserAvatarUrl: String? = null,
    @SerializedName("other_user_phone") val otherUserPhone: String? = null,
    @SerializedName("other_user_phones") val otherUserPhones: List<String>? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("advert_count") val advertCount: Int = 0,
    @SerializedName("other_user_status") val otherUserStatus: String? = null,
    @SerializedName("last_seen") val lastSeen: String? = null,
    @SerializedName("quick_msgs") val suggestedMessages: List<ChatSuggest>? = null,
    @SerializedName("seller_reported") val sellerReported: Boolean? = null
) : BaseResponse() {

    /**
     * These are wire strings; the slow level is the literal "default", not "slow".
     */
    companion object {
        const val RESPONSE_TIME_ACTIVE = "active"
        const val RESPONSE_TIME_MEDIUM = "medium"
        const val RESPONSE_TIME_SLOW = "default"
    }

    data class UserTimeResponse(
        @SerializedName("color_state") val colorState: String?,
        @SerializedName("message") val message: String?
    )

    /**
     * Only closed and status are var, so they can change after parsing; id, title and userId are
     * declared non-null.
     */
    data class ChatAdvertInfo(
        @SerializedName("id") val id: Long,
        @SerializedName("title") val title: String,
        @SerializedName("price") val priceFormatted: String?,
        @SerializedName("img_url") val imgUrl: String?,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("is_closed") var closed: Boolean? = null,
        @SerializedName("price_type") val priceType: String? = null,
        @SerializedName("region_id") val regionId: Int? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("suggest_close") val suggestClose: Boolean? = null
    )
}
