/*
 * Builds form fields for filter screens by mapping each attribute's inputType to a field kind, and
 * defers to the base factory for any other type. Every non-null field built here, including those
 * from the fallback, gets this factory's change and clear listeners. The listeners must therefore
 * be assigned before createFormField is called. For FilterParams attributes, default values come
 * from the filter's own value instead of the base factory.
 */
package ng.jiji.app.fields

import ng.jiji.app.fields.fields.BaseFormField
import ng.jiji.app.fields.fields.NumbersRangeField
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFilterRange
import ng.jiji.bl_entities.filters.FilterParams

open class DefaultFilterFieldsFactory : DefaultFormFieldFactory() {

    /**
     * Both listeners are read only at creation time, so reassigning them later does not reach
     * fields that were already built.
     */
    var fieldChangedListener: BaseFormField.IFieldChangedListener? = null
    var fieldClearedListener: BaseFormField.IFieldClearedListener? = null

    override fun createFormField(attribute: IFieldParams): BaseFormField<*>? {
        val field: BaseFormField<*>? = when (attribute.inputType) {
            "slider", "price_range" -> {
                // Range bounds exist only on FilterParams, so any other attribute type gets a
                // range field with null min and max.
                var min: IFilterRange? = null
                var max: IFilterRange? = null
                if (attribute is FilterParams) {
                    min = attribute.min
                    max = attribute.max
                }
                NumbersRangeField(attribute, min, max, pickerDelegate)
            }

            "select" -> createDynamicSelectField(
                attribute,
                attribute.valueList,
                attributeValuesProvider,
                pickerDelegate,
                parentAttrValueChangedListener
            )

            "multiselect" -> createDynamicMultiSelectField(
                attribute,
                attribute.valueList,
                attributeValuesProvider,
                pickerDelegate
            )

            "radio" -> createRadioGroupField(
                attribute,
                attribute.valueList,
                attributeValuesProvider,
                parentAttrValueChangedListener
            )

            "rental_type" -> createRentalType(attribute, pickerDelegate, categoryProvider)

            else -> super.createFormField(attribute)
        }
        // A null result, such as an unknown type rejected by the base factory, is returned without
        // any listeners attached.
        field?.let {
            it.setValueChangedListener(fieldChangedListener)
            it.setValueClearedListener(fieldClearedListener)
        }
        return field
    }

    override fun getDefaultValue(attribute: IFieldParams): String? {
        // A FilterParams attribute always uses its own value and never falls through to the base
        // default.
        if (attribute is FilterParams) return attribute.value.toString()
        return super.getDefaultValue(attribute)
    }
}
