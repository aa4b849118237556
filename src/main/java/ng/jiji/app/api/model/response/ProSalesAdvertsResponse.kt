/*
 * Gson maps a page of pro-seller adverts into this model, along with category summaries, a
 * next-page URL and three filter groups: order, promotion and performance. Each nested data class
 * mirrors one JSON object through field-level SerializedName names. Each advert holds a price and
 * an optional rate, and the rate's type string picks a background colour resource.
 */
package ng.jiji.app.api.model.response

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName

import ng.jiji.app.R

class ProSalesAdvertsResponse(
    @field:SerializedName("adverts") val adverts: List<Advert>?,
    @field:SerializedName("category") val category: Category?,
    @field:SerializedName("categories") val categories: List<Category>?,
    @field:SerializedName("next_url") val nextUrl: String?,
    @field:SerializedName("order") val orderFilter: Filter,
    @field:SerializedName("promotion_filter") val promotionFilter: Filter,
    @field:SerializedName("performance_filter") val performanceFilter: Filter,
) : BaseResponse() {

    /**
     * Most properties are read-only, but isPromoted is a var, so the promoted flag can be changed
     * after parsing.
     */
    data class Advert(
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("clicks_weekly") val clicksWeekly: Int,
        @field:SerializedName("image") val image: String,
        @field:SerializedName("is_promoted") var isPromoted: Boolean,
        @field:SerializedName("price_obj") val price: Price,
        @field:SerializedName("rate") val rate: Rate?,
        @field:SerializedName("promotion_available") val promotionAvailable: Boolean,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("subtitle") val subtitle: String,
    ) {
        /**
         * Price keeps the raw value as a Long next to a view string; period is nullable.
         */
        data class Price(
            @field:SerializedName("period") val period: String?,
            @field:SerializedName("value") val value: Long,
            @field:SerializedName("view") val view: String,
        )

        data class Rate(
            @field:SerializedName("type") val type: String,
            @field:SerializedName("text") val text: String,
        ) {

            /**
             * The type is matched as an exact, case-sensitive string, so "good" gives tertiary5,
             * while "Good" or any unknown type falls through to neutral5.
             */
            @get:ColorRes
            val rateBackgroundColorResId: Int
                get() = when (type) {
                    TYPE_GOOD -> R.color.tertiary5
                    TYPE_WARNING -> R.color.error5
                    TYPE_EXCELLENT -> R.color.primary10
                    TYPE_LOW -> R.color.secondary10
                    else -> R.color.neutral5
                }

            /**
             * These are the only rate types with their own colour, and a new type needs both a
             * constant and a branch above.
             */
            companion object {
                const val TYPE_GOOD = "good"
                const val TYPE_WARNING = "warning"
                const val TYPE_EXCELLENT = "excellent"
                const val TYPE_LOW = "low"
            }
        }
    }

    /**
     * Name and image URLs may be absent, while both counts are plain Ints.
     */
    data class Category(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("ads_count") val adsCount: Int,
        @field:SerializedName("ads_attention_count") val adsAttentionCount: Int,
        @field:SerializedName("img_urls") val imgUrls: List<String>?,
    )

    data class Filter(
        @field:SerializedName("options") val options: List<Option>,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("dialog_name") val dialogName: String?,
    ) {
        /**
         * Selected and default are nullable Booleans, so each has a third, unset state besides
         * true and false; selected is a var and can be changed after parsing.
         */
        data class Option(
            @field:SerializedName("id") val id: String,
            @field:SerializedName("title") val title: String,
            @field:SerializedName("selected") var selected: Boolean?,
            @field:SerializedName("default") val default: Boolean?,
        )
    }
}
