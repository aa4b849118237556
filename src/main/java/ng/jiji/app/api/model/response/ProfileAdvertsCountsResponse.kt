/*
 * Gson model mapping string keys to integer counts for each filter, with either map null when its
 * key is missing.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileAdvertsCountsResponse(

    @SerializedName("discount_filter")
    val discountFilter: Map<String, Int>?,

    @SerializedName("promotion_filter")
    val promotionFilter: Map<String, Int>?

)
