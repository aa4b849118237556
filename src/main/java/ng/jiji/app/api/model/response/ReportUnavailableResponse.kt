/*
 * Holds an unavailability report reply; error defaults to an empty string when the object is built
 * directly in Kotlin.
 */
package ng.jiji.app.api.model.response

class ReportUnavailableResponse(
    val error: String? = ""
) : BaseResponse()
