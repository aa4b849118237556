/*
 * Defines the shared contract for field checks: validate returns a FieldError when the value
 * fails, or null when it passes.
 */
package ng.jiji.app.pages.base.adapter.fields

interface Validator<T> {
    fun validate(value: T?): FieldError?
}
