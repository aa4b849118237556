/*
 * Common base for API replies, holding a status and a message; a reply counts as a success only
 * when its status equals "ok".
 */
package ng.jiji.app.api.model.response

open class BaseResponse {

	var message: String? = null
		private set

	val status: String? = ""

	/**
	 * A null or empty status fails this check, as does any text other than "ok".
	 */
	val isSuccess: Boolean
		get() = status == STATUS_OK

	companion object {

		const val STATUS_OK = "ok"
		const val STATUS_ERROR = "error"
	}
}
