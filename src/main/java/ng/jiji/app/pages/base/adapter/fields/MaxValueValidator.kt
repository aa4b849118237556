package ng.jiji.app.pages.base.adapter.fields

internal data class MaxValueValidator(
		private val min: Long,
		private val errorMessage: FieldError
) : Validator<Long> {

	/**
	 * min is the inclusive upper limit; null passes.
	 */
	override fun validate(value: Long?): FieldError? {
		if (value != null) {
			if (value > min) return errorMessage
		}

		return null
	}

}
