/*
 * Maps a JSON response that carries one user's public profile and a page of that user's adverts
 * onto plain Kotlin objects, filled in by Gson through the SerializedName keys. The outer class
 * holds the profile, counters and flags, and the list of adverts in results. Nested types describe
 * the categories, feedback counts and response-time badge. Advert holds one listing and reuses
 * label, price, image and button types from SearchAdsResponse, AdvertResponse and Ad.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.bl_entities.ad.Ad

/**
 * Gson sets fields reflectively rather than through this constructor, so a key missing from the
 * JSON leaves a primitive such as found or userId at 0 or false. Properties declared with var,
 * such as isFollowing, followers and sellerReported, can be changed after parsing, while the rest
 * stay as received.
 */
class UserAdsResponse (
    @SerializedName("results")
    val results: List<Advert>?,
    @SerializedName("found")
    val found: Int,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_guid")
    val userGuid: String,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("user_phones")
    val userPhones: List<String>?,
    @SerializedName("last_seen")
    var lastSeen: String?,
    @SerializedName("is_following")
    var isFollowing: Boolean,
    @SerializedName("followers")
    var followers: Int?,
    @SerializedName("followings")
    var following: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("site_url")
    val siteUrl: String?,
    @SerializedName("can_leave_opinion")
    var canLeaveOpinion: Boolean?,
    @SerializedName("feedback_stats")
    val feedbackStats: FeedbackStats?,
    @SerializedName("user_response_time")
    val userResponseTime: UserResponseTime?,
    @SerializedName("whatsapp_url")
    val whatsAppUrl: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("seller_reported")
    var sellerReported: Boolean?,
    @SerializedName("labels")
    val labels: List<Ad.Label>?,
    @SerializedName("shop_url")
    val shopUrl: String?,
) {
    /**
     * Declared outside the constructor and without a SerializedName key, so it starts as null and
     * holds a line count only after some caller assigns one.
     */
    var descriptionLineCount: Int? = null

    /**
     * One category the user has ads in; count is that category's ad total as the response reports
     * it.
     */
    data class Category(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("count")
        val count: Int,
    )

    /**
     * Each rating count is nullable, so an absent key gives null rather than 0, and callers must
     * handle that case.
     */
    data class FeedbackStats(
        @SerializedName("bad")
        val bad: Int?,
        @SerializedName("neutral")
        val neutral: Int?,
        @SerializedName("good")
        val good: Int?,
    )
    /**
     * Both strings are kept exactly as the response sends them; colorState is not parsed into a
     * colour here.
     */
    data class UserResponseTime(
        @SerializedName("message")
        val message: String,
        @SerializedName("color_state")
        val colorState: String,
    )

    @Deprecated(
        "move to SearchAdsResponse.Advert when <attributes> key is removed from response"
    )
    /**
     * The plain SerializedName and the field-targeted form end up on the same backing field,
     * because that Java annotation can only target fields and methods. eventParams is typed Any?,
     * so Gson builds it from generic JSON types such as maps, lists, strings and doubles rather
     * than from a model class.
     */
    data class Advert(
        @field:SerializedName("id")
        val id: Long,
        @SerializedName("guid")
        val guid: String?,
        @field:SerializedName("title")
        val title: String?,
        @SerializedName("title_labels")
        val titleLabels: List<SearchAdsResponse.TitleLabel>?,
        @SerializedName("labels")
        val labels: List<Ad.Label>?,
        @SerializedName("formatted_price")
        val formattedPrice: String?,
        @SerializedName("price_obj")
        val priceObj: Ad.Price?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("old_price")
        val oldPrice: String?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("price_type")
        val priceType: String?,
        @SerializedName("attributes")
        val attrs: List<SearchAdsResponse.AdvertAttr>?,
        @field:SerializedName("badge")
        val badge: SearchAdsResponse.AdvertBadge?,
        @SerializedName("category_id")
        val categoryId: Int?,
        @field:SerializedName("date_created")
        val dateCreated: String?,
        @field:SerializedName("date_long")
        val dateLong: Long?,
        @SerializedName("count_images")
        val countImages: Int?,
        @field:SerializedName("img_url")
        val imgUrl: String?,
        @SerializedName("images")
        val images: List<Ad.Image>?,
        @field:SerializedName("video")
        val video: Ad.Video?,
        @SerializedName("is_boost")
        val isBoost: Boolean?,
        @SerializedName("is_top")
        val isTop: Boolean?,
        @SerializedName("is_user_ad")
        val isUserAd: Boolean?,
        @field:SerializedName("paid_info")
        val paidInfo: Ad.PaidInfo?,
        @SerializedName("region_id")
        val regionId: Int?,
        @SerializedName("regions_display")
        val regionsDisplay: List<String>?,
        @SerializedName("short_description")
        val shortDescription: String?,
        @SerializedName("tops_count")
        val topsCount: Int?,
        @SerializedName("user_id")
        val userId: Int?,
        @SerializedName("user_phone")
        val userPhone: String?,
        @SerializedName("user_avatar_url")
        val userAvatarUrl: String?,
        @SerializedName("is_inspected")
        val inspected: Boolean?,
        @SerializedName("is_new")
        val isNew: Boolean?,
        @SerializedName("contact_buttons")
        val contactButtons: List<SearchAdsResponse.AdContactButton>?,
        @SerializedName("is_auction")
        val isAuction: Boolean?,
        @SerializedName("is_auction_soon")
        val isAuctionSoon: Boolean?,
        @SerializedName("event_params")
        val eventParams: Any?,
        @SerializedName("loan")
        val loan: AdvertResponse.Loan?,
        @SerializedName("discount")
        var discount: AdvertResponse.Discount?,
    )
}
