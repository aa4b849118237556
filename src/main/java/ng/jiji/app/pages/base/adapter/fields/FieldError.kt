/*
 * Describes why a form field failed validation: missing value, per-bound errors for a from/to
 * range, per-entry error maps for grouped fields, literal text, or a string resource with optional
 * format arguments.
 */
package ng.jiji.app.pages.base.adapter.fields

import androidx.annotation.StringRes

sealed class FieldError {

    data object Required : FieldError()

    data class RangeErrors(
        val fromError: FieldError?,
        val toError: FieldError?,
    ) : FieldError()

    data class GroupErrors(
        val errors: List<Map<String, FieldError>>,
    ) : FieldError()

    data class Message(
        val text: String,
    ) : FieldError()

    data class MessageRes(
        @param:StringRes val textRes: Int,
        val args: List<Any>? = null,
    ) : FieldError()
}
