/*
 * Result of sending a document form, with an optional error text.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SendDocFormResponse(
    @SerializedName("error") val error: String?
) : BaseResponse()
