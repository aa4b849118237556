/*
 * Builds the form field that matches an attribute's input type and, for plain inputs, its data
 * type. A singleton factory, when set, gets the first chance and another one for input types the
 * switch leaves unhandled. Anything still unmatched goes to unknownFieldHandler or becomes an
 * UnknownFormField. Subclasses provide default values, time zone and geo data, while the
 * providers, picker delegate and parent listener set on the factory are passed to the fields that
 * use them. The static helpers build and wire one field type each and need no factory instance.
 */
package ng.jiji.app.fields.fields;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import ng.jiji.app.fields.delegates.IAttributeValuesProvider;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.fields.delegates.IParentFieldValueChangedListener;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.categories.providers.ICategoryProvider;
import ng.jiji.regions.providers.IRegionProvider;
import ng.jiji.utils.location.CountryGeoData;

public abstract class BaseFormFieldFactory implements IFormFieldFactory {
    protected ICategoryProvider categoryProvider;
    protected IRegionProvider regionProvider;
    protected IAttributeValuesProvider attributeValuesProvider;
    protected IParentFieldValueChangedListener parentAttrValueChangedListener;


    protected IFormFieldPickerDelegate pickerDelegate;
    /**
     * Asked before the switch and again after it; a non-null result wins both times, so it can
     * replace any built-in type.
     */
    protected IFormFieldFactory singletonFieldConstructor;
    protected IFormFieldFactory unknownFieldHandler;
    

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @Override
    public BaseFormField<?> createFormField(IFieldParams attribute) {
        // check if singleton factory can produce this field
        if (singletonFieldConstructor != null) {
            BaseFormField<?> result = singletonFieldConstructor.createFormField(attribute);
            if (result != null)
                return result;
        }

        // Switching on a String throws NullPointerException if the input type is null, and the
        // same holds for the data type below.
        switch (attribute.getInputType()) {
            case "input_info":
            case "input":
            case "person_name":
                // Plain inputs choose by data type; any data type not listed falls back to a
                // string input with its default value.
                switch (attribute.getDataType()) {
                    case "str_email":
                        return new InputStringField<>(attribute, getDefaultValue(attribute));

                    case "str_phone":
                        return new InputStringField<>(attribute, getDefaultValue(attribute));

                    case "int":
                    case "integer":
                    case "double":
                    case "real":
                    case "float":
                        // The default is parsed with a US-locale NumberFormat: "1,234.5" gives
                        // 1234.5 and "12abc" gives 12. An unparsable default is printed and leaves
                        // the number null.
                        String valStr = getDefaultValue(attribute);
                        Number number = null;
                        try {
                            if (valStr != null)
                                number = NumberFormat.getInstance(Locale.US).parse(valStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return new InputNumberField(attribute, number);

                    case "bool":
                    case "boolean":
                        String val = getDefaultValue(attribute);
                        // Only the exact lowercase "true" ticks the box here, while input_extend
                        // below ignores case, so "TRUE" is false here but true there.
                        boolean valBool = "true".equals(val);
                        return new CheckBoxField(attribute, valBool);

                    case "date_time":
                        return new DayTimeField(attribute, getCountryTimeZone());

                    case "geo_coordinates":
                        return new MapLocationField(attribute, getCountryGeoData());

                    default:
                        return new InputStringField<>(attribute, getDefaultValue(attribute));
                }

            case "input_extend":
                String stringVal = getDefaultValue(attribute);
                boolean cbValue = "true".equalsIgnoreCase(stringVal);
                CheckBoxField cbField = new CheckBoxField(attribute, cbValue);
                // Without a parent listener the checkbox gets no listener at all. With one,
                // ticking reports a FieldValue for the attribute and unticking reports null.
                if (parentAttrValueChangedListener != null) {
                    cbField.setListener((fld, chk) -> {
                        parentAttrValueChangedListener.onParentFieldValueChanged(
                                fld.getAttribute(),
                                chk ? new FieldValue(1, "true", null) : null);
                    });
                }
                return cbField;

            case "category":
                return createCategoryField(attribute, categoryProvider, pickerDelegate);

            case "region":
                return createRegionField(attribute, regionProvider, pickerDelegate);

            case "radio":
                return createRadioGroupField(attribute, attribute.getValueList(), attributeValuesProvider, parentAttrValueChangedListener);

            case "single_select":
            case "single_select_extend": {
                // The choice depends on whether the factory has a values provider, not on the
                // attribute; without one the select uses only the attribute's own value list.
                if (attributeValuesProvider == null) {
                    return createSelectFieldWithStaticValues(attribute, attribute.getValueList(), pickerDelegate);
                } else {
                    return createDynamicSelectField(attribute, attribute.getValueList(), attributeValuesProvider, pickerDelegate, parentAttrValueChangedListener);
                }
            }

            case "multi_select":
                // Multi-select always takes the dynamic path and is given the provider even when
                // it is null.
                return createDynamicMultiSelectField(attribute, attribute.getValueList(), attributeValuesProvider, pickerDelegate);

            case "file":
                // File and document fields get the picker delegate through a setter after
                // construction, unlike date ranges, which take it in the constructor.
                AttachedFileField fileField = new AttachedFileField(attribute);
                fileField.setPickerDelegate(pickerDelegate);
                return fileField;

            case "document":
                AttachedDocumentField docField = new AttachedDocumentField(attribute);
                docField.setPickerDelegate(pickerDelegate);
                return docField;

            case "date_range":
                return new DateRangeField(attribute, this.pickerDelegate);

            case "date": {
                return createDateField(attribute);
            }

            case "address": {
                return new AddressField(attribute, getCountryGeoData());
            }

            case "textarea":
            case "description":
            case "title":
                return new InputStringField<>(attribute, getDefaultValue(attribute));
        }

        // if there is an unknown input type, attempt to use the singleton factory,
        // if it is defined again.
        if (singletonFieldConstructor != null) {
            BaseFormField<?> result = singletonFieldConstructor.createFormField(attribute);
            if (result != null)
                return result;
        }

        // Last fallback: a set handler decides, otherwise an UnknownFormField keeps the attribute.
        return unknownFieldHandler != null
                ? unknownFieldHandler.createFormField(attribute)
                : new UnknownFormField(attribute);
    }

    private BaseFormField<?> createDateField(IFieldParams attribute) {
        return new DateField(attribute, getCountryTimeZone());
    }

    /**
     * Builds a BaseRadioGroupField with only its static values; it gets no values provider and no
     * parent listener, unlike createRadioGroupField.
     */
    public static BaseFormField<?> createRadioFieldWithStaticValues(IFieldParams attribute, List<? extends IFieldValue> values) {
        BaseRadioGroupField field = new BaseRadioGroupField(attribute);
        field.setPossibleValues(values);
        return field;
    }

    public static StaticSelectField<? extends ISelectPickerFieldView> createSelectFieldWithStaticValues(IFieldParams attribute, List<? extends IFieldValue> values, IFormFieldPickerDelegate pickerDelegate) {
        StaticSelectField<? extends ISelectPickerFieldView> field = new StaticSelectField<>(attribute);
        field.setPossibleValues(values);
        field.setPickerDelegate(pickerDelegate);
        return field;
    }

    /**
     * The parent listener is wired only when non-null, so the field keeps its own default
     * otherwise.
     */
    public static SelectField createDynamicSelectField(IFieldParams attribute, List<? extends IFieldValue> values, IAttributeValuesProvider attributeValuesProvider, IFormFieldPickerDelegate pickerDelegate, IParentFieldValueChangedListener parentAttrValueChangedListener) {
        SelectField field = new SelectField(attribute);
        field.setPossibleValues(values);
        field.setValuesProvider(attributeValuesProvider);
        field.setPickerDelegate(pickerDelegate);
        if (parentAttrValueChangedListener != null) {
            field.setOnValueChangedListener(parentAttrValueChangedListener);
        }
        return field;
    }

    protected static BaseFormField<?> createDynamicMultiSelectField(IFieldParams attribute, List<? extends IFieldValue> values, IAttributeValuesProvider attributeValuesProvider, IFormFieldPickerDelegate pickerDelegate) {
        MultiSelectField field = new MultiSelectField(attribute);
        field.setPickerDelegate(pickerDelegate);
        field.setValuesProvider(attributeValuesProvider);
        field.setPossibleValues(values);
        return field;
    }

    public static RadioGroupField createRadioGroupField(IFieldParams attribute, List<? extends IFieldValue> values, IAttributeValuesProvider attributeValuesProvider, IParentFieldValueChangedListener parentAttrValueChangedListener) {
        RadioGroupField field = new RadioGroupField(attribute);
        field.setPossibleValues(values);
        field.setValuesProvider(attributeValuesProvider);
        if (parentAttrValueChangedListener != null) {
            field.setOnValueChangedListener(parentAttrValueChangedListener);
        }
        return field;
    }

    public static RegionField createRegionField(IFieldParams attribute, IRegionProvider regionProvider, IFormFieldPickerDelegate pickerDelegate) {
        RegionField field = new RegionField(attribute);
        field.setProvider(regionProvider);
        field.setPickerDelegate(pickerDelegate);

        return field;
    }

    public static CategoryField createCategoryField(IFieldParams attribute, ICategoryProvider categoryProvider, IFormFieldPickerDelegate pickerDelegate) {
        CategoryField field = new CategoryField(attribute);
        field.setProvider(categoryProvider);
        field.setPickerDelegate(pickerDelegate);

        return field;
    }

    /**
     * Builds a RentalTypeField wired with the picker delegate and category provider; no case in
     * the switch above calls it.
     */
    protected static BaseFormField<?> createRentalType(IFieldParams attribute, IFormFieldPickerDelegate fieldPickerDelegate, ICategoryProvider categoryProvider) {
        RentalTypeField field = new RentalTypeField(attribute);
        field.setPickerDelegate(fieldPickerDelegate);
        field.setProvider(categoryProvider);
        return field;
    }


    @Override
    public IFormFieldPickerDelegate getFieldPickerDelegate() {
        return pickerDelegate;
    }


    protected abstract CountryGeoData getCountryGeoData();

    protected abstract List<? extends IFieldParams> getChildAttributes(IFieldParams attribute);

    /**
     * May return null; callers above handle that by skipping the number parse and leaving
     * checkboxes unticked.
     */
    protected abstract String getDefaultValue(IFieldParams attribute);

    protected abstract String getCountryTimeZone();
}
