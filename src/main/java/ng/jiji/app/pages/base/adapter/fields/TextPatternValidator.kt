/*
 * Rejects non-empty text that the regex does not fully match, using a default pattern message
 * unless another error is given.
 */
package ng.jiji.app.pages.base.adapter.fields

import ng.jiji.app.R

data class TextPatternValidator(
    private val regex: Regex,
    private val errorMessage: FieldError = FieldError.MessageRes(R.string.value_doesnt_match_pattern)
): Validator<String> {

    override fun validate(value: String?): FieldError? {
        return when {
            // Regex.matches requires the whole string to match, not just a substring; null and
            // empty text skip the check.
            value.isNullOrEmpty() || regex.matches(value) -> null
            else -> errorMessage
        }
    }
}
