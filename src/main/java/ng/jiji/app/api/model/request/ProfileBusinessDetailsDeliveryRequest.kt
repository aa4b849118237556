/*
 * Delivery option for business details, with per-option estimation days and fees as integer lists.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * chargeDelivery defaults to 0 rather than null, unlike the other optional fields.
 */
data class ProfileBusinessDetailsDeliveryRequest(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("region_id") val regionId: Int? = null,
    @SerializedName("estimation_days") val estimationDays: List<Int>? = null,
    @SerializedName("charge_delivery") val chargeDelivery: Int? = 0,
    @SerializedName("fee") val fee: List<Int>? = null
)
