/*
 * Holds the JSON body of a profile balance reply, which Gson turns into one object with boost
 * packages, top placements, WhatsApp entries and two account balances. Each field's wire key is
 * set by @SerializedName, so Kotlin properties can be renamed without changing parsing. The nested
 * classes only hold data and have no behavior. Dates, counts and amounts are kept as they arrive,
 * mostly as strings, and are not parsed here.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.bl_entities.response.BaseApiResponse

/**
 * All five top-level fields are nullable, so a missing key gives null rather than an empty list,
 * and callers must check before use.
 */
class ProfileBalanceResponse(
        @SerializedName("boosts")
        val boosts: List<Boost>?,
        @SerializedName("tops")
        val tops: List<Top>?,
        @SerializedName("whatsapp")
        val whatsapp: List<Whatsapp>?,
        @SerializedName("balance")
        val balance: Balance?,
        @SerializedName("balance_cars45")
        val balanceCars45: Balance?
) : BaseApiResponse() {
    /**
     * Some Kotlin names differ from their keys, such as is_future_package to isFuture and
     * autorenewable to autoRenewable. The remaining and boosters values stay raw strings.
     */
    data class Boost(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("order_id")
            val orderId: String?,
            @SerializedName("type")
            val type: String?,
            @SerializedName("date_from")
            val dateFrom: String?,
            @SerializedName("date_to")
            val dateTo: String?,
            @SerializedName("boosters")
            val boosters: String?,
            @SerializedName("remaining")
            val remaining: String?,
            @SerializedName("show_title")
            val showTitle: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("title_full")
            val titleFull: String?,
            @SerializedName("category")
            val category: String?,
            @SerializedName("category_text")
            val categoryText: String?,
            @SerializedName("is_future_package")
            val isFuture: Boolean?,
            @SerializedName("trial")
            val trial: Boolean?,
            @SerializedName("can_set_autorenew")
            val canSetAutoRenew: Boolean?,
            @SerializedName("autorenewable")
            val autoRenewable: Boolean?,
            @SerializedName("autorenew_date")
            val autoRenewDate: String?
    )

    /**
     * The numeric advert_category key maps to categoryId, while the text category key maps to
     * categorySlug.
     */
    data class Top(
            @SerializedName("title")
            val title: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("advert_category")
            val categoryId: Int?,
            @SerializedName("category")
            val categorySlug: String?
    )

    /**
     * One shape serves both the balance and balance_cars45 keys of the outer response.
     */
    data class Balance(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("title")
            val title: String,
            @SerializedName("hidden")
            val hidden: Boolean?,
            @SerializedName("can_withdraw")
            val canWithdraw: Boolean?
    )

    data class Whatsapp(
            @SerializedName("date_from")
            val dateFrom: String,
            @SerializedName("date_to")
            val dateTo: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("type")
            val type: String
    )
}
