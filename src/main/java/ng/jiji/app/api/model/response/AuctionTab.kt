/*
 * Gson-mapped auction tab with a display name, a value, a result count and an optional empty-state
 * flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AuctionTab(
    @SerializedName("found") val found: Int,
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("show_empty") val showEmpty: Boolean?,
)
