/*
 * Gson target for the attach-file reply. Every field is nullable, so a key missing from the reply
 * leaves null instead of failing the parse.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model.api

import com.google.gson.annotations.SerializedName

data class FeedbackAppealAttachFileResponse(
    @SerializedName("image")
    val image: String?,

    @SerializedName("file_id")
    val fileId: String?,

    @SerializedName("error")
    val error: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: String?
)
