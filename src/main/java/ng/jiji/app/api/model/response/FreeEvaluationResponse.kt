/*
 * Gson model of a free evaluation result: an optional list of estimates, one per condition, each
 * with a price text and a numeric range, plus an optional purchase link.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FreeEvaluationResponse(
    @SerializedName("results")
    val evaluations: List<Evaluation>?,
    @SerializedName("buy_url")
    val buyUrl: String?
) : BaseResponse() {

    class Evaluation(
        @SerializedName("condition")
        val condition: String,
        @SerializedName("price")
        val price: Price
    ) {
        class Price(
            @SerializedName("value")
            val value: String,
            @SerializedName("price_range")
            val priceRange: List<Int>
        )
    }
}
