/*
 * Holds one inspection booking as Gson maps it from JSON, pairing region, center and condition ids
 * with their titles or objects.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

/**
 * Every field but canEdit defaults to null, so callers must pass canEdit explicitly, though it may
 * be null; all fields are vars and can be set after construction.
 */
data class InspectionBooking(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("region_id")
    var regionId: Int? = null,
    @SerializedName("region_title")
    var regionTitle: String? = null,
    @SerializedName("center_id")
    var centerId: Int? = null,
    @SerializedName("center")
    var center: InspectionCenter? = null,
    @SerializedName("condition_id")
    var conditionId: String? = null,
    @SerializedName("condition")
    var condition: VehicleCondition? = null,
    @SerializedName("date_time")
    var dateTime: InspectionReservationDateTime? = null,
    @SerializedName("can_edit")
    var canEdit: Boolean?
)
