/*
 * Holds a seller report reply; its errors, when present, give a text and a type.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ReportSellerResponse(
	@SerializedName("errors") val errors: Errors?
) : BaseResponse() {

	data class Errors(
		@SerializedName("text") val text: String?,
		@SerializedName("type") val type: String?
	)

}
