/*
 * Rejects a Double below min with the given error; null passes and min itself counts as valid.
 */
package ng.jiji.app.pages.base.adapter.fields

data class MinDoubleValueValidator(
    private val min: Double,
    private val errorMessage: FieldError
): Validator<Double> {

    override fun validate(value: Double?): FieldError? {
        return if (value != null && value < min) errorMessage else null
    }
}
