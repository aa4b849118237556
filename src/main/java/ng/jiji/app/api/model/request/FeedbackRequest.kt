package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * The user's own words about the app.
 */
class FeedbackRequest(
    @SerializedName("text") val text: String
)
