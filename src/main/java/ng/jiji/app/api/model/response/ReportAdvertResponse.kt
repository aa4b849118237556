/*
 * Holds an advert report reply whose optional error carries a list of text messages.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ReportAdvertResponse(
	@SerializedName("error") val error: Error?
) : BaseResponse() {

	data class Error(
		@SerializedName("text") val text: List<String>
	)

}
