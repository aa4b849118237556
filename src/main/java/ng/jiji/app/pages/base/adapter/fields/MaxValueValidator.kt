package ng.jiji.app.pages.base.adapter.fields

internal data class MaxValueValidator(
		private val max: Long,
		private val errorMessage: FieldError
) : Validator<Long> {

	/**
	 * max is the inclusive upper limit; null passes.
	 */
	override fun validate(value: Long?): FieldError? {
		if (value != null) {
			if (value > max) return errorMessage
		}

		return null
	}

}
