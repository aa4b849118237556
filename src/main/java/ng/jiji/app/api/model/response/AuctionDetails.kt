/*
 * Holds one auction advert as Gson parses it from JSON, with each property bound to its JSON key
 * by @SerializedName and nested types for images, attributes, price valuation and labels. The
 * allFeaturesImages getter flattens the images of every feature group into AdImageInfo objects
 * built from their URLs. The companion constants name the letter grades A to E.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.bl_entities.ad.image.AdImageInfo

/**
 * Only isSubscribed and isSubscribedToSimilars are var, so these two notification flags can be
 * reassigned after parsing while every other field stays fixed.
 */
class AuctionDetails(
    @SerializedName("title"                 ) val title: String,
    @SerializedName("price"                 ) val price: Auction.DesiredPrice,
    @SerializedName("is_owner"              ) val isOwner: Boolean,
    @SerializedName("id"                    ) val id: Long,
    @SerializedName("guid"                  ) val guid: String,
    @SerializedName("lot"                   ) val lot: String,
    @SerializedName("grade"                 ) val grade: String,
    @SerializedName("images"                ) val photos: List<Image>,
    @SerializedName("attrs"                 ) val attrs: List<Attribute>,
    @SerializedName("features"              ) val features: List<AdFeatureGroup>,
    @SerializedName("min_bid_amount"        ) val minBid: BigDecimal?,
    @SerializedName("notification"          ) var isSubscribed: Boolean?,
    @SerializedName("notification_similar"  ) var isSubscribedToSimilars: Boolean?,
    @SerializedName("price_valuation"       ) val priceValuation: PriceValuation?,
    @SerializedName("avg_speed_of_sale"     ) val avgSpeedOfSale: Int?,
    @SerializedName("labels"                ) val labels: List<Label> = emptyList(),
) {
    /**
     * Builds a new list on every access: it walks features in order and appends each group's
     * images, keeping their order, as AdImageInfo made from imageUrl; with no features the list is
     * empty.
     */
    val allFeaturesImages: List<AdImageInfo>
        get() {
            val result: MutableList<AdImageInfo> = mutableListOf()
            for (feature in features) {
                val imgs = feature.allFeaturesImages
                result.addAll(imgs.map { AdImageInfo(it.imageUrl) })
            }
            return result
        }

    data class Image(
        @SerializedName("id"        ) val id: Long,
        @SerializedName("height"    ) val height: Int?,
        @SerializedName("width"     ) val width: Int?,
        @SerializedName("url"       ) val url: String,
        @SerializedName("is_main"   ) val isMain: Boolean?,
        @SerializedName("position"  ) val position: Int?,
        @SerializedName("s3"        ) val isS3: Boolean?,
    )

    data class Attribute(
        @SerializedName("name"          ) val name: String,
        @SerializedName("place_to_show" ) val placeToShow: Int?,
        @SerializedName("data_type"     ) val dataType: String,
        @SerializedName("value"         ) val value: AttrValue?,
        @SerializedName("unit"          ) val unit: String?,
        @SerializedName("group_name"    ) val groupName: String?,
    )

    /**
     * maxMarketPrice is read from the bid_check_by_marketprice key, so its Kotlin name differs
     * from the JSON name.
     */
    data class PriceValuation (
        @SerializedName("value") val value: String,
        @SerializedName("url") val url: String,
        @SerializedName("bid_check_by_marketprice") val maxMarketPrice: Long?,
    )

    data class Label(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String
    ) {
        companion object {
            /**
             * Label.type value that marks a lot put up for auction again.
             */
            const val TYPE_RE_AUCTIONED = "re-auctioned"
        }
    }

    /**
     * As strings these grades sort A < B < C < D < E, which the string comparison in
     * getIconGradeDrawableResId depends on.
     */
    companion object {
        const val GRADE_A = "A"
        const val GRADE_B = "B"
        const val GRADE_C = "C"
        const val GRADE_D = "D"
        const val GRADE_E = "E"
    }
}
