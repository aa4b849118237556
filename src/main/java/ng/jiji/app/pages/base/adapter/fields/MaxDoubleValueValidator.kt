package ng.jiji.app.pages.base.adapter.fields

internal data class MaxDoubleValueValidator(
        private val min: Double,
        private val errorMessage: FieldError
) : Validator<Double> {

    /**
     * Despite the field name, min acts as an upper bound; a value equal to it passes.
     */
    override fun validate(value: Double?): FieldError? {
        if (value != null) {
            if (value > min) return errorMessage
        }

        return null
    }

}
