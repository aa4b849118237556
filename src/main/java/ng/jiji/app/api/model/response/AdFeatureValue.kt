/*
 * Gson model for one feature value, with an optional display kind string.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AdFeatureValue(
    @SerializedName("value")
    val value: String,
    @SerializedName("display_kind")
    val displayKind: String?
)
