/*
 * Rejects a count above max with the given error; null and a count equal to max pass.
 */
package ng.jiji.app.pages.base.adapter.fields

internal data class MaxCountValidator(
        private val max: Int,
        private val errorMessage: FieldError
) : Validator<Int> {

    override fun validate(value: Int?): FieldError? {
        if (value != null) {
            if (value > max) return errorMessage
        }
        return null
    }

}
