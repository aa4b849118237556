/*
 * Gson model for one page of a profile's adverts. It holds the adverts from "results" along with
 * the filter choices shown next to them: category, discount and promotion filters, sort options,
 * discount metadata, a string-to-count stats map and the next page URL. Each nested data class
 * maps one element of these JSON arrays or objects. Only adverts is declared non-nullable, so a
 * missing filter block reaches callers as null rather than an empty list.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileAdvertsResponse(

    @SerializedName("category_filters")
    val categories: List<Category>?,

    @SerializedName("discount_filter")
    val discountFilter: List<DiscountFilter>?,

    @SerializedName("discount_meta")
    val discountMeta: DiscountMeta?,

    @SerializedName("sort")
    val sorts: List<Sort>?,

    @SerializedName("promotion_filter")
    val promotions: List<Promotion>?,

    @SerializedName("stats")
    val stats: Map<String, Int>?,

    @SerializedName("next_url")
    val nextUrl: String?,

    @SerializedName("results")
    val adverts: List<AdvertResponse.Advert>

) : BaseResponse() {

    /**
     * One category filter entry with its advert count. id is nullable, and allCategories and
     * isAuction default to false only when built from Kotlin without them.
     */
    data class Category(

        @SerializedName("id")
        var id: Int?,

        @SerializedName("title")
        val title: String,

        @SerializedName("count")
        val count: Int,

        @SerializedName("all_categories")
        val allCategories: Boolean? = false,

        @SerializedName("is_auction")
        val isAuction: Boolean? = false
    )

    /**
     * Promotion filter option: the JSON "name" is stored as title, and "value" and count are kept
     * as they arrive.
     */
    data class Promotion(

        @SerializedName("name")
        var title: String,

        @SerializedName("value")
        var value: String,

        @SerializedName("count")
        var count: Int
    )

    /**
     * Sort option: JSON "value" is stored as id and "name" as title, the reverse of what the names
     * suggest.
     */
    data class Sort(

        @SerializedName("value")
        var id: String,

        @SerializedName("name")
        var title: String
    )

    /**
     * Same shape and field mapping as Promotion: name to title, value and count.
     */
    data class DiscountFilter(

        @SerializedName("name")
        var title: String,

        @SerializedName("value")
        var value: String,

        @SerializedName("count")
        var count: Int
    )

    /**
     * Discount state from "discount_meta": two counts, active and left, and an enabled flag.
     */
    data class DiscountMeta(

        @SerializedName("active")
        val active: Int,

        @SerializedName("left")
        val left: Int,

        @SerializedName("enabled")
        val enabled: Boolean
    )
}
