/*
 * A composite validator that runs its validators in list order and returns the first error found.
 */
package ng.jiji.app.pages.base.adapter.fields

data class Validators<T>(
    val validators: MutableList<Validator<T>> = mutableListOf()
): Validator<T> {

    /**
     * The block runs with the new instance as receiver, so required() and similar calls append to
     * it.
     */
    constructor(init: Validators<T>.() -> Unit): this() {
        init()
    }

    override fun validate(value: T?): FieldError? {
        validators.forEach {
            val error = it.validate(value)
            if (error != null) return error
        }

        return null
    }
}
