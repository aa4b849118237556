/*
 * Rejects an Int below min with the given error, while null and any value at or above min pass.
 */
package ng.jiji.app.pages.base.adapter.fields

data class MinCountValidator(
    private val min: Int,
    private val errorMessage: FieldError
): Validator<Int> {

    override fun validate(value: Int?): FieldError? {
        return if (value != null && value < min) errorMessage else null
    }
}
