/*
 * Rejects a Long below min with the given error; null passes and min itself is accepted.
 */
package ng.jiji.app.pages.base.adapter.fields

data class MinValueValidator(
    private val min: Long,
    private val errorMessage: FieldError
): Validator<Long> {

    override fun validate(value: Long?): FieldError? {
        return if (value != null && value < min) errorMessage else null
    }
}
