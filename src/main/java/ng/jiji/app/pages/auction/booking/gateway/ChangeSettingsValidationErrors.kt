/*
 * Holds the validation error text that Gson reads from the JSON "phone" key.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class ChangeSettingsValidationErrors(
    @SerializedName("phone") val phone: String?
)
