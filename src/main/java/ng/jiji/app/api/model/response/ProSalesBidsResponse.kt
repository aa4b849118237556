/*
 * Gson maps the bid settings JSON onto these classes, with each property bound to its snake_case
 * key by @SerializedName and BaseResponse as the common parent. The top level holds a text header,
 * the preset bid options, an optional custom-entry block, the current bid and the save button
 * title.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesBidsResponse(
    @SerializedName("header")
    val header: Header,
    @SerializedName("bid_options")
    val bidOptions: List<BidOption>,
    @SerializedName("custom_option")
    val customOption: CustomOption?,
    @SerializedName("current_value")
    val currentValue: Double?,
    @SerializedName("save_button")
    val saveButton: SaveButton
): BaseResponse() {

    data class Header(
        @SerializedName("title")
        val title: String,
        @SerializedName("body")
        val body: String
    )

    data class BidOption(
        @SerializedName("title")
        val title: String,
        @SerializedName("value")
        val value: Double,
        @SerializedName("coverage")
        val coverage: String,
        @SerializedName("selected")
        val selected: Boolean
    )

    data class CustomOption(
        @SerializedName("title")
        val title: String,
        @SerializedName("note")
        val note: String,
        @SerializedName("tip")
        val tip: String,
        @SerializedName("step")
        val step: Double = 0.5,
        @SerializedName("validation")
        val validation: List<ProfileBusinessDetailsDeliveryResponse.Field.Validation>
    )

    data class SaveButton(
        @SerializedName("title")
        val title: String
    )
}
