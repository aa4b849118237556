/*
 * Every operation returns a nullable result, so callers must handle a field with no item, a value
 * with no error, and validation data with no validator. forceEditable and skipRequired default to
 * false.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.api.model.Field
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.Validator
import ng.jiji.app.ui.base.adapter.Item

/**
 * Builds the form items of the post ad screen from the form fields and validates their values.
 */
interface IFieldsManager {

    fun createFieldItem(
        field: Field,
        values: FormValues,
        errors: Map<String, FieldError>,
        forceEditable: Boolean = false,
        skipRequired: Boolean = false,
    ): Item?

    fun validateField(field: Field, values: FormValues): FieldError?

    fun createCountValidator(data: Field.Validation): Validator<Int>?

    fun createNumberValidator(data: Field.Validation): Validator<Long>?

    fun createFloatValidator(data: Field.Validation): Validator<Double>?

    fun createStringValidator(data: Field.Validation): Validator<String>?
}
