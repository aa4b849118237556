/*
 * Notice banner request whose optional string map can be set after construction, because data is a
 * var.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class NoticeBannerRequest(
    @SerializedName("banner_id") val bannerId: Int,
    @SerializedName("type") val type: String,
    @SerializedName("page") val page: String,
    @SerializedName("data") var data: Map<String, String>? = null
)
