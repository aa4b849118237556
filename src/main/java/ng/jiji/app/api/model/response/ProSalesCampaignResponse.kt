/*
 * Gson maps the JSON result of a campaign request onto this class. The type string is meant to be
 * compared against the companion constants, and failure holds optional title, body and icon text.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesCampaignResponse(
    @SerializedName("failure")
    val failure: Failure?,
    @SerializedName("type")
    val type: String?
) : BaseResponse() {
    /**
     * Known values of type. The field is a plain nullable String, so other values can still
     * arrive.
     */
    companion object {
        const val TYPE_ACTIVATED_FEEDBACK_REQUIRED = "activated_feedback_required"
        const val TYPE_NOT_ENOUGH_FUNDS = "not_enough_funds"
        const val TYPE_NO_ACTIVE_ADVERTS = "no_active_adverts"
    }

    /**
     * All fields are mutable and nullable, so any of them may be missing.
     */
    data class Failure(
        @SerializedName("title")
        var title: String?,
        @SerializedName("body")
        var body: String?,
        @SerializedName("icon_url")
        var iconUrl: String?
    )
}
