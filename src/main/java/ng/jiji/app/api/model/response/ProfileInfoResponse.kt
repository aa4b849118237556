/*
 * Holds a server reply that Gson maps from JSON into one object with optional sections: account
 * flags, ad counts per status, balance with boosts and tops, feedback, followers, manager help,
 * potential clients, user details, pro sale, advert discount options and loan state. Most types
 * only carry data. FeedbackInfo adds a total, and LoanInfo decides from its status whether a
 * dialog applies. The discount's Duration and StartDate, with their Value entries, can also be
 * written to an Android Parcel by hand, so each reader must take the fields in exactly the order
 * its writer put them.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable, so a key missing from the JSON leaves that section null and callers
 * must check before use.
 */
class ProfileInfoResponse(
    @SerializedName("account_info")             val accountInfo: AccountInfo?,
    @SerializedName("ads_per_status_info")      val adsInfo: AdsInfo?,
    @SerializedName("balance_info")             val balanceInfo: BalanceInfo?,
    @SerializedName("feedback_info")            val feedbackInfo: FeedbackInfo?,
    @SerializedName("followers_info")           val followersInfo: FollowersInfo?,
    @SerializedName("managers_help")            val managersHelp: ManagersHelp?,
    @SerializedName("potential_clients_info")   val potentialClientsInfo: PotentialClientsInfo?,
    @SerializedName("short_user_info")          val shortUserInfo: ShortUserInfo?,
    @SerializedName("pro_sale")                 val proSale: ProSale?,
    @SerializedName("advert_discount_info")     val advertDiscountInfo: AdvertDiscountInfo?,
    @SerializedName("loan_info")                val loanInfo: LoanInfo?
) : BaseResponse() {
	
	/**
	 * The first six fields are non-null primitives and the last four are nullable, so only the
	 * last four can be told apart from an absent key.
	 */
	data class AccountInfo(
		@SerializedName("auction_bid_at")			val auctionBidAt: Int,
		@SerializedName("auction_enabled")			val auctionEnabled: Boolean,
		@SerializedName("auction_visible")			val auctionVisible: Boolean,
		@SerializedName("email_confirmed")			val emailConfirmed: Boolean,
		@SerializedName("has_inspections")			val hasInspections: Boolean,
		@SerializedName("is_user_had_advert")		val isUserHadAdvert: Boolean,

        @SerializedName("phone_need_confirm")       val phoneNeedConfirm: Boolean?,
        @SerializedName("phone_require_confirm")    val phoneRequireConfirm: Boolean?,
        @SerializedName("auction")                  val auction: AuctionAccess?,
        @SerializedName("id_verify")                val idVerify: IDVerify?
	)

    /**
     * Each field is a count taken straight from the JSON. The all field is its own key and is not
     * computed from the other five.
     */
    data class AdsInfo(
        @SerializedName("reviewing")    val reviewing: Int,
        @SerializedName("declined")     val declined: Int,
        @SerializedName("active")       val active: Int,
        @SerializedName("draft")        val draft: Int,
        @SerializedName("closed")       val closed: Int,
        @SerializedName("all")          val all: Int
    )

    /**
     * Only discounts and startDate are declared nullable. Meta, percent and duration are typed
     * non-null but are still filled by Gson from whatever the JSON holds.
     */
    data class AdvertDiscountInfo(
        @SerializedName("meta")         val meta: Meta,
        @SerializedName("discounts")    val discounts: List<Discount>?,
        @SerializedName("percent")      val percent: Percent,
        @SerializedName("date_start")   val startDate: StartDate?,
        @SerializedName("duration")     val duration: Duration
    ) {
        /**
         * Pairs a percent with a length in days.
         */
        data class Discount(
            @SerializedName("percent")          val percent: Int,
            @SerializedName("duration_days")    val durationDays: Int
        )

        /**
         * Parcelable so it can go into a Bundle or Intent. It uses the same field names as Percent
         * and adds the list of choices.
         */
        data class Duration(
            @SerializedName("min")          val min: Int,
            @SerializedName("max")          val max: Int,
            @SerializedName("default")      val default: Int,
            @SerializedName("choices")      val values: List<Value>
        ) : Parcelable {
            /**
             * Parcel layout is the int value followed by the title string.
             */
            data class Value(
                @SerializedName("value")    val value: Int,
                @SerializedName("name")     val title: String
            ) : Parcelable {
                /**
                 * Returns 0 because nothing here holds a file descriptor.
                 */
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(value)
                    dest.writeString(title)
                }
                /**
                 * Naming the companion CREATOR gives the outer class the static CREATOR field that
                 * Android looks up when unparcelling. Reads must follow writeToParcel order, and
                 * the !! turns a null title read into an exception.
                 */
                companion object CREATOR : Parcelable.Creator<Value> {
                    override fun createFromParcel(parcel: Parcel) =
                        Value(parcel.readInt(), parcel.readString()!!)
                    /**
                     * Returns an array of nulls of the requested size for the framework to fill.
                     */
                    override fun newArray(size: Int) = arrayOfNulls<Value>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Layout is min, max, default, then the choice count, then each Value inline. With min
             * 1, max 30, default 7 and two choices, that is four ints followed by two int and
             * string pairs.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(min)
                dest.writeInt(max)
                dest.writeInt(default)
                // The size goes before the elements so the reader knows how many Values to read
                // back.
                dest.writeInt(values.size)
                values.forEach { it.writeToParcel(dest, flags) }
            }
            companion object CREATOR : Parcelable.Creator<Duration> {
                /**
                 * Reads the three ints in written order, then reads the count and builds that many
                 * Values. A count of 0 yields an empty list.
                 */
                override fun createFromParcel(parcel: Parcel) = Duration(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    (0 until parcel.readInt()).map { Value.CREATOR.createFromParcel(parcel) }.toList()
                )
                /**
                 * Returns an array of nulls of the requested size for the framework to fill.
                 */
                override fun newArray(size: Int) = arrayOfNulls<Duration>(size)
            }
        }

        /**
         * Two counts, active and left, copied from the JSON as given.
         */
        data class Meta(
            @SerializedName("active")    val active: Int,
            @SerializedName("left")      val left: Int
        )

        /**
         * A min, max and default for the percent, with no list of choices and not Parcelable.
         */
        data class Percent(
            @SerializedName("min")          val min: Int,
            @SerializedName("max")          val max: Int,
            @SerializedName("default")      val default: Int
        )

        /**
         * Same shape and parcel layout as Duration, but every bound and choice is a Long.
         */
        data class StartDate(
            @SerializedName("min")          val min: Long,
            @SerializedName("max")          val max: Long,
            @SerializedName("default")      val default: Long,
            @SerializedName("choices")      val values: List<Value>
        ) : Parcelable {
            /**
             * Parcel layout is the long value followed by the title string.
             */
            data class Value(
                @SerializedName("value")  val value: Long,
                @SerializedName("name")   val title: String
            ) : Parcelable {
                override fun describeContents() = 0
                /**
                 * Must stay in step with createFromParcel below: long first, then string.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(value)
                    dest.writeString(title)
                }
                companion object CREATOR : Parcelable.Creator<Value> {
                    /**
                     * Reads the long and then the title, and !! throws if the title comes back
                     * null.
                     */
                    override fun createFromParcel(parcel: Parcel) =
                        Value(parcel.readLong(), parcel.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<Value>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Writes three longs, then the choice count as an int, then each Value.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(min)
                dest.writeLong(max)
                dest.writeLong(default)
                dest.writeInt(values.size)
                values.forEach { it.writeToParcel(dest, flags) }
            }
            companion object CREATOR : Parcelable.Creator<StartDate> {
                /**
                 * Reads three longs, then one int count, then that many Values. Changing any write
                 * type here would shift every later read.
                 */
                override fun createFromParcel(parcel: Parcel) = StartDate(
                    parcel.readLong(), parcel.readLong(), parcel.readLong(),
                    (0 until parcel.readInt()).map { Value.CREATOR.createFromParcel(parcel) }.toList()
                )
                override fun newArray(size: Int) = arrayOfNulls<StartDate>(size)
            }
        }
    }

    /**
     * Holds one nullable doc status string.
     */
    data class AuctionAccess(
        @SerializedName("doc_status") val docStatus: String?
    )

    /**
     * Cashback and remaining stay as strings exactly as the server sends them and are never parsed
     * as numbers. The boosts and tops lists are typed non-null.
     */
    data class BalanceInfo(
        @SerializedName("boosts")           val boosts: List<Boost>,
        @SerializedName("tops")             val tops: List<Top>,
        @SerializedName("cashback")         val cashback: String,
        @SerializedName("hide_balance")     val hideBalance: Boolean,
        @SerializedName("is_user_paid")     val isUserPaid: Boolean,
        @SerializedName("remaining")        val remaining: String,
        @SerializedName("whatsapp")         val whatsapp: Boolean,

        @SerializedName("invoice_enabled")  val invoiceEnabled: Boolean
    )

    /**
     * Dates and remaining are kept as raw strings. The flags boostEnds, isFuturePackage, trial and
     * autorenewable come straight from the JSON.
     */
    data class Boost(
        @SerializedName("boost_ends")           val boostEnds: Boolean,
        @SerializedName("boosters")             val boosters: String,
        @SerializedName("category")             val category: String?,
        @SerializedName("category_text")        val categoryText: String?,
        @SerializedName("date_from")            val dateFrom: String,
        @SerializedName("date_to")              val dateTo: String,
        @SerializedName("id")                   val id: Int,
        @SerializedName("is_future_package")    val isFuturePackage: Boolean,
        @SerializedName("is_vip")               val isVip: Boolean,
        @SerializedName("order_id")             val orderId: String,
        @SerializedName("remaining")            val remaining: String?,
        @SerializedName("show_title")           val showTitle: String,
        @SerializedName("title")                val title: String,
        @SerializedName("title_full")           val titleFull: String,
        @SerializedName("trial")                val trial: Boolean,
        @SerializedName("type")                 val type: String,

        @SerializedName("autorenewable")        val autorenewable: Boolean,
        @SerializedName("autorenew_date")       val autorenewDate: String?
    )

    /**
     * Holds counts of negative, neutral and positive ratings plus two link strings.
     */
    @SuppressWarnings("unused")
    data class FeedbackInfo(
        @SerializedName("feedback_url")     val feedbackUrl: String,
        @SerializedName("negative")         val negative: Int,
        @SerializedName("neutral")          val neutral: Int,
        @SerializedName("positive")         val positive: Int,
        @SerializedName("seller_url")       val sellerUrl: String
    ) {
        // Computed on every read and has no backing field, so Gson neither reads nor writes it.
        // With negative 2, neutral 1 and positive 5, count is 8.
        val count: Int get() = negative + neutral + positive
    }

    data class FollowersInfo(
        @SerializedName("followers_count")  val followersCount: Int,
        @SerializedName("followers_new")    val followersNew: Int,
        @SerializedName("following_count")  val followingCount: Int
    )

    /**
     * hasPackage and docStatus are var, so code holding this object can change them after parsing.
     * The outer companion defines the DOC_STATUS_* and DECLINED_* string constants.
     */
    data class IDVerify(
        @SerializedName("active")           val active: Boolean,
        @SerializedName("has_package")      var hasPackage: Boolean,
        @SerializedName("doc_status")       var docStatus: String?,
        @SerializedName("decline_popup")    val declinePopup: String?,
        @SerializedName("limit_reached")    val limitReached: Boolean
    )

    /**
     * status and formUrl are var and can be changed after parsing. status is matched against the
     * STATUS_* constants below.
     */
    data class LoanInfo(
        @SerializedName("can_apply")    val canApply: Boolean,
        @SerializedName("status")       var status: String?,
        @SerializedName("show_popup")   val showPopup: Boolean,
        @SerializedName("form_url")     var formUrl: String?
    ) {
        /**
         * Builds a set of eight statuses and tests membership on each call. "overdue" returns
         * true, while STATUS_NEW, null or any unknown string returns false.
         */
        fun showStatusDialog(): Boolean {
            return setOf(
                STATUS_APPLIED, STATUS_UNDER_REVIEW, STATUS_APPROVED,
                STATUS_DECLINED, STATUS_AWAITING_DISBURSAL, STATUS_ACTIVE,
                STATUS_OVERDUE, STATUS_CLOSED
            ).contains(status)
        }
        /**
         * STATUS_NEW is the only status left out of the set in showStatusDialog.
         */
        companion object {
            const val STATUS_NEW = "new"
            const val STATUS_APPLIED = "applied"
            const val STATUS_UNDER_REVIEW = "under_review"
            const val STATUS_APPROVED = "approved"
            const val STATUS_DECLINED = "declined"
            const val STATUS_AWAITING_DISBURSAL = "awaiting_disbursal"
            const val STATUS_ACTIVE = "active"
            const val STATUS_OVERDUE = "overdue"
            const val STATUS_CLOSED = "closed"
        }
    }

    /**
     * isHelpRequested is var so it can be flipped after a request. prevRequestTime is nullable and
     * stays null when the key is absent.
     */
    data class ManagersHelp(
        @SerializedName("can_request_help")       val canRequestHelp: Boolean,
        @SerializedName("is_help_requested")      var isHelpRequested: Boolean,
        @SerializedName("prev_request_time")      val prevRequestTime: Long?
    )

    /**
     * The new and total counts are separate keys, and the code does not check them against each
     * other.
     */
    data class PotentialClientsInfo(
        @SerializedName("has_active_ads")                   val hasActiveAds: Boolean,
        @SerializedName("potential_clients_new_count")      val potentialClientsNewCount: Int,
        @SerializedName("potential_clients_total_count")    val potentialClientsTotalCount: Int
    )

    /**
     * An enabled flag, a premium package flag and an ad count, all read from the JSON as given.
     */
    data class ProSale(
        @SerializedName("enabled")              val enabled: Boolean,
        @SerializedName("has_premium_package")  val hasPremiumPackage: Boolean,
        @SerializedName("ads_count")            val adsCount: Int
    )

    /**
     * All fields are non-null, with userId an Int and userGuid a separate string.
     */
    @SuppressWarnings("unused")
    data class ShortUserInfo(
        @SerializedName("first_name")       val firstName: String,
        @SerializedName("last_name")        val lastName: String,
        @SerializedName("seller_page")      val sellerPage: String,
        @SerializedName("user_avatar_url")  val userAvatarUrl: String,
        @SerializedName("user_id")          val userId: Int,
        @SerializedName("user_guid")        val userGuid: String
    )

    /**
     * Only category and categoryText are nullable. Duration and remaining are kept as strings.
     */
    data class Top(
        @SerializedName("category")         val category: String?,
        @SerializedName("category_text")    val categoryText: String?,
        @SerializedName("count")            val count: Int,
        @SerializedName("duration")         val duration: String,
        @SerializedName("remaining")        val remaining: String,
        @SerializedName("title")            val title: String
    )

    /**
     * Plain string constants shared with callers. The DECLINED_* values are not referenced
     * anywhere in this class.
     */
    companion object {
        const val DOC_STATUS_ACTIVE = "active"
        const val DOC_STATUS_DECLINED = "declined"
        const val DOC_STATUS_REVIEWING = "reviewing"

        const val DECLINED_NO_DATA = "no_data"
        const val DECLINED_PICTURE = "picture"
        const val DECLINED_STEPS = "steps"
    }
}
