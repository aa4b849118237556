package ng.jiji.app.pages.base.adapter.fields

internal data class MaxDoubleValueValidator(
        private val max: Double,
        private val errorMessage: FieldError
) : Validator<Double> {

    /**
     * max is an upper bound; a value equal to it passes.
     */
    override fun validate(value: Double?): FieldError? {
        if (value != null) {
            if (value > max) return errorMessage
        }

        return null
    }

}
