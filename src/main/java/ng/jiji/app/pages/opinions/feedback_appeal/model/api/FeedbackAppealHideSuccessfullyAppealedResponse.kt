/*
 * Gson target for the hide-appealed reply: a status string and an optional string-to-string result
 * map.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model.api

import com.google.gson.annotations.SerializedName

data class FeedbackAppealHideSuccessfullyAppealedResponse(
    @SerializedName("status")
    val status: String?,

    @SerializedName("result")
    val result: Map<String, String>?
)
