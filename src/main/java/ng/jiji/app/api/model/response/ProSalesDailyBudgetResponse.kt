/*
 * Gson maps the daily budget settings JSON onto these classes, with every property bound to its
 * snake_case key. A header with a note, the preset amounts, an optional custom-entry block, the
 * text for expanding the options and the save button title sit beside the current budget.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesDailyBudgetResponse(
    @SerializedName("header")
    val header: Header,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("current_value")
    val currentValue: Long,
    @SerializedName("custom_option")
    val customOption: CustomOption?,
    @SerializedName("expand_options_text")
    val expandOptionsText: String,
    @SerializedName("save_button")
    val saveButton: SaveButton
): BaseResponse() {

    data class Header(
        @SerializedName("note")
        val note: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("body")
        val body: String
    )

    /**
     * One preset budget amount. recommendedText is nullable, so only some options carry it.
     */
    data class Option(
        @SerializedName("value")
        val value: Long,
        @SerializedName("recommended_text")
        val recommendedText: String?,
        @SerializedName("title")
        val title: String,
        @SerializedName("selected")
        val selected: Boolean
    )

    /**
     * Unlike the bid custom option, this has a button name and a label but no step field.
     */
    data class CustomOption(
        @SerializedName("button_name")
        val buttonName: String,
        @SerializedName("note")
        val note: String,
        @SerializedName("tip")
        val tip: String,
        @SerializedName("label")
        val label: String,
        @SerializedName("validation")
        val validation: List<ProfileBusinessDetailsDeliveryResponse.Field.Validation>
    )

    data class SaveButton(
        @SerializedName("title")
        val title: String
    )
}
