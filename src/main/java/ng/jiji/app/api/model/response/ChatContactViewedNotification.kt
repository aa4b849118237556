/*
 * A Gson model for a chat notice that a contact was viewed.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ChatContactViewedNotification(
	@JvmField @SerializedName("date_raw") val dateRaw: Long?,
	@SerializedName("text") val text: String?,
)
