/*
 * Holds the parsed reply to a loan calculation request. Gson fills in the loan's down payment and
 * monthly payment, each as a title and a string value, next to an untyped result.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class CalculateLoanValuesResponse(
	@SerializedName("request_id") val requestId: Int? = null,
	@SerializedName("loan") val loan: Loan?,
	@SerializedName("result") val result: Any?,
) : BaseResponse() {

	// on a non-ok status the result carries the error map
	val errors: Map<String, Any>
		get() = if (status != "ok") {
			// When the result is not a map, the safe cast gives null, so errors becomes an empty
			// map.
			@Suppress("UNCHECKED_CAST")
			(result as? Map<String, Any>) ?: emptyMap()
		} else {
			emptyMap()
		}

	data class Loan(
		@SerializedName("downpayment") val downPayment: LoanValue,
		@SerializedName("monthly_payment") val monthlyPayment: LoanValue,
	)

	data class LoanValue(
		@SerializedName("title") val title: String,
		@SerializedName("value") val value: String,
	)
}
