/*
 * Request body that lists image ids under sorted_images, serialized in list order.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class ReorderImagesRequest(
    @SerializedName("sorted_images") val orderedImageIds: List<Long>)
