/*
 * Rejects text longer than max characters. It returns the supplied error, or a default resource
 * message with max as its argument; null and empty text pass.
 */
package ng.jiji.app.pages.base.adapter.fields

import ng.jiji.app.R

internal data class MaxTextValidator(
        private val max: Int,
        private val errorMessage: FieldError? = null
) : Validator<String> {

    override fun validate(value: String?): FieldError? {
        if (value?.isNotEmpty() == true && value.length > max) {
            return errorMessage ?: FieldError.MessageRes(R.string.field_max_length_error, listOf(max))
        }

        return null
    }

}
