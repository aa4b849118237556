/*
 * Gson model of a pro sales guides response: an optional intro video id and preview image, a title
 * and a description, and the guides read from the "topics" array. Each guide holds its "slides" as
 * Tip objects, and a tip may carry buttons that pair a label with a url, so the nesting mirrors
 * the JSON as topics, then slides, then buttons.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a non-nullable field here can still hold null when the JSON
 * lacks its key.
 */
class ProSalesGuidesResponse (

    @SerializedName("video_id")
    val videoId: String?,

    @SerializedName("video_preview_img")
    val videoPreviewImage: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("topics")
    val guides: List<Guide>

) : BaseResponse() {

    data class Guide (

        @SerializedName("img_url")
        val image: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("subtitle")
        val subtitle: String,

        @SerializedName("slides")
        val tips: List<Tip>

    ) {

        data class Tip (

            @SerializedName("img_url")
            val image: String?,

            @SerializedName("title")
            val title: String,

            @SerializedName("body")
            val body: String,

            @SerializedName("buttons")
            val buttons: List<Button>?

        ) {

            data class Button (

                @SerializedName("label")
                val label: String,

                @SerializedName("url")
                val url: String

            )

        }

    }

}
