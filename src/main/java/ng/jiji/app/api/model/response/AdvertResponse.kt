/*
 * Models the full advert reply: one Advert with its pricing, status, media, seller contact,
 * inspection, auction, statistics and display flags, plus nested value types and string constants
 * for statuses, actions and types. Gson fills these classes from their @SerializedName keys.
 * Discount, Loan and PaidInfo sit on AdvertResponse, and the other nested types sit inside Advert.
 * Discount implements Parcelable by hand, writing and reading its fields in one fixed order.
 * getPackageIcon maps a package name string to a drawable resource id.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ng.jiji.app.R
import ng.jiji.bl_entities.ad.Ad

/**
 * Returns a drawable id for a known package name, and null for a null receiver or any other name.
 * Matching is exact and case-sensitive: "vip" and "vip+" both give the VIP icon, while "VIP" gives
 * null.
 */
fun String?.getPackageIcon(): Int? {
    if (this != null) {
        return when (this) {
            "diamond" -> R.drawable.ic_profile_premium_service
            "enterprise" -> R.drawable.ic_boost_enterprise
            "premium" -> R.drawable.ic_boost_premium
            "vip", "vip+" -> R.drawable.ic_boost_vip
            "vip_gold" -> R.drawable.ic_boost_vip_gold
            else -> null
        }
    }
    return null
}

/**
 * Wraps the advert read from the "result" key. Because this is a data class, equality compares the
 * whole Advert.
 */
data class AdvertResponse(
    @SerializedName("result") val result: Advert
) : BaseResponse() {

    /**
     * Keys are matched exactly, so X-Listing-ID fills xListingID only with that case and
     * hyphenation. topsCount accepts either tops_count or top_count, and if both appear the one
     * later in the JSON wins. Properties declared var can be changed after parsing. Since this is
     * a data class, equals, hashCode and copy cover every constructor property, vars included, so
     * changing a var also changes the hash.
     */
    data class Advert(
        @SerializedName("id") val id: Long,
        @SerializedName("guid") val guid: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("title_labels") val titleLabels: List<SearchAdsResponse.TitleLabel>?,
        @SerializedName("labels") val labels: List<Ad.Label>?,

        @SerializedName("formatted_price") val formattedPrice: String?,
        @SerializedName("price_obj") val priceObj: Price?,

        @SerializedName("status") var status: String?,
        @SerializedName("advert_status") var advertStatus: String?,
        @SerializedName("price_type") val priceType: String?,
        @SerializedName("badge") var badge: Badge?,
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("date_created") val dateCreated: String?,
        @SerializedName("date_long") val dateLong: Long?,

        @SerializedName("count_images") val countImages: Int,
        @SerializedName("img_url") val imgUrl: String?,
        @SerializedName("images") val images: List<Ad.Image>?,
        @SerializedName("video") var video: Ad.Video?,
        @SerializedName("is_boost") val isBoost: Boolean?,
        @SerializedName("is_top") val isTop: Boolean?,
        @SerializedName("is_user_ad") val isUserAd: Boolean?,
        @SerializedName("redirect_to_similars") val redirectToSimilars: Boolean?,
        @SerializedName("is_open") val isOpen: Boolean?,
        @SerializedName("paid_info") val paidInfo: PaidInfo?,
        @SerializedName("region_id") val regionId: Int?,
        @SerializedName("regions_display") val regionsDisplay: List<String>?,
        @SerializedName("short_description") val shortDescription: String?,

        @SerializedName(value = "tops_count", alternate = ["top_count"])
        var topsCount: Int?,

        //contact info
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("user_guid") val userGuid: String?,
        @SerializedName("user_name") val userName: String?,
        @SerializedName("user_phones") val userPhones: List<String>,
        @SerializedName("user_avatar_url") val userAvatarUrl: String?,
        //inspection
        @SerializedName("is_inspected") val inspected: Boolean?,
        @SerializedName("date_inspected") val dateInspected: String?,
        @SerializedName("inspection_report_url") val inspectionReportUrl: String?,

        @SerializedName("is_new") val isNew: Boolean?,
        @SerializedName("is_auction") val isAuction: Boolean?,
        @SerializedName("is_auction_soon") val isAuctionSoon: Boolean?,
        @SerializedName("event_params") val eventParams: Any?,

        @SerializedName("whatsapp_url") val whatsappUrl: String?,
        @SerializedName("discount") var discount: Discount?,

        @SerializedName("auction_price") var auctionPrice: String?,

        @SerializedName("published") val published: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("icon_attributes") val iconAttributes: List<IconAttribute>?,
        @SerializedName("attributes") val attributes: List<Attribute>,
        @SerializedName("last_seen") val lastSeen: String?,
        @SerializedName("user_registered") val userRegistered: String?,

        @SerializedName("can_leave_opinion")
        val canLeaveOpinion: Boolean?,

        @SerializedName("price_history")
        val priceHistory: Boolean?,

        @SerializedName("user_response_time")
        val userResponseTime: UserResponseTime?,

        @SerializedName("stores")
        val stores: List<Store>?,

        @SerializedName("delivery")
        val delivery: List<Delivery>?,

        @SerializedName("is_user_followed")
        var isUserFollowed: Boolean?,

        @SerializedName("share_link")
        val shareLink: String?,

        @SerializedName("is_fav")
        var isFav: Boolean,

        @SerializedName("fav_count")
        var favCount: Int,

        @SerializedName("price_valuation")
        var priceValuation: PriceValuation?,

        @SerializedName("sold_reported")
        var soldReported: Boolean?,

        @SerializedName("abuse_reported")
        var abuseReported: Boolean?,

        @SerializedName("seller_reported")
        var sellerReported: Boolean?,

        @SerializedName("make_offer_range")
        var makeOfferRange: MakeOfferRange?,

        @SerializedName("actions")
        var actions: List<String>?,

        @SerializedName("longest_tag")
        var longestTag: String?,

        @SerializedName("category_slug")
        var categorySlug: String?,

        @SerializedName("is_sent_cv")
        var isSentCv: Boolean?,

        @SerializedName("can_download_pdf")
        val canDownloadPdf: Boolean?,

        @SerializedName("low_promotion_banner")
        val lowPromotionBanner: LowPromotionBanner?,

        @SerializedName("auction")
        val auctionInfo: AuctionInfo?,

        @SerializedName("draft_reason")
        var draftReason: DraftReason?,

        @SerializedName("decline_reasons")
        var declineReasons: List<String>?,

        @SerializedName("decline_count")
        var declineCount: Int?,

        @SerializedName("original_id")
        val originalId: Long?,

        @SerializedName("top_expire_date")
        var topExpireDate: String?,

        @SerializedName("whatsapp")
        val whatsapp: Boolean?,

        @SerializedName("count_videos")
        var countVideos: Int,

        @SerializedName("region")
        val region: String?,

        @SerializedName("date_edited")
        val dateEdited: String?,

        @SerializedName("count_impressions")
        val countImpressions: Count?,

        @SerializedName("count_views")
        val countViews: Count?,

        @SerializedName("count_contacts")
        val countContacts: Count?,

        @SerializedName("chat_count")
        val chatCount: Count?,

        @SerializedName("applied_cvs_count")
        val appliedCvsCount: Count?,

        @SerializedName("review_estimation")
        val reviewEstimation: ReviewEstimation?,

        @SerializedName("blocks")
        val blocks: Blocks?,

        @SerializedName("contact_buttons")
        var contactButtons: List<ContactButton>?,

        @SerializedName("tracking_params")
        val trackingParams: TrackingParams?,

        @SerializedName("X-Listing-ID")
        var xListingID: String?,

        @SerializedName("lot")
        var lot: String?,

        @SerializedName("grade")
        var grade: String?,

        @Deprecated(message = "FLAG_ADVERT_INSPECTED, will be replaced by additional_features, comments, ")
        @SerializedName("features")
        val features: List<AdFeatureGroup>?,

        @SerializedName("additional_features")
        val carAdditionalFeatures: List<AdditionalFeature>?,

        @SerializedName("comments")
        val carComments: List<Comment>?,

        @SerializedName("documents")
        val carDocuments: List<Document>?,

        @SerializedName("loan")
        val loan: Loan?,

        @SerializedName("is_cf_ics")
        val isCfIcs: Boolean?,
    ) {
        // The status strings mix spaces ("on moderation", "on hold") with underscores
        // ("closed_auction", "on_auction"), so any comparison has to use these exact spellings.
        companion object {
            const val STATUS_WAITING = "waiting"
            const val STATUS_CLOSED = "closed"
            const val STATUS_ACTIVE = "active"
            const val STATUS_ON_MODERATION = "on moderation"
            const val STATUS_PROHIBITED = "prohibited"
            const val STATUS_ON_HOLD = "on hold"
            const val STATUS_DRAFT = "draft"
            const val STATUS_REVIEWING = "reviewing"
            const val STATUS_DUPLICATE = "duplicate"
            const val STATUS_FINISHED = "finished"
            const val STATUS_CLOSED_AUCTION = "closed_auction"
            const val STATUS_ON_AUCTION = "on_auction"
            const val STATUS_SPAM = "spam"
            const val STATUS_DECLINED = "declined"
            const val STATUS_SELL_JIJI_AGENT = "sell_jiji_agent"
            const val STATUS_SELL_JIJI_AGENT_CLOSED = "sell_jiji_agent_closed"

            const val ACTION_EDIT = "edit"
            const val ACTION_DELETE = "delete"
            const val ACTION_CLOSE = "close"
            const val ACTION_RENEW = "renew"
            const val ACTION_MOVE_BOOSTER = "move_booster"
            const val ACTION_APPLY_BOOSTER = "apply_booster"
            const val ACTION_TOP = "top"
            const val ACTION_DISCOUNT_EDIT = "discount_edit"
            const val ACTION_DISCOUNT_APPLY = "discount_apply"
            const val ACTION_REACTIVATE = "reactivate"
            const val ACTION_PUBLISH = "publish"
            const val ACTION_SELL_WITH_AGENT = "sell_with_agent"
            const val ACTION_SEE_ORIGINAL = "see_original"
            const val ACTION_APPLIED_CVS = "applied_cvs"
            const val ACTION_ACCEPT_BID = "accept_bid"
            const val ACTION_DENY_BID = "deny_bid"
            const val ACTION_POST_REGULAR = "post_regular"
        }

        // label, slug and the colours stay as raw strings, with both colours optional. SLUG_TOP
        // and SLUG_MULTI_TOP name two slug values.
        data class Badge(
            @SerializedName("label") var label: String,
            @SerializedName("slug") val slug: String,
            @SerializedName("bg_color") val bgColor: String?,
            @SerializedName("text_color") val textColor: String?
        ) {
            companion object {
                const val SLUG_TOP = "top"
                const val SLUG_MULTI_TOP = "multi_top"
            }
        }

        data class UserResponseTime(
            @SerializedName("message") var message: String
        )

        // region and address are required. tips, weekdays, time strings and integer days may all
        // be absent.
        data class Store(
            @SerializedName("region") var region: String,
            @SerializedName("address") var address: String,
            @SerializedName("tips") var tips: String?,
            @SerializedName("weekdays") var weekdays: String?,
            @SerializedName("time") var time: List<String>?,
            @SerializedName("days") var days: List<Int>?
        )

        // fee and days arrive as text rather than numbers.
        data class Delivery(
            @SerializedName("id") var id: Int,
            @SerializedName("region") var region: String,
            @SerializedName("fee") var fee: String,
            @SerializedName("days") var days: String
        )

        // A missing is_bid_accepted still ends up false, either through the constructor default or
        // as the zero value of the primitive boolean field.
        data class AuctionInfo(
            @SerializedName("id") val id: Int,
            @SerializedName("status") val status: String,
            @SerializedName("date_start") val dateStart: Long,
            @SerializedName("date_end") val dateEnd: Long,
            @SerializedName("max_bid") val maxBid: String?,
            @SerializedName("is_bid_accepted") var isAccepted: Boolean = false
        )

        // The bounds are kept as Doubles exactly as sent; no ordering between min and max is
        // enforced here.
        data class MakeOfferRange(
            @SerializedName("min") val min: Double,
            @SerializedName("max") val max: Double
        )

        // An attribute can carry a single value_str, a value_list, or a scheme made of rows of
        // GroupValue items. Besides the name, only groupType is required, and the GROUP_TYPE_*
        // constants list named values for it. valueIcons maps value strings to icon strings.
        data class Attribute(
            //base
            @SerializedName("name") var title: String,
            @SerializedName("value_str") var value: String?,
            @SerializedName("value_list") var values: List<String>?,
            //group information
            @SerializedName("scheme") var group: List<List<GroupValue>>?,
            @SerializedName("unit") var unit: String?,
            @SerializedName("group_type") var groupType: String,
            @SerializedName("value_icons_map") var valueIcons: Map<String, String>?,
        ) {
            companion object {
                const val GROUP_TYPE_TAGS = "tags"
                const val GROUP_TYPE_GROUP = "group"
                const val GROUP_TYPE_TEXT = "text"
                const val GROUP_TYPE_VALUE = "value"
            }

            // icon is an optional string, and the ICON_* constants name three of its values.
            data class GroupValue(
                @SerializedName("name") var title: String,
                @SerializedName("value_str") var value: String?,
                @SerializedName("icon") var icon: String?,
            ) {
                companion object {
                    const val ICON_PERIOD = "period"
                    const val ICON_COMPANY = "company"
                    const val ICON_POSITION = "position"
                }

            }
        }

        // All three strings are non-null in the type, so attr_name, value and image are each
        // expected in the JSON.
        data class IconAttribute(
            @SerializedName("attr_name") var name: String,
            @SerializedName("value") var value: String,
            @SerializedName("image") var image: String,
        )

        // Every parameter has a default, so Kotlin adds a no-argument constructor and Gson can
        // build the object through it. Keys missing from price_obj then keep these defaults: value
        // 0, empty view, and null bulk list. Keys without @SerializedName are matched by property
        // name: value, view, period, price and text.
        data class Price(
            var value: Long? = 0,
            val view: String = "",
            val period: String? = "",
            @SerializedName("bulk") val bulkPrices: List<BulkPrice>? = null,
            val price: String? = "",
            val text: String? = ""
        ) {
            /**
             * Each bulk tier is a required price text paired with a required label text.
             */
            data class BulkPrice(
                val price: String,
                val text: String
            )
        }

        // priceRange is a list of integers whose length this type does not fix.
        data class PriceValuation(
            @SerializedName("value") val value: String,
            @SerializedName("label") val label: String,
            @SerializedName("url") val url: String,
            @SerializedName("price_range") val priceRange: List<Int>
        )

        // All three fields are optional strings that default to null, so an empty object parses to
        // all nulls.
        data class ReviewEstimation(
            @SerializedName("usually_estimation") val usuallyEstimation: String? = null,
            @SerializedName("moderation_time_left") val moderationTimeLeft: String? = null,
            @SerializedName("max_estimation") val maxEstimation: String? = null
        )

        data class LowPromotionBanner(
            @SerializedName("banner_text") val bannerText: String,
            @SerializedName("faq_id") val faqId: Int,
            @SerializedName("url_title") val urlTitle: String
        )

        // type is a free string, and TYPE_INSPECTION_BOOKING names one value of it.
        data class DraftReason(
            @SerializedName("text") val text: String,
            @SerializedName("type") val type: String
        ) {
            companion object {
                const val TYPE_INSPECTION_BOOKING = "inspection_booking"
            }
        }

        // The defaults give a no-argument constructor, so a count object missing today or total
        // reads 0 for that part. A missing object leaves the whole property null.
        data class Count(
            @SerializedName("today") val today: Int = 0,
            @SerializedName("total") val total: Int = 0
        )

        // Every flag defaults to true, so a blocks object that omits a key leaves that block
        // enabled. Only an explicit false turns one off.
        data class Blocks(
            @SerializedName("request_call_back")
            val requestCallBack: Boolean = true,

            @SerializedName("make_an_offer")
            val makeAnOffer: Boolean = true,

            @SerializedName("start_chat")
            val startChat: Boolean = true,

            @SerializedName("opinions")
            val opinions: Boolean = true,
        )

        // Both fields default to empty strings. type holds strings such as the TYPE_* constants.
        data class ContactButton(
            @SerializedName("type")
            val type: String = "",

            @SerializedName("text")
            val text: String = "",
        ) {
            companion object {
                const val TYPE_APPLY = "apply"
                const val TYPE_CHAT = "chat"
                const val TYPE_LOAN = "loan"
                const val TYPE_MAKE_OFFER = "make_offer"

                const val TYPE_WHATSAPP = "whatsapp"

                const val TYPE_SHOW_PHONE = "show_phone"
                const val TYPE_REQUEST_CALLBACK = "request_callback"
            }
        }

        // The single boolean has no default, so if the key is missing it reads as the primitive's
        // zero value, false.
        data class TrackingParams(
            @SerializedName("disable_fb_events")
            var disableFbEvents: Boolean
        )

        // display_kind is read into view, and the VIEW_* constants give its named values.
        data class Document(
            @SerializedName("title")
            val title: String,
            @SerializedName("value")
            val value: String,
            @SerializedName("display_kind")
            val view: String,
        ) {
            companion object {
                const val VIEW_WITH_ORIGINAL = "with_original"
                const val VIEW_NO_ORIGINAL = "no_original"
                const val VIEW_NOT_VERIFIED = "not_verified"
            }
        }

        data class AdditionalFeature(
            @SerializedName("value")
            val value: String,
        )

        data class Comment(
            @SerializedName("title")
            val title: String,
            @SerializedName("value")
            val value: String,
        )

        // Declared in the body, so it is outside equals, hashCode and copy. A null priceObj or
        // null bulk list gives 1 - 1 = 0, three bulk prices give 2, and an empty list gives -1.
        val bulkPricesCount: Int
            get() = (priceObj?.bulkPrices?.size ?: 1) - 1
    }

    /**
     * Here oldPrice is Discount.Price, the nested Parcelable below, not Advert.Price. dateStart
     * and dateEnd are treated as seconds, because timeLeftFormatted compares dateEnd with the
     * current time in seconds.
     */
    data class Discount(
        @SerializedName("percent") var percent: Int,
        @SerializedName("old_price") var oldPrice: Price,
        @SerializedName("date_start") var dateStart: Long,
        @SerializedName("date_end") var dateEnd: Long
    ) : Parcelable {
        /**
         * Both fields are non-null, and the parcel form below relies on that.
         */
        data class Price(
            @SerializedName("value") var value: Long,
            @SerializedName("view") var view: String
        ) : Parcelable {

            /**
             * Nothing here holds file descriptors, so the contents flags are 0.
             */
            override fun describeContents() = 0

            /**
             * Writes value, then view. createFromParcel reads them back in that same order, so
             * adding a field means changing both methods.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeLong(value)
                writeString(view)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Price> =
                    object : Parcelable.Creator<Price> {
                        // readString() returns String? and is forced non-null here. This holds
                        // because writeToParcel always writes the non-null view.
                        override fun createFromParcel(source: Parcel): Price =
                            Price(source.readLong(), source.readString()!!)

                        override fun newArray(size: Int): Array<Price?> =
                            arrayOfNulls(size)
                    }
            }
        }

        override fun describeContents() = 0

        /**
         * The order is percent, old price (a long, then a string), dateStart, dateEnd, and it must
         * match createFromParcel below. oldPrice is written inline rather than as a tagged
         * Parcelable, so it is read back through Price.CREATOR directly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(percent)
            oldPrice.writeToParcel(this, flags)
            writeLong(dateStart)
            writeLong(dateEnd)
        }

        /**
         * Gives the number of days between start and end, rounded up. The difference in seconds is
         * divided by 86,400 as a Double: 90,000 seconds gives 1.04, which becomes 2, and exactly
         * 86,400 gives 1.
         */
        val duration: Int get() {
            return Math.ceil(((dateEnd - dateStart) / 24.0) / 60.0 / 60.0).toInt()
        }

        /**
         * Minutes left are computed from whole seconds and truncated. Under 60 minutes gives text
         * such as "45m", which turns negative once dateEnd has passed (for example "-5m"). Under a
         * day gives whole hours, so 150 minutes gives "2h". A day or more gives an empty string.
         * The clock is read on every access, so the result changes over time.
         */
        val timeLeftFormatted: String get() {
            val curTime = System.currentTimeMillis() / 1000
            val minutesLeft = (dateEnd - curTime) / 60
            return when {
                minutesLeft < 60 -> "%dm".format(minutesLeft)
                minutesLeft < 60 * 24 -> "%dh".format(minutesLeft / 60)
                else -> ""
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Discount> =
                object : Parcelable.Creator<Discount> {
                    // Hands the old price to Price.CREATOR so its two fields are consumed from the
                    // same position they were written to.
                    override fun createFromParcel(source: Parcel): Discount = Discount(
                        source.readInt(),
                        Price.CREATOR.createFromParcel(source),
                        source.readLong(),
                        source.readLong()
                    )
                    override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
                }
        }
    }

    data class Loan(
        @SerializedName("available") var available: Boolean,
        @SerializedName("sent") var sent: Boolean,
        @SerializedName("monthly_payment") var monthlyPayment: Long,
        @SerializedName("title") var title: String
    )

    /**
     * packageType defaults to empty and icon to false. Because text has no default, there is no
     * no-argument constructor, and those defaults apply only when the constructor runs.
     */
    data class PaidInfo(
        @SerializedName("text") var text: String,
        @SerializedName("package_type") var packageType: String = "",
        @SerializedName("icon") var icon: Boolean = false
    )
}
