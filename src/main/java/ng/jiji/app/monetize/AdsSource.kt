/*
 * Gson-mapped configuration of one ad placement: its type and position rules, ad network source,
 * unit id, buffering and display options. Every field is nullable, so a key absent from the JSON
 * stays null.
 */
package ng.jiji.app.monetize

import com.google.gson.annotations.SerializedName

data class AdsSource constructor(
        @SerializedName("type")
        val type: String?,
        @SerializedName("start")
        val start: Int?,
        @SerializedName("period")
        val period: Int?,
        @SerializedName("required_flag")
        val flag: String?,
        @SerializedName("source")
        val source: String?,
        @SerializedName("id")
        var unitId: String?,
        @SerializedName("buffer_size")
        val bufferSize: Int?,
        @SerializedName("buffer_refresh_size")
        val adsBufferRefreshSize: Int?,
        @SerializedName("crop_image")
        val cropImage: Boolean?,
        @SerializedName("video_muted")
        val videoMuted: Boolean?,
        @SerializedName("precache_images")
        val precacheImages: Boolean?,
        @SerializedName("style")
        val style: String?,
        @SerializedName("bg_color")
        val bgColor: String?,
        @SerializedName("width")
        val width: Int?,
        @SerializedName("height")
        val height: Int?
) {
    /**
     * String values that the type and source fields are expected to match.
     */
    companion object {
        const val TYPE_PERIOD = "period"

        const val SOURCE_ADMOB = "admob"
        const val SOURCE_ADMOB_WEB = "admob_web"
        const val SOURCE_FACEBOOK = "facebook"
    }
}
