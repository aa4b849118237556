/*
 * Request body for a report, carrying a numeric abuse type and free text.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ReportAdvertRequest(
    @SerializedName("type") val abuseType: Int,
    @SerializedName("text") val text: String)
