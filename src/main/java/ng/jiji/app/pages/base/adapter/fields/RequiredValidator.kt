/*
 * Flags a missing value: null always fails, a String fails when blank, and any other non-null
 * value passes.
 */
package ng.jiji.app.pages.base.adapter.fields

data class RequiredValidator<T>(
    private val errorMessage: FieldError? = null
) : Validator<T> {

    override fun validate(value: T?): FieldError? {
        val valid = when {
            value == null -> false
            value is String -> value.isNotBlank()
            else -> true
        }

        // Falls back to FieldError.Required when no custom error was supplied.
        return if (valid) null else errorMessage ?: FieldError.Required
    }
}
