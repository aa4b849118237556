/*
 * A Gson model for a chat alert with a raw date, text and a type matched against the companion
 * constants.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ChatAlertMessage(
	@JvmField @SerializedName("date_raw") val dateRaw: Long?,
	@SerializedName("text") val text: String?,
	@SerializedName("type") val type: String?,
) {
	companion object {
		const val TYPE_AUTO = "auto"
		const val TYPE_ALERT = "alert"
	}
}
