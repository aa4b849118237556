/*
 * Request body that sets hiding of one seller's content; hideContent is nullable, so it has three
 * states.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class HideUserContentRequest(
        @SerializedName("seller_id") val sellerId: Int,
        @SerializedName("hide_content") val hideContent: Boolean?
)
