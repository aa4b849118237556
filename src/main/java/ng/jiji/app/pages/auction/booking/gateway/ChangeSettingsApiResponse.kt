/*
 * Gson model of a settings-change reply: a status plus field validation errors.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class ChangeSettingsApiResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("result") val result: ChangeSettingsValidationErrors?
)
