/*
 * Builds form list items from server-described Field definitions and the current FormValues,
 * checks entered values against each field's validation rules, and turns user actions from the
 * form list into stored values or picker events. createFieldItem and validateField both branch on
 * inputType, and also on dataType for plain inputs, and build Validators from the field's
 * validations list through the four create*Validator methods. onAction receives UI actions, writes
 * values through setValue, which also drops any stored error for that field, and then reports the
 * change through onFieldValueChanged. Clicks that need a picker are forwarded as events through
 * onEvent. The fields, formValues and errors properties are shared mutable state that the handlers
 * read and replace, and setRawValue fills formValues from untyped values according to each field's
 * type.
 */
package ng.jiji.app.ui.post_ad

import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.MaxCountValidator
import ng.jiji.app.pages.base.adapter.fields.MaxDoubleValueValidator
import ng.jiji.app.pages.base.adapter.fields.MaxTextValidator
import ng.jiji.app.pages.base.adapter.fields.MaxValueValidator
import ng.jiji.app.pages.base.adapter.fields.MinCountValidator
import ng.jiji.app.pages.base.adapter.fields.MinDoubleValueValidator
import ng.jiji.app.pages.base.adapter.fields.MinTextValidator
import ng.jiji.app.pages.base.adapter.fields.MinValueValidator
import ng.jiji.app.pages.base.adapter.fields.RequiredValidator
import ng.jiji.app.pages.base.adapter.fields.SelectStrValue
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.TextPatternValidator
import ng.jiji.app.pages.base.adapter.fields.Validator
import ng.jiji.app.pages.base.adapter.fields.Validators
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.base.adapter.fields.maxText
import ng.jiji.app.pages.base.adapter.fields.pattern
import ng.jiji.app.pages.pickers.select.MultiSelectPickerContract
import ng.jiji.app.pages.pickers.select.SingleSelectPickerContract
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectViewModel
import ng.jiji.regions.providers.IRegionsProvider
import ng.jiji.utils.Const

/**
 * regionsProvider turns stored region ids into region objects for region items. configProvider
 * supplies the currency symbol used when a bulk price field's child declares none.
 */
class FieldsManager @Inject constructor(
    val regionsProvider: IRegionsProvider,
    val configProvider: ConfigProvider
) : IFieldsManager, OnActionListener {

    /**
     * Field definitions searched by name in the select handlers, in SingleValueStrSelected and in
     * findField. While this list is empty, those lookups find nothing and the matching actions do
     * nothing.
     */
    var fields = listOf<Field>()
    /**
     * Current form values, written by setValue and read back by the region click handler
     * (category_id) and the date range handlers so that one end of a range is kept when the other
     * changes.
     */
    var formValues = FormValues()
    /**
     * Errors keyed by field name. setValue never edits this map in place; it assigns a new copy
     * that lacks the changed field's entry.
     */
    var errors: Map<String, FieldError> = mapOf()

    /**
     * Receives the changed field's name and whether an error was removed for it. The region,
     * category, single select, multi select and date range change handlers pass true whatever
     * setValue returned.
     */
    var onFieldValueChanged: (fieldName: String, resetErrors: Boolean) -> Unit = { _, _ -> }
    /**
     * Receives picker and navigation requests. The default lambda ignores them, so events are lost
     * until the owner assigns a handler.
     */
    var onEvent: ((BaseViewModel.Event) -> Unit) = {}

    /**
     * Maps one Field to a list item, filling it with the stored value and error. An unknown
     * inputType gives null, but an unknown dataType under input or input_extend throws.
     * forceEditable enables items whose field is readOnly, and skipRequired clears the required
     * flag whatever the field declares.
     */
    override fun createFieldItem(
        field: Field,
        values: FormValues,
        errors: Map<String, FieldError>,
        forceEditable: Boolean,
        skipRequired: Boolean,
    ): Item? {
        // required stays false when skipRequired is set, even for fields that declare themselves
        // required.
        val required = !skipRequired && field.required()

        // Only input and input_extend look at dataType; every other case depends on inputType
        // alone.
        when (field.inputType) {
            "title" -> {
                // Length bounds come from the first MinLength and MaxLength validations, parsed
                // with toIntOrNull, so text such as "10.0" gives null here. For example, MinLength
                // "5" with MaxLength "70" gives 5 to 70, MaxLength alone gives 0 to 70, and
                // MinLength alone gives no length pair at all.
                val minLength =
                    field.validations?.firstOrNull { it.type == "MinLength" }?.value?.toIntOrNull()
                val maxLength =
                    field.validations?.firstOrNull { it.type == "MaxLength" }?.value?.toIntOrNull()
                // The title item takes its label from a fixed string resource rather than
                // field.label. The helper text is the placeholder only when it differs from the
                // label; a null placeholder gives no helper text.
                return FieldItem.InputStringItem(
                    name = field.name,
                    label = Text(R.string.title),
                    required = required,
                    helperText = field.placeholder
                        .takeIf { field.label != it }
                        ?.let { Text(it) },
                    text = values.getString(field.name),
                    length = maxLength?.let { (minLength ?: 0) to it },
                    validator = Validators {
                        // Each validation goes through createStringValidator in list order, and
                        // types that function does not handle are dropped by mapNotNull. A field
                        // with null validations gets an empty Validators.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createStringValidator(it) })
                        }
                    },
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "input", "input_extend" -> when (field.dataType) {
                "int", "integer" -> return FieldItem.InputNumberItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    unit = field.unit?.let { Text(it) },
                    helperText = field.placeholder
                        .takeIf { field.label != it }
                        ?.let { Text(it) },
                    number = values.getNumber(field.name)?.toLong(),
                    error = errors[field.name],
                    validator = Validators {
                        // Integer bounds come from createNumberValidator, which rounds MinValue
                        // and MaxValue to Long. The stored number shown in the item is truncated
                        // by toLong, so 12.9 shows as 12.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createNumberValidator(it) })
                        }
                    },
                    enabled = forceEditable || field.readOnly != true
                )
                "real", "double", "float" -> return FieldItem.InputFloatItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    unit = field.unit?.let { Text(it) },
                    helperText = field.placeholder
                        .takeIf { field.label != it }
                        ?.let { Text(it) },
                    number = values.getNumber(field.name)?.toDouble(),
                    error = errors[field.name],
                    validator = Validators {
                        // Float bounds come from createFloatValidator and keep their fractional
                        // part, so "0.5" stays 0.5.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createFloatValidator(it) })
                        }
                    },
                    enabled = forceEditable || field.readOnly != true
                )
                "bool", "boolean" -> {
                    // Only a stored Value.Bool counts. A missing value or a value of another type
                    // shows the box unchecked.
                    val bool = values.get(field.name) as? Value.Bool

                    // Boolean inputs become checkbox items with no required flag and no validator,
                    // so DataRequired is enforced only through validateField.
                    return FieldItem.CheckBoxItem(
                        name = field.name,
                        label = Text(field.label),
                        checked = bool?.value ?: false,
                        error = errors[field.name],
                        enabled = forceEditable || field.readOnly != true
                    )
                }
                "input_edit_str", "str", "str_email" -> {
                    // Same length parsing as the title case, from the first MinLength and
                    // MaxLength validations.
                    val minLength =
                        field.validations?.firstOrNull { it.type == "MinLength" }
                            ?.value?.toIntOrNull()
                    val maxLength =
                        field.validations?.firstOrNull { it.type == "MaxLength" }
                            ?.value?.toIntOrNull()

                    // capSentences is true only when validations exist and none of them is a
                    // Pattern; null validations give false. optionUnitValue is null when the field
                    // has no optionUnit. Otherwise it is the value of the unit whose id equals the
                    // Int stored under option.slug, or "" when nothing matches or nothing is
                    // stored.
                    return FieldItem.InputStringItem(
                        name = field.name,
                        label = Text(field.label),
                        required = required,
                        helperText = field.placeholder
                            .takeIf { field.label != it }
                            ?.let { Text(it) },
                        text = values.getString(field.name),
                        capSentences = field.validations?.none { it.type == "Pattern" } ?: false,
                        optionUnitValue = field.optionUnit?.let { option ->
                            option.units
                                .firstOrNull { u ->
                                    values.getInt(option.slug)?.let { u.id == it } ?: false
                                }
                                ?.value ?: ""
                        },
                        length = maxLength?.let { (minLength ?: 0) to it },
                        validator = Validators {
                            // String rules are built the same way as for titles.
                            field.validations?.also { validations ->
                                validators.addAll(validations.mapNotNull { createStringValidator(it) })
                            }
                        },
                        error = errors[field.name],
                        enabled = forceEditable || field.readOnly != true
                    )
                }
                else -> throw RuntimeException("Unknown data_type: ${field.dataType}")
            }
            "multi_select" -> {
                // MinOptions is parsed as a double and rounded, so "2.6" gives 3. When it is
                // absent or unparsable, minCount falls back to 1 if any DataRequired validation
                // exists, and is otherwise null. Null validations give null.
                val minCount = field.validations
                    ?.firstOrNull { it.type == "MinOptions" }?.value?.toDoubleOrNull()?.roundToInt()
                    ?: field.validations
                        ?.any { it.type == "DataRequired" }
                        ?.takeIf { it }?.let { 1 }
                // MaxOptions is parsed and rounded in the same way. With no such rule the item has
                // no upper limit.
                val maxCount = field.validations
                    ?.firstOrNull { it.type == "MaxOptions" }?.value?.toDoubleOrNull()?.roundToInt()

                // The chosen values come from a stored MultiSel. Anything else, including a
                // missing value, shows as an empty selection.
                return FieldItem.MultiSelectItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    chosenValues = (values.get(field.name) as? Value.MultiSel)?.values?.toSet()
                        ?: emptySet(),
                    allValues = field.getAllValues(),
                    minOptions = minCount,
                    maxOptions = maxCount,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "price" -> {
                // The price is read with getNumber and truncated to Long, and it gets the same
                // number validators as integer inputs.
                return FieldItem.InputPriceItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    price = (values.getNumber(field.name))?.toLong(),
                    validator = Validators {
                        // MinValue and MaxValue bounds are rounded to Long by
                        // createNumberValidator, so "99.5" becomes 100.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createNumberValidator(it) })
                        }
                    },
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "single_select", "single_select_extend" -> {
                // The field's isValuesWithStringIds check chooses between the string-id select and
                // the integer-id select. Each reads only its own stored value type (StringSel or
                // Sel).
                return if (field.isValuesWithStringIds()) {
                    // A value stored as Value.Sel for a string-id field fails the cast and shows
                    // as no selection.
                    FieldItem.SelectStrItem(
                        name = field.name,
                        label = Text(field.label),
                        required = required,
                        value = (values.get(field.name) as? Value.StringSel)?.value,
                        values = field.getAllStrValues(),
                        error = errors[field.name],
                        enabled = forceEditable || field.readOnly != true
                    )
                } else {
                    // Integer-id select, backed by getAllValues and a stored Value.Sel.
                    FieldItem.SelectItem(
                        name = field.name,
                        label = Text(field.label),
                        required = required,
                        value = (values.get(field.name) as? Value.Sel)?.value,
                        values = field.getAllValues(),
                        error = errors[field.name],
                        enabled = forceEditable || field.readOnly != true
                    )
                }
            }
            "price_period" -> {
                // A price period reads its choice as a Value.Sel and passes no required flag.
                return AdFormItem.PricePeriod(
                    name = field.name,
                    label = Text(field.label),
                    values = field.getAllValues(),
                    period = (values.get(field.name) as? Value.Sel)?.value,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "region" -> {
                // The region id is read as an Int from the field's own name and resolved through
                // regionsProvider. No stored id gives a null region. RegionChanged, however,
                // always stores under the key "region_id".
                val regionId = values.getInt(field.name)
                return FieldItem.RegionItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    region = regionId?.let { regionsProvider.getRegion(it) },
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "delivery" -> {
                // The first MaxOptions validation supplies both the rounded option limit and the
                // message shown when the limit is exceeded. Without it, both are null.
                val maxValue =
                    field.validations?.firstOrNull { it.type == "MaxOptions" }
                // The placeholder falls back to the label when the field has none.
                return AdFormItem.DeliveryOptions(
                    name = field.name,
                    label = Text(field.label),
                    placeholder = Text(field.placeholder ?: field.label),
                    required = required,
                    options = (values.get(field.name) as? Value.DeliveryOptions)?.value
                        ?: emptyList(),
                    maxOptions = maxValue?.value?.toDoubleOrNull()?.roundToInt(),
                    maxOptionsExceededError = maxValue?.errorMessage,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "bulk_price" -> {
                // Maps each quantity option id to its display text, taken from the child field
                // named "quantity". With no such child, the map is empty and every quantity label
                // below becomes "".
                val bulkPrices =
                    (field.getChildFields()?.firstOrNull { it.name == "quantity" }
                        ?.possibleValues
                        ?: emptyList())
                        .associate { it.id to it.value }

                // The currency comes from the child field named "price". When that child or its
                // currency is missing, the configured currency symbol is used, and the !! below
                // throws if that is null too.
                val currency = field.getChildFields()?.firstOrNull {
                    it.name == "price"
                }?.currency

                // Stored bulk prices map a quantity option id to a price.
                val bulk = values.get(field.name) as? Value.BulkPrices

                // Sorting by key makes the three price slots follow ascending quantity id, not
                // insertion order. For example, {5: 900, 2: 1000} fills slot 1 with id 2 and price
                // 1000, slot 2 with id 5 and price 900, and leaves slot 3 empty. Entries beyond
                // the third are not shown.
                val prices = (bulk?.bulkPrices ?: emptyMap())
                    .toSortedMap(compareBy<Int> { it })
                // Each slot's label is the quantity text for its key with "From" replaced by the ≥
                // sign, so "From 10" becomes "≥ 10". A missing key or an unknown id gives ""
                // through orEmpty.
                val k1 = prices.keys.elementAtOrNull(0)
                val v1 = prices.values.elementAtOrNull(0)
                val l1 = bulkPrices[k1].orEmpty().replace("From", "\u2265")

                val k2 = prices.keys.elementAtOrNull(1)
                val v2 = prices.values.elementAtOrNull(1)
                val l2 = bulkPrices[k2].orEmpty().replace("From", "\u2265")

                val k3 = prices.keys.elementAtOrNull(2)
                val v3 = prices.values.elementAtOrNull(2)
                val l3 = bulkPrices[k3].orEmpty().replace("From", "\u2265")

                // All three slots are always passed, and empty slots carry null prices and ""
                // labels.
                return AdFormItem.BulkPrice(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    price1 = v1,
                    quantityTitle1 = l1,
                    price2 = v2,
                    quantity2 = l2,
                    price3 = v3,
                    quantity3 = l3,
                    currencySymbol = (currency
                        ?: configProvider.prefs.currencySymbol)!!,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "date_range" -> {
                // minName and maxName default to the field name plus "__min" and "__max", so a
                // field named "work" gives "work__min" and "work__max" when the field has no
                // fromFieldName or toFieldName. untilNow is true only when a stored range has
                // tillNow set.
                val value = values.get(field.name) as? Value.DateRange
                return FieldItem.DateRangeItem(
                    name = field.name,
                    minName = field.fromFieldName ?: field.name + "__min",
                    maxName = field.toFieldName ?: field.name + "__max",
                    label = Text(field.label),
                    required = required,
                    dateFrom = value?.minValue,
                    dateTo = value?.maxValue,
                    untilNow = value?.tillNow == true,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "group" -> {
                // A group gets its child field definitions and the stored list of per-entry
                // values. The list is null when nothing is stored, and no children give an empty
                // field list.
                val value = values.get(field.name) as? Value.MultiGroup
                return AdFormItem.MultiGroup(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    fields = field.getChildFields() ?: emptyList(),
                    values = value?.value,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "checkbox" -> {
                // Behaves like the boolean input case: unchecked unless a Value.Bool is stored,
                // and no required flag.
                return FieldItem.CheckBoxItem(
                    name = field.name,
                    label = Text(field.label),
                    checked = (values.get(field.name) as? Value.Bool)?.value ?: false,
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "price_type" -> {
                // A price type stores the chosen option's id as an Int, not as a Value.Sel.
                return AdFormItem.PriceType(
                    name = field.name,
                    label = Text(field.label),
                    values = field.getAllValues(),
                    priceType = values.getInt(field.name),
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "description", "textarea" -> {
                // Same MinLength and MaxLength parsing as the title case.
                val minLength =
                    field.validations?.firstOrNull { it.type == "MinLength" }?.value?.toIntOrNull()
                val maxLength =
                    field.validations?.firstOrNull { it.type == "MaxLength" }?.value?.toIntOrNull()

                // A multi-line text item, otherwise built like the title item but labelled with
                // field.label.
                return FieldItem.InputTextAreaItem(
                    name = field.name,
                    label = Text(field.label),
                    helperText = field.placeholder.takeIf { field.label != it }?.let { Text(it) },
                    required = required,
                    text = values.getString(field.name),
                    length = maxLength?.let { (minLength ?: 0) to it },
                    validator = Validators {
                        // Text area rules come from createStringValidator, as for titles.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createStringValidator(it) })
                        }
                    },
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            "radio" -> {
                // A radio group shows the id of a stored Value.Sel, or nothing when another type
                // or no value is stored.
                val value = values.get(field.name) as? Value.Sel

                return FieldItem.RadioGroupItem(
                    name = field.name,
                    label = Text(field.label),
                    required = required,
                    valueId = value?.value?.id,
                    values = field.getAllValues(),
                    error = errors[field.name],
                    enabled = forceEditable || field.readOnly != true
                )
            }
            else -> {
                // Unknown input types produce no item instead of an exception.
                return null
            }
        }
    }

    /**
     * Returns the error for one field, or null. A DataRequired rule is checked first against a
     * missing value, and then the type-specific validators decide. Input types not listed below
     * always pass.
     */
    override fun validateField(field: Field, values: FormValues): FieldError? {
        // Only the first DataRequired rule is used here. Its message is reused by the date range
        // checks below.
        val requiredValidation =
            field.validations?.firstOrNull { it.type == "DataRequired" }

        val value = values.get(field.name)
        // Only a completely missing value fails this step. An empty string or an empty
        // multi-select that is stored as a value passes here and is left to the type validators.
        if (requiredValidation != null && value == null) {
            return FieldError.Message(requiredValidation.errorMessage)
        }

        // The value-type casts below turn a stored value of the wrong type into null (or a count
        // of 0) before validation, instead of failing.
        when (field.inputType) {
            "title", "description", "textarea" -> {
                // Unlike createFieldItem, an unknown dataType below gives null instead of
                // throwing.
                return Validators<String> {
                    // Text, title and description fields validate the stored Str content, or null
                    // when no Str is stored.
                    field.validations?.also { validations ->
                        validators.addAll(validations.mapNotNull { createStringValidator(it) })
                    }
                }.validate((value as? Value.Str)?.value)
            }
            "input", "input_extend" -> return when (field.dataType) {
                "str", "str_email", "input_edit_str" ->
                    Validators<String> {
                        // String inputs use the same rule set as text fields.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createStringValidator(it) })
                        }
                    }.validate((value as? Value.Str)?.value)
                "real", "double", "float" ->
                    Validators<Double> {
                        // Num values are widened to Double before checking float bounds.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createFloatValidator(it) })
                        }
                    }.validate((value as? Value.Num)?.value?.toDouble())
                "int", "integer" ->
                    Validators<Long> {
                        // Num values are truncated to Long before checking integer bounds, so 10.7
                        // is checked as 10.
                        field.validations?.also { validations ->
                            validators.addAll(validations.mapNotNull { createNumberValidator(it) })
                        }
                    }.validate((value as? Value.Num)?.value?.toLong())
                else -> null
            }
            "price" -> return Validators<Long> {
                // Prices use integer bounds on the truncated Long value, as integer inputs do.
                field.validations?.also { validations ->
                    validators.addAll(validations.mapNotNull { createNumberValidator(it) })
                }
            }.validate((value as? Value.Num)?.value?.toLong())
            "multi_select" -> {
                // Multi-select rules are checked against the number of selected values, which is 0
                // when none are stored.
                val count = (value as? Value.MultiSel)?.values?.size ?: 0
                // Count rules come from createCountValidator, so MinOptions and MaxOptions apply
                // as rounded counts.
                return Validators<Int> {
                    field.validations?.also { validations ->
                        validators.addAll(validations.mapNotNull { createCountValidator(it) })
                    }
                }.validate(count)
            }
            "group" -> {
                // Each group entry is its own FormValues, and every child field is checked against
                // it by calling validateField recursively.
                val multiGroupValues = (value as? Value.MultiGroup)?.value
                // Produces one map per group entry, from child name to error. Entries without
                // errors give empty maps, so positions stay aligned with the entries. For example,
                // two entries where the second lacks a required "year" give [{}, {year: error}].
                val errors = multiGroupValues?.map { values ->
                    val errors = field.getChildFields()
                        ?.mapNotNull { childField ->
                            val error = validateField(childField, values)
                            // Child fields that pass are left out of the entry's map.
                            error?.let { childField.name to it }
                        }?.toMap() ?: emptyMap()

                    errors
                }

                // Counts the entries that have at least one error. When none do, the field passes
                // even though the per-entry list exists.
                val errorsCount = errors?.count { it.isNotEmpty() } ?: 0
                if (errorsCount > 0) {
                    return errors?.let {
                        // The whole list is returned, including empty maps for valid entries, so
                        // each error can be matched to its entry by index.
                        FieldError.GroupErrors(errors)
                    }
                }

                // Also reached when nothing is stored, because the missing-value check above only
                // fires with a DataRequired rule.
                return null
            }
            "delivery" -> {
                // Delivery rules count the chosen options, with 0 when nothing is stored.
                val count = (value as? Value.DeliveryOptions)?.value?.size ?: 0
                return Validators<Int> {
                    field.validations?.also { validations ->
                        validators.addAll(validations.mapNotNull { createCountValidator(it) })
                    }
                }.validate(count)
            }
            "date_range" -> {
                // Date ranges are checked only under a DataRequired rule, and only the presence of
                // the dates is checked.
                when {
                    // A value of another type passes here without further checks.
                    requiredValidation == null || value !is Value.DateRange -> return null
                    // The start date is always required. For example, a start of (2020, 3), no end
                    // and tillNow true passes, while the same range with tillNow false fails at
                    // the next branch.
                    value.minValue == null -> {
                        return FieldError.Message(requiredValidation.errorMessage)
                    }
                    value.maxValue == null && !value.tillNow -> {
                        return FieldError.Message(requiredValidation.errorMessage)
                    }
                    else -> return null
                }
            }
            else -> return null
        }
    }

    /**
     * Builds the extra free-text input for a field that declares optionalInput, and returns null
     * otherwise. The item is stored under the optional input's own name and is never required. Its
     * label uses the specify template with the field label, or "" when the label is null. Unlike
     * createFieldItem, only readOnly decides whether it is enabled.
     */
    fun createOptionalInput(
        field: Field,
        values: FormValues
    ): FieldItem.InputStringItem? {
        val optional = field.optionalInput
            ?: return null

        // The text prefers a stored Str under the optional input's name and otherwise falls back
        // to the default value in optional.value.
        return FieldItem.InputStringItem(
            name = optional.inputName,
            label = Text(R.string.specify_tmpl, listOf(field.label ?: "")),
            required = false,
            text = (values.get(optional.inputName) as? Value.Str)?.value ?: optional.value,
            length = 1 to 20,
            validator = Validators {
                // Caps the text at 20 characters, matching the 1 to 20 length shown by the item.
                maxText(20, FieldError.MessageRes(R.string.specify_error_2))
                // Requires at least one ASCII letter somewhere in the text, so "123" fails while
                // "12a" passes.
                pattern(".*?[a-zA-Z]+.*", FieldError.MessageRes(R.string.specify_error_1))
            },
            enabled = field.readOnly != true
        )
    }

    /**
     * Maps a validation to a rule on a count. Both the Count and the Options spellings are
     * accepted, and values are parsed as doubles and rounded, so "3.4" gives 3. An unparsable
     * value gives null, and mapNotNull then drops that rule.
     */
    override fun createCountValidator(data: Field.Validation): Validator<Int>? {
        return when (data.type) {
            "MinCount",
            "MinOptions" -> {
                data.value?.toDoubleOrNull()?.let { MinCountValidator(it.roundToInt(), FieldError.Message(data.errorMessage)) }
            }
            "MaxCount",
            "MaxOptions" -> {
                data.value?.toDoubleOrNull()?.let { MaxCountValidator(it.roundToInt(), FieldError.Message(data.errorMessage)) }
            }
            "DataRequired" -> {
                // DataRequired needs no value, so it becomes a RequiredValidator with the given
                // message whatever the value text is.
                RequiredValidator(FieldError.Message(data.errorMessage))
            }
            else -> null
        }
    }

    /**
     * Maps a validation to an integer rule. Bounds are parsed as doubles and rounded to Long, so
     * "9.5" gives 10 and "9.4" gives 9. Unhandled types and unparsable values give null.
     */
    override fun createNumberValidator(data: Field.Validation): Validator<Long>? {
        return when (data.type) {
            "MinValue" -> {
                data.value?.toDoubleOrNull()
                    ?.let { MinValueValidator(it.roundToLong(), FieldError.Message(data.errorMessage)) }
            }
            "MaxValue" -> {
                data.value?.toDoubleOrNull()
                    ?.let { MaxValueValidator(it.roundToLong(), FieldError.Message(data.errorMessage)) }
            }
            "DataRequired" -> {
                RequiredValidator(FieldError.Message(data.errorMessage))
            }
            else -> null
        }
    }

    /**
     * Same as createNumberValidator, but the bounds keep their fractional part.
     */
    override fun createFloatValidator(data: Field.Validation): Validator<Double>? {
        return when (data.type) {
            "MinValue" -> {
                data.value?.toDoubleOrNull()?.let { MinDoubleValueValidator(it, FieldError.Message(data.errorMessage)) }
            }
            "MaxValue" -> {
                data.value?.toDoubleOrNull()?.let { MaxDoubleValueValidator(it, FieldError.Message(data.errorMessage)) }
            }
            "DataRequired" -> {
                RequiredValidator(FieldError.Message(data.errorMessage))
            }
            else -> null
        }
    }

    /**
     * Maps a validation to a text rule. Length values are rounded, for example "20.0" gives 20. A
     * Pattern value is compiled with toRegex each time this runs, so a malformed expression makes
     * that call throw.
     */
    override fun createStringValidator(data: Field.Validation): Validator<String>? {
        return when (data.type) {
            "MinLength" -> {
                data.value?.toDoubleOrNull()?.let { MinTextValidator(it.roundToInt(), FieldError.Message(data.errorMessage)) }
            }
            "MaxLength" -> {
                data.value?.toDoubleOrNull()?.let { MaxTextValidator(it.roundToInt(), FieldError.Message(data.errorMessage)) }
            }
            "Pattern" -> {
                data.value?.let { TextPatternValidator(it.toRegex(), FieldError.Message(data.errorMessage)) }
            }
            "DataRequired" -> {
                RequiredValidator(FieldError.Message(data.errorMessage))
            }
            else -> null
        }
    }

    /**
     * Emitted by onCategoryClicked. It carries no data.
     */
    data object OnCategoryClick : BaseViewModel.Event

    /**
     * Emitted by onRegionClicked with the current region and category ids.
     */
    data class OpenRegionPicker(val params: RegionViewModel.Input) : BaseViewModel.Event

    /**
     * Still emitted by onSelectClicked for lists of six values or fewer.
     */
    @Deprecated("replace with ShowSingleSelectDialog")
    data class OpenSingleSelectDialog(val params: SingleSelectPickerContract.Input) : BaseViewModel.Event

    /**
     * Still emitted by onSelectStrClicked for lists longer than Const.MAX_ITEMS_SHOW_DIALOG_COUNT.
     */
    @Deprecated("replace with ShowSingleSelectFragment")
    data class OpenSingleSelectionFragment(val params: SingleSelectViewModel.Input) : BaseViewModel.Event
    /**
     * Emitted by onSelectClicked when more than six values are available.
     */
    data class OpenSingleSelectPicker(val params: SingleSelectPickerContract.Input) : BaseViewModel.Event
    /**
     * Emitted by onMultiSelectClicked when more than six values are available.
     */
    data class OpenMultiSelectionPicker(val params: MultiSelectPickerContract.Input) : BaseViewModel.Event
    /**
     * fromDate tells the picker which end of the range the click came from.
     */
    data class OpenDateRangePicker(val item: FieldItem.DateRangeItem, val fromDate: Boolean) : BaseViewModel.Event

    /**
     * Show dialog/sheet with select options
     */
    data class ShowSingleSelectDialog(
        val fieldName: String,
        val title: String,
        val items: List<SelectItem.Single>,
        val required: Boolean = true
    ) : BaseViewModel.Event

    /**
     * Show fragment with select options
     */
    data class ShowSingleSelectFragment(
        val fieldName: String,
        val title: String,
        val items: List<SelectItem.Single>,
        val required: Boolean = true
    ) : BaseViewModel.Event

    /**
     * Show dialog/sheet with select options
     */
    data class ShowMultiSelectDialog(val params: MultiSelectPickerContract.Input) : BaseViewModel.Event

    /**
     * Passes the region currently shown on the item and the category_id read from formValues,
     * which is null when no category is stored.
     */
    private fun onRegionClicked(item: FieldItem.RegionItem) {
        val params = RegionViewModel.Input(
            regionId = item.region?.id,
            categoryId = formValues.getInt("category_id"),
        )

        onEvent(OpenRegionPicker(params))
    }

    /**
     * The clicked item is not used; only the event is sent.
     */
    private fun onCategoryClicked(item: FieldItem.CategoryItem) {
        onEvent(OnCategoryClick)
    }

    private fun onSelectClicked(
        name: String,
        value: SelectValue?,
        values: List<SelectValue>
    ) {
        // An unknown field name makes the click do nothing.
        val field = fields.find { it.name == name }

        if (field != null) {
            // An empty values list from the item falls back to every value of the field.
            val availableValues = if (values.isEmpty()) field.getAllValues() else values

            // The title falls back to the field name when the label is null. The current
            // selection's id, or null, is passed last.
            val params = SingleSelectPickerContract.Input(
                field.id,
                name,
                field.label ?: field.name,
                field.placeholder,
                availableValues,
                field.label,
                value?.id
            )

            // Short lists open as a dialog, longer ones as a full picker
            if (availableValues.size <= 6) {
                onEvent(OpenSingleSelectDialog(params))
            } else {
                // The threshold is inclusive, so six values open a dialog and seven open the
                // picker.
                onEvent(OpenSingleSelectPicker(params))
            }
        }
    }

    /**
     * Like onSelectClicked, but for string ids. The threshold here is
     * Const.MAX_ITEMS_SHOW_DIALOG_COUNT instead of six, and each item is marked selected when its
     * id equals the current value's id.
     */
    private fun onSelectStrClicked(
        name: String,
        value: SelectStrValue?,
        values: List<SelectStrValue>
    ) {
        val field = fields.find { it.name == name }

        if (field != null) {
            val list = (if (values.isEmpty()) field.getAllStrValues() else values).map {
                SingleSelectViewModel.Input.InputSelectItem(it.id, it.title, it.isPopular, it.id == value?.id)
            }

            // Long lists open the fragment with popular and other items in separate lists. Shorter
            // lists go to a dialog of SelectItem.Single.
            if (list.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
                val params = SingleSelectViewModel.Input(
                    field.id?.toString(),
                    name,
                    field.label ?: field.name,
                    field.placeholder,
                    list.filter { it.isPopular },
                    list.filter { !it.isPopular },
                    null,
                    value?.id
                )

                onEvent(OpenSingleSelectionFragment(params))
            } else {
                // The dialog title is "" when the label is null, whereas the fragment falls back
                // to the field name. Item titles with null text become "".
                val params = Triple(
                    field.name,
                    field.label ?: "",
                    list.map { SelectItem.Single(it.id, it.title.text ?: "", selected = it.id == value?.id) }
                )
                onEvent(ShowSingleSelectDialog(params.first, params.second, params.third))
            }
        }
    }

    /**
     * Uses the same six-value threshold and empty-list fallback as onSelectClicked, and passes the
     * ids of the values already selected.
     */
    private fun onMultiSelectClicked(
        name: String,
        selectedValues: Collection<SelectValue>,
        values: List<SelectValue>
    ) {
        val field = fields.find { it.name == name }

        if (field != null) {
            val availableValues = if (values.isEmpty()) field.getAllValues() else values

            val params = MultiSelectPickerContract.Input(
                field.id,
                name,
                field.label ?: field.name,
                field.placeholder,
                availableValues,
                selectedValues.map { it.id },
            )

            if (availableValues.size <= 6) {
                onEvent(ShowMultiSelectDialog(params))
            } else {
                onEvent(OpenMultiSelectionPicker(params))
            }
        }
    }

    /**
     * Replaces one end of the range and keeps the other end and the till-now flag from the stored
     * value. For example, stored (2019, 1) to (2021, 6) with isMin false and (2022, 2) gives
     * (2019, 1) to (2022, 2). The change is reported with resetErrors true whatever setValue
     * returned.
     */
    private fun onDateRangeChanged(item: FieldItem.DateRangeItem, isMin: Boolean, date: Pair<Int, Int>) {
        val current = formValues.get(item.name) as? Value.DateRange
        val newValue = if (isMin) {
            Value.DateRange(item.name, item.minName, item.maxName, date, current?.maxValue, current?.tillNow == true)
        } else {
            Value.DateRange(item.name, item.minName, item.maxName, current?.minValue, date, current?.tillNow == true)
        }
        setValue(item.name, newValue)
        onFieldValueChanged(item.name, true)
    }

    /**
     * Keeps both stored dates and changes only the flag. Here the callback receives setValue's
     * actual result.
     */
    private fun onDateRangeTillNowChanged(item: FieldItem.DateRangeItem, checked: Boolean) {
        val current = formValues.get(item.name) as? Value.DateRange
        val newValue = Value.DateRange(item.name, item.minName, item.maxName, current?.minValue, current?.maxValue, checked)
        val resetErrors = setValue(item.name, newValue)
        onFieldValueChanged(item.name, resetErrors)
    }

    /**
     * Routes each list action to a value change or a picker event. Actions not matched below are
     * ignored.
     */
    override fun onAction(action: Action) {
        when (action) {
            is FieldAction.RegionClicked -> onRegionClicked(action.item)
            is FieldAction.RegionChanged -> {
                // Ids of 0 or less store null, which clears the value. The key is always
                // "region_id", whatever the region item's field name is.
                setValue("region_id", action.region.id.takeIf { it > 0 }?.let { Value.Num("region_id", it) })
                onFieldValueChanged("region_id", true)
            }
            is FieldAction.CategoryClicked -> onCategoryClicked(action.item)
            is FieldAction.CategoryChanged -> {
                // Same rule as regions: a category id of 0 or less clears the stored category_id.
                setValue("category_id", action.category.id.takeIf { it > 0 }?.let { Value.Num("category_id", it) })
                onFieldValueChanged("category_id", true)
            }
            is FieldAction.NumberInput -> {
                // A null number stores null, so clearing the input clears the value.
                val resetErrors = setValue(action.name, action.value?.let { Value.Num(action.name, it) })
                onFieldValueChanged(action.name, resetErrors)
            }
            is FieldAction.FloatInput -> {
                // Float input is stored as Value.Num in the same way as integer input.
                val resetErrors = setValue(action.name, action.value?.let { Value.Num(action.name, it) })
                onFieldValueChanged(action.name, resetErrors)
            }
            // Date Range
            is FieldAction.DateRangeClicked -> {
                // Only asks for the picker; the chosen date arrives later as DateRangeChanged.
                onEvent(OpenDateRangePicker(action.item, action.isFromDate))
            }
            is FieldAction.DateRangeTillNowChanged -> {
                // The till-now checkbox is handled separately from date selection.
                onDateRangeTillNowChanged(action.item, action.checked)
            }
            is FieldAction.DateRangeChanged -> {
                // yearMonth is passed unchanged as the new date for the chosen end.
                onDateRangeChanged(action.item, action.fromDate, action.yearMonth)
            }
            // Selects
            is FieldAction.SingleValueSelected -> {
                // A null selection stores null, clearing the field.
                setValue(action.name, action.selectedValue?.let { Value.Sel(action.name, it) })
                onFieldValueChanged(action.name, true)
            }
            is FieldAction.SingleValueStrSelected -> {
                // Only a dataType of exactly "str" matches by string id. Any other dataType parses
                // the id as an Int and matches it against the integer values. A missing field, an
                // unmatched id or a non-numeric id stores nothing and sends no callback.
                fields.find { it.name == action.name }?.also { field ->
                    if (field.dataType == "str") {
                        val value = field.getAllStrValues().find { it.id == action.id }
                        if (value != null) {
                            setValue(action.name, Value.StringSel(action.name, value))
                            onFieldValueChanged(action.name, true)
                        }
                    } else {
                        val value =
                            action.id?.toIntOrNull()?.let { id -> field.getAllValues().find { it.id == id } }
                        if (value != null) {
                            setValue(action.name, Value.Sel(action.name, value))
                            onFieldValueChanged(action.name, true)
                        }
                    }
                }
            }
            is FieldAction.MultiSelectValuesSelected -> {
                // A null selection clears the value. An empty list is stored as an empty MultiSel.
                setValue(action.name, action.selectedValues?.let { Value.MultiSel(action.name, it) })
                onFieldValueChanged(action.name, true)
            }
            is FieldAction.SelectClicked -> {
                // Clicks on selects only open pickers; values arrive later through the Selected
                // actions above.
                onSelectClicked(action.name, action.value, action.values)
            }
            is FieldAction.SelectStrClicked -> {
                onSelectStrClicked(action.name, action.value, action.values)
            }
            is FieldAction.MultiSelectClicked -> {
                onMultiSelectClicked(action.name, action.valueIds, action.values)
            }
            is FieldAction.TextInput -> {
                // A null text stores null, while an empty string is stored as a Str.
                val resetErrors = setValue(action.name, action.text?.let { Value.Str(action.name, it) })
                onFieldValueChanged(action.name, resetErrors)
            }
            is FieldAction.CheckboxChanged -> {
                // The checkbox state is always stored as a Value.Bool, never as null.
                val resetErrors = setValue(action.name, Value.Bool(action.name, action.isChecked))
                onFieldValueChanged(action.name, resetErrors)
            }
            is FieldAction.RadioGroupSelect -> {
                // An id that matches none of the item's values stores null, clearing the choice.
                val value = action.values.find { it.id == action.checkedId }
                val resetErrors = setValue(action.name, value?.let { Value.Sel(action.name, it) })
                onFieldValueChanged(action.name, resetErrors)
            }
            else -> {
                /*no-op*/
            }
        }
    }

    /**
     * Stores the value and drops the field's error; returns whether an error was removed.
     */
    fun setValue(name: String, value: Value?): Boolean {
        // A null value is passed to formValues.set as it is.
        formValues.set(name, value)

        // The error map is copied without this field, so a field that had an error returns true
        // and any other field returns false.
        return if (errors.containsKey(name)) {
            val mutable = errors.toMutableMap()
            mutable.remove(name)
            errors = mutable

            true
        } else {
            false
        }
    }

    /**
     * Returns the first field with this name, or null.
     */
    fun findField(name: String): Field? {
        return fields.find { it.name == name }
    }

    /**
     * Returns the first field with this id, or null.
     */
    fun findField(id: Int): Field? {
        return fields.find { it.id == id }
    }

    /**
     * Stores an untyped value, converted according to the field's inputType and dataType. Values
     * of an unexpected runtime type and unlisted input types are skipped, and no earlier value is
     * cleared. It goes through setValue, so a matching error is dropped, but onFieldValueChanged
     * is not called.
     */
    fun setRawValue(field: Field, value: Any) {
        when (field.inputType) {
            "single_select",
            "price_period",
            "radio", "single_select_extend" -> {
                (value as? Number)?.also { id ->
                    field.getAllValues().find { it.id == id.toInt() }?.also {
                        // The number is matched as an Int id, so 3.0 selects the value with id 3.
                        // An unknown id stores nothing.
                        setValue(field.name, Value.Sel(field.name, it))
                    }
                }
                return
            }
            "multi_select" -> {
                (value as? List<*>)?.also { ids ->
                    val control =
                        ids.mapNotNull { (it as? Number)?.toInt() }.toSet()
                    // Non-numeric elements and ids that are not among the field's values are
                    // dropped. For example, [1, "x", 4] with value ids {1, 2} selects only 1. An
                    // empty result is still stored as an empty MultiSel.
                    val selected = field.getAllValues().filter { control.contains(it.id) }

                    setValue(field.name, Value.MultiSel(field.name, selected))
                }
                return
            }
            "description",
            "textarea",
            "title" -> {
                (value as? String)?.also {
                    // Only a String is stored for text fields.
                    setValue(field.name, Value.Str(field.name, it))
                }
                return
            }
            "price_type",
            "region" -> {
                (value as? Number)?.toInt()?.takeIf { it > 0 }?.also {
                    // Ids of 0 or less are skipped, so the previous value stays.
                    setValue(field.name, Value.Num(field.name, it))
                }
                return
            }
            "input",
            "input_extend" -> {
                // An unlisted dataType stores nothing.
                when (field.dataType) {
                    "double",
                    "int",
                    "real",
                    "float",
                    "integer" -> {
                        (value as? Number)?.also {
                            // The Number is stored as given, without conversion to Long or Double.
                            setValue(field.name, Value.Num(field.name, it))
                        }
                    }
                    "str", "str_email", "input_edit_str" -> {
                        (value as? String)?.also {
                            // String input types accept only a String value.
                            setValue(field.name, Value.Str(field.name, it))
                        }
                    }
                    "bool",
                    "boolean" -> {
                        (value as? Boolean)?.also {
                            // Boolean inputs accept only a Boolean value.
                            setValue(field.name, Value.Bool(field.name, it))
                        }
                    }
                }
                return
            }
            "price" -> {
                (value as? Number)?.toLong()?.takeIf { it > 0 }?.also {
                    // The price is truncated to Long, so 1500.9 gives 1500. Prices of 0 or less,
                    // including 0.5 which truncates to 0, are skipped.
                    setValue(field.name, Value.Num(field.name, it))
                }
                return
            }
            "checkbox" -> {
                (value as? Boolean)?.also {
                    // Only a Boolean is stored for checkbox fields.
                    setValue(field.name, Value.Bool(field.name, it))
                }
                return
            }
        }
    }
}
