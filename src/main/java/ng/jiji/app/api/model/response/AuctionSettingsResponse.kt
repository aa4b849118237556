/*
 * Holds the Gson-mapped auction settings: bid step rules, suggested value rules, an optional bid
 * percent and an optional sell scale of colored messages with min and max bounds.
 * AuctionSteps.getRecommendedStep is the only logic here; it scans the step rules in list order
 * and takes the first that fits, so the order of the rules decides which step wins.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AuctionSettingsResponse(
    @SerializedName("bidding") val auctionBiddingSettings: AuctionBiddingSettings,
    @SerializedName(value = "status") val status: String
) {
    data class AuctionBiddingSettings(
        @SerializedName("steps") val auctionSteps: AuctionSteps,
        @SerializedName("values") val auctionSuggests: AuctionSuggests,
        @SerializedName("bid_percent") val bidPercent: Float?,
        @SerializedName("sell_scale") val sellScale: SellScale?
    ){
        data class AuctionSuggests(
            @SerializedName("dest") val dest: String,
            @SerializedName("rules") val rules: List<AuctionSuggestRule>,
            @SerializedName("type") val type: String
        ) {
            data class AuctionSuggestRule(
                @SerializedName("max") val max: Double,
                @SerializedName("vals") val valuesRange: List<Double>
            )
        }
        data class AuctionSteps(
            @SerializedName("rules") val rules: List<AuctionStepRule>,
            @SerializedName("min_step") val minStep: Long?,
            @SerializedName("type") val type: String
        ) {
            // Step of the first rule whose max is absent or not below the value; null if none matches
            fun getRecommendedStep(value: Long): Long? {
                for (rule in rules) {
                    val max: Long? = rule.max
                    // A value equal to max still matches; e.g. rules [max 100 step 5, no max step
                    // 10] give 5 for 100 and 10 for 101.
                    if (max != null && value > max) {
                        continue
                    }
                    return rule.step
                }
                // Reached for an empty rule list or when every rule has a max below the value.
                return null
            }
            data class AuctionStepRule(
                @SerializedName("max") val max: Long?,
                @SerializedName("step") val step: Long
            )
        }
        data class SellScale(
            @SerializedName("no_bid") val noBid: Bid,
            @SerializedName("outbid") val outbid: Bid,
            @SerializedName("rules") val rules: List<Rule>
        ) {
            data class Bid(
                @SerializedName(value = "msg") val msg: String
            )
            data class Rule(
                @SerializedName("color") val color: String,
                @SerializedName("max") val max: Double?,
                @SerializedName("min") val min: Double,
                @SerializedName("msg") val msg: String
            )
        }
    }
}
