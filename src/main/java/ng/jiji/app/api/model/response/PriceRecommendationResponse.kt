/*
 * Gson model for a price recommendation; every field is nullable, and recommendationType is
 * expected to hold one of the companion's below, within or above strings.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class PriceRecommendationResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("price_recommendation")
    val priceRecommendation: String?,
    @SerializedName("recommendation_type")
    val recommendationType: String?
) {
    companion object {
        const val RECOMMENDATION_TYPE_BELOW = "below"
        const val RECOMMENDATION_TYPE_WITHIN = "within"
        const val RECOMMENDATION_TYPE_ABOVE = "above"
    }
}
