/*
 * Gson model for the details of one pro-sales advert, inheriting BaseResponse and reusing the
 * advert, alert, summary, block and button types from the pro-sales list responses. Nested Stats
 * and Tip add metric and hint records, and all six Stats metrics share the Clicks shape.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesAdvertDetailsResponse(

    @SerializedName("advert")
    val advert: ProSalesAdvertsResponse.Advert,

    @SerializedName("alert")
    val alert: ProSalesResponse.Result.Block.Alert?,

    @SerializedName("summary")
    val summary: ProSalesResponse.Result.Summary?,

    @SerializedName("blocks")
    val blocks: List<ProSalesResponse.Result.Block>?,

    @SerializedName("edit_ad_button")
    val editButton: ProSalesResponse.Result.Button?

) : BaseResponse() {

    data class Stats(
        @SerializedName("clicks")
        val clicks: Clicks?,
        @SerializedName("conversions")
        val conversions: Clicks?,
        @SerializedName("cr")
        val cr: Clicks?,
        @SerializedName("ctr")
        val ctr: Clicks?,
        @SerializedName("impressions")
        val impressions: Clicks?,
        @SerializedName("spent")
        val spent: Clicks?
    ) {
        /**
         * Each metric carries a Long value read from the JSON key "long", plus an optional arrow
         * string whose known values are listed in the companion.
         */
        data class Clicks(
            @SerializedName("long")
            val long: Long,
            @SerializedName("arrow")
            val arrow: String?
        ) {
            companion object {
                const val ARROW_UP = "up"
                const val ARROW_DOWN = "down"
            }
        }
    }

    /**
     * A tip may arrive with only a title and text, because link and linkTitle are nullable and
     * independent of each other.
     */
    data class Tip(
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("link")
        val link: String?,
        @SerializedName("link_title")
        val linkTitle: String?
    )
}
