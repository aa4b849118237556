/*
 * Gson model whose "result" array lists promotion power options, with the list null when that key
 * is missing. Each Power carries display text, an optional estimated results string and a selected
 * flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesPromotionPowerResponse(

    @SerializedName("result")
    val powers: List<Power>?

) : BaseResponse() {

    data class Power (

        @SerializedName("id")
        val id: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("details")
        val details: String,

        @SerializedName("estimated_results")
        val estimatedResults: String?,

        @SerializedName("button")
        val button: String,

        @SerializedName("selected")
        val selected: Boolean

    )
}
