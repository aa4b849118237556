/*
 * Holds the data models for an ad as nested classes: image, price with optional bulk tiers,
 * labels, paid-placement info and video. Most fields carry Gson SerializedName keys, so JSON field
 * names bind to them directly. Price has no such keys, and its JSON mapping is done by hand in
 * AdKt. Video alone is Parcelable through Parcelize, so it can be passed in a Bundle or Intent.
 */
package ng.jiji.bl_entities.ad

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

class Ad {

    data class Image(
        @SerializedName("id") val id: Long,
        @SerializedName("url") val url: String,
        @SerializedName("width") val width: Int?,
        @SerializedName("height") val height: Int?,
        @SerializedName("size") val size: List<Int>?
    )

    /**
     * Defaults make every field optional: value starts at 0, view and period start empty, and
     * bulkPrices stays null when there are no tiers.
     */
    data class Price(
        val value: Long? = 0,
        val view: String = "",
        val period: String? = "",
        @SerializedName("bulk") val bulkPrices: List<BulkPrice>? = null
    ) {

        data class BulkPrice(val price: String, val text: String)
    }

    data class Label(
        @SerializedName("type") val type: String?,
        @SerializedName("value") val value: String?
    ) {

        /**
         * Known values for Label.type; type stays a raw nullable String, so unlisted values still
         * deserialize.
         */
        companion object {
            const val PRICE_CUT = "price_cut"
            const val VERIFIED_ID = "id_verify"
            const val QUICK_REPLY = "quick_reply"
            const val POPULAR = "popular"
            const val RATING = "rating"
        }
    }

    data class PaidInfo(
        @SerializedName("text") val text: String?,
        @SerializedName("icon") val icon: Boolean?,
        @SerializedName("bg") val bg: String?,
        @SerializedName("border") val border: String?,
        @SerializedName("package_type") val packageType: String?,
        @SerializedName("package_title") val packageTitle: String?,
        @SerializedName("more_photos") val morePhotos: Boolean?
    )

    @Parcelize
    data class Video(
        val id: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("thumbnail") val preview: String?,
        @SerializedName("link_type") val linkType: String?
    ): Parcelable {

        companion object {
            const val LINK_TYPE_FACEBOOK = "facebook"
            const val LINK_TYPE_YOUTUBE = "youtube"
        }

        /**
         * True only for an exact, case-sensitive match with "facebook"; null or any other link
         * type, youtube included, gives false.
         */
        val isFbVideo: Boolean
            get() = (linkType == LINK_TYPE_FACEBOOK)
    }

}
