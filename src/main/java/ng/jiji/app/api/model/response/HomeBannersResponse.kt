/*
 * Gson model of home screen banners; the list may be null. Each banner carries image and target
 * links, a position, a title, and stroke and background values in plain and dark variants.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class HomeBannersResponse(
    @SerializedName("banners") val banners: List<HomeBanner>?
) {
    data class HomeBanner(
        @SerializedName("img_url") val imgUrl: String,
        @SerializedName("dest_url") val destUrl: String,
        @SerializedName("position") val position: Int,
        @SerializedName("title") val title: String,
        @SerializedName("stroke") val stroke: String,
        @SerializedName("stroke_dark") val strokeDark: String,
        @SerializedName("background") val background: String,
        @SerializedName("background_dark") val backgroundDark: String
    ) {
        fun isGame(): Boolean = destUrl.contains(GAME, true)
        fun isLoan(): Boolean = destUrl.contains(LOAN, true)

        companion object {
            const val GAME = "game"
            const val LOAN = "loan"
        }
    }
}
