/*
 * Checks that non-empty text has at least min characters, returning the given error or, if none
 * was given, a length message carrying min.
 */
package ng.jiji.app.pages.base.adapter.fields

import ng.jiji.app.R

data class MinTextValidator(
    private val min: Int,
    private val errorMessage: FieldError? = null
): Validator<String> {

    override fun validate(value: String?): FieldError? {
        return when {
            // Null and empty text pass, so emptiness is left to a separate check; with min 3, "ab"
            // fails and "abc" passes.
            value.isNullOrEmpty() || value.length >= min -> null
            else -> errorMessage
                ?: FieldError.MessageRes(R.string.field_min_length_error, listOf(min))
        }
    }
}
