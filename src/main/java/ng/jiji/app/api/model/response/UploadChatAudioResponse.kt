/*
 * Gson model for a chat audio upload reply; the JSON "result" string fills error.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class UploadChatAudioResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("result")
    val error: String?
) : BaseResponse() {
}
