/*
 * Describes the JSON body of an ad search for Gson: top-level counts and paging, the filter facets
 * (categories, regions, period types, suggestions), an optional wider search, and the list of
 * result adverts. Gson fills each property from the JSON key named in its @SerializedName, and
 * several property names differ from their keys. The nested classes share no state and have no
 * methods except RegionInfo.id; Advert also reuses the Ad and AdvertResponse types.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.bl_entities.ad.Ad

/**
 * Every top-level property is nullable, so a key the server leaves out arrives as null. Trace
 * server fields by key, not by property name: "url" fills redirectUrl and "categories_v2" fills
 * categories. Both categories and topCategories use the same Category shape.
 */
data class SearchAdsResponse(
    @SerializedName("mode_default")
    val defaultMode: String?,

    @SerializedName("found")
    val found: Int?,

    @SerializedName("next_url")
    val nextUrl: String?,

    @SerializedName("banners")
    val banners: List<CategoryBanner>?,

    @SerializedName("categories_v2")
    val categories: List<Category>?,

    @SerializedName("regions")
    val regions: List<RegionInfo>?,

    @SerializedName("extend")
    val extend: ExtendSearch?,

    @SerializedName("internal_suggests")
    val internalSuggests: List<InternalSuggest>?,

    @SerializedName("results")
    val results: List<Advert>?,

    @SerializedName("period_types_v2")
    val periodTypes: List<PeriodType>?,

    @SerializedName("status_code")
    val statusCode: Int?,

    @SerializedName("url")
    val redirectUrl: String?,

    @SerializedName("saved_search_id")
    val savedSearchId: Int?,

    @SerializedName("top_categories")
    val topCategories: List<Category>?
) {

    /**
     * Holds one region with its hit count. The id key is read untyped as rawId, and callers read
     * it through id.
     */
    data class RegionInfo(
        @SerializedName("id")
        val rawId: Any?,

        @SerializedName("found")
        val found: Int
    ) {
        /**
         * Gson turns a JSON number into a Double when the target is Any, so this casts to Number
         * before converting. For example, 12.0 gives 12 and 3.7 truncates to 3, while a quoted
         * "12" is not a Number and gives null.
         */
        val id: Int?
            get() = (rawId as? Number)?.toInt()
    }

    /**
     * Here id and found are non-nullable Int, but slug may be null.
     */
    data class Category(
        @SerializedName("id")
        val id: Int,

        @SerializedName("found")
        val found: Int,

        @SerializedName("slug")
        val slug: String?
    )

    /**
     * Describes an offer to widen the search: its text, the URL to follow, the count it would
     * find, and whether confirmation is needed first. Each of the four may be null.
     */
    data class ExtendSearch(
        @SerializedName("text")
        val text: String?,

        @SerializedName("ext_url")
        val extendUrl: String?,

        @SerializedName("found")
        val found: Int?,

        @SerializedName("confirm_needed")
        val confirmNeededToExtend: Boolean?
    )

    /**
     * Describes a suggested filter shown inside the results, with pos as its position. Its values
     * list holds the choices.
     */
    data class InternalSuggest(
        @SerializedName("name")
        val name: String,

        @SerializedName("pos")
        val pos: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("values")
        val values: List<Value>
    ) {

        /**
         * Each choice carries a string value and optional integer bounds, and all three can be
         * null independently. Code that reads these must handle any mix of them.
         */
        data class Value(
            @SerializedName("name")
            val name: String,

            @SerializedName("value")
            val value: String?,

            @SerializedName("max_value")
            val maxValue: Int?,

            @SerializedName("min_value")
            val minValue: Int?
        )
    }

    /**
     * Both type and text are nullable, so a button may arrive with either one missing.
     */
    data class AdContactButton(
        @SerializedName("type")
        val type: String?,
        @SerializedName("text")
        val text: String?
    )

    /**
     * The value and semantic_value keys are read separately, so the same attribute can carry two
     * different strings.
     */
    data class AdvertAttr(
        @SerializedName("name")
        val name: String,

        @SerializedName("unit")
        val unit: String?,

        @SerializedName("value")
        val value: String?,

        @SerializedName("semantic_value")
        val semanticValue: String?
    )

    /**
     * Uses var properties, so slug and label can be reassigned after parsing, unlike most sibling
     * classes.
     */
    data class AdvertBadge(
        @SerializedName("slug")
        var slug: String?,

        @SerializedName("label")
        var label: String?
    )

    /**
     * Wraps a single title string, and Advert.titleLabels holds a list of them.
     */
    data class TitleLabel(
        @SerializedName("title")
        val title: String
    )

    /**
     * The keys are swapped relative to the property names: "value" fills slug and "name" fills
     * label.
     */
    data class PeriodType(
        @SerializedName("value")
        val slug: String?,

        @SerializedName("name")
        val label: String,

        @SerializedName("found")
        val found: Int
    )

    /**
     * Price arrives in several forms: formattedPrice, priceObj, the price string and the oldPrice
     * number. Gson reads formattedPrice from either "formatted_price" or "price_view" but writes
     * it only as "formatted_price". Only formattedPrice and discount are var and open to change
     * after parsing. eventParams stays untyped, holding whatever generic structure Gson builds.
     */
    data class Advert(
        @SerializedName("id")
        val id: Long,

        @SerializedName("guid")
        val guid: String?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("title_labels")
        val titleLabels: List<TitleLabel>?,

        @SerializedName("labels")
        val labels: List<Ad.Label>?,

        @SerializedName(value = "formatted_price", alternate = ["price_view"])
        var formattedPrice: String?,

        @SerializedName("price_obj")
        val priceObj: Ad.Price?,

        @SerializedName("price")
        val price: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("price_type")
        val priceType: String?,

        @SerializedName("attrs")
        val attrs: List<AdvertAttr>?,

        @SerializedName("badge")
        val badge: AdvertBadge?,

        @SerializedName("category_id")
        val categoryId: Int?,

        @SerializedName("date_created")
        val dateCreated: String?,

        @SerializedName("date_long")
        val dateLong: Long?,

        @SerializedName("count_images")
        val countImages: Int?,

        @SerializedName("img_url")
        val imgUrl: String?,

        @SerializedName("images")
        val images: List<Ad.Image>?,

        @SerializedName("video")
        val video: Ad.Video?,

        @SerializedName("is_boost")
        val isBoost: Boolean?,

        @SerializedName("is_top")
        val isTop: Boolean?,

        @SerializedName("is_user_ad")
        val isUserAd: Boolean?,

        @SerializedName("paid_info")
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
        val contactButtons: List<AdContactButton>?,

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

        @SerializedName("old_price")
        val oldPrice: Long?
    )
}
