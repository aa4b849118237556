/*
 * Gson model for one named ad feature; its values, images and nested items may each be null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AdFeature(
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<AdFeatureValue>?,
    @SerializedName("images")
    val images: List<AdFeatureImage>?,
    @SerializedName("items")
    val items: List<AdFeatureItem>?
)
