/*
 * Request body holding delivery ids, serialized by Gson as delivery_ids.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ApplyDeliveriesRequest (
    @SerializedName("delivery_ids") val deliveryIds: List<Int>
)
