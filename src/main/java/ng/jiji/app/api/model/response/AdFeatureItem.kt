/*
 * Gson model for a named sub-item of a feature, with optional values.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AdFeatureItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<AdFeatureValue>?
)
