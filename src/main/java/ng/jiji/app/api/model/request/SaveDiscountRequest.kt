/*
 * Gson request body applying one discount to a list of advert ids.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class SaveDiscountRequest(
    @SerializedName("advert_ids") val advertIds: List<Long>,
    @SerializedName("discount") val discount: Discount? = null
) {
    /**
     * dateStart is the only mutable field; percent and newPrice both default to null.
     */
    class Discount(
        @SerializedName("date_start") var dateStart: Long?,
        @SerializedName("duration") val duration: Int,
        @SerializedName("percent") val percent: Int? = null,
        @SerializedName("new_price") val newPrice: Long? = null
    )
}
