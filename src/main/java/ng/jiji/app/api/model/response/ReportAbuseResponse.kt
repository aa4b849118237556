/*
 * Holds an abuse report reply parsed by Gson: a status, a message and an optional error with a
 * text and a type.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ReportAbuseResponse(
	@SerializedName("status") val status: String?,
	@SerializedName("message") val message: String?,
	@SerializedName("errors") val errors: Errors?
) {

	data class Errors(
		@SerializedName("text") val text: String?,
		@SerializedName("type") val type: String?
	)

}
