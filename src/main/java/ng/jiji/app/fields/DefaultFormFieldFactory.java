/*
 * A form field factory set up by chained with* setters that store delegates and providers on
 * inherited factory fields. createFormField defers to the base factory. Only when that returns
 * null or an UnknownFormField does it handle price-related input types, merging "price",
 * "bulk_price", "price_type" and "price_period" attributes into a single PriceField kept on the
 * factory. Currency, geo data and time zone come from the app's config prefs. Default values and
 * child attributes are read only from AttributeFieldParams.
 */
package ng.jiji.app.fields;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.fields.delegates.IAttributeValuesProvider;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.fields.delegates.IParentFieldValueChangedListener;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.BaseFormFieldFactory;
import ng.jiji.app.fields.fields.IFormFieldFactory;
import ng.jiji.app.fields.fields.PriceField;
import ng.jiji.app.fields.fields.UnknownFormField;
import ng.jiji.bl_entities.fields.AttributeFieldParams;
import ng.jiji.bl_entities.fields.FieldValue;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.categories.providers.ICategoryProvider;
import ng.jiji.regions.providers.IRegionProvider;
import ng.jiji.utils.location.CountryGeoData;
import ng.jiji.utils.numbers.Numbers;

public class DefaultFormFieldFactory extends BaseFormFieldFactory {

    public DefaultFormFieldFactory(){}

    /**
     * Each setter stores its argument on a field inherited from BaseFormFieldFactory and returns
     * this, so the calls can be chained after the constructor.
     */
    public DefaultFormFieldFactory withDynamicSelectFields(
            IAttributeValuesProvider attributeValuesProvider,
            IParentFieldValueChangedListener parentAttrValueChangedListener
    ){
        this.attributeValuesProvider = attributeValuesProvider;
        this.parentAttrValueChangedListener = parentAttrValueChangedListener;
        return this;
    }

    public DefaultFormFieldFactory withPickerFields(
            IFormFieldPickerDelegate pickerDelegate
    ){
        this.pickerDelegate = pickerDelegate;
        return this;
    }

    public DefaultFormFieldFactory withCategoryField(ICategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
        return this;
    }

    public DefaultFormFieldFactory withRegionField(IRegionProvider regionProvider) {
        this.regionProvider = regionProvider;
        return this;
    }

    public DefaultFormFieldFactory withSingletonFields(IFormFieldFactory singletonFieldsFactory) {
        this.singletonFieldConstructor = singletonFieldsFactory;
        return this;
    }

    /**
     * Shared by all price-related attributes this factory sees. It is never reset here, so every
     * later price attribute attaches to this same instance.
     */
    private PriceField priceField;

    @Override
    public BaseFormField<?> createFormField(IFieldParams parameters) {
        BaseFormField<?> field = super.createFormField(parameters);
        // Any real field the base factory builds is returned unchanged.
        if (field != null && !(field instanceof UnknownFormField)) {
            // We specifically want to intercept PriceField and PriceTypeField creation
            // so we'll not touch anything else
            return field;
        }

        switch (parameters.getInputType()) {
            case "price_type":
            case "price_period": {
                // When a type or period attribute comes first, the PriceField is built from a copy
                // of it renamed "price". The original attribute is then registered as dependent,
                // and the fallback price type is set to id 0 named "Amount".
                if (priceField == null) {
                    priceField = new PriceField(parameters.cloneWithName("price"),
                                                JijiApp.app().configProvider.getPrefs().getCurrencyAbbr(),
                                                JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
                                                pickerDelegate);
                    priceField.setDependantPriceAttribute(parameters);
                    priceField.setFallbackPriceType(new FieldValue(0, "Amount", null));
                } else {
                    priceField.setDependantPriceAttribute(parameters);
                }
                // Returns null so no separate field is made for the type or period; that data
                // lives in the PriceField.
                return null;
            }

            case "price":
            case "bulk_price": {
                // If a type or period attribute already created the field, the price attribute is
                // only added as a dependent attribute. Otherwise the field is built from the price
                // attribute itself.
                if (priceField == null) {
                    priceField = new PriceField(
                            parameters,
                            JijiApp.app().configProvider.getPrefs().getCurrencyAbbr(),
                            JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
                            pickerDelegate
                    );
                    priceField.setFallbackPriceType(new FieldValue(0, "Amount", null));
                } else {
                    priceField.setDependantPriceAttribute(parameters);
                }
                // The default value is applied only while no price is set, so a price already on
                // the field is kept; e.g. a default of "5000" sets the price to 5000.
                if (!priceField.hasPrice() && parameters instanceof AttributeFieldParams){
                    if (((AttributeFieldParams) parameters).getDefaultValue()!=null) {
                        priceField.setPrice(Numbers.parseLong(((AttributeFieldParams) parameters).getDefaultValue()));
                    }
                }
                // The same PriceField instance is returned for every "price" or "bulk_price"
                // attribute, so a caller can receive it more than once.
                return priceField;
            }

            // Other unhandled types return whatever the base gave: null or the UnknownFormField.
            default: return field;
        }
    }

    @Override
    protected String getDefaultValue(IFieldParams param){
        // Only AttributeFieldParams carries a default value; any other implementation gives null.
        if (param instanceof AttributeFieldParams){
            return ((AttributeFieldParams) param).getDefaultValue();
        } else {
            return null;
        }
    }

    @Override
    protected CountryGeoData getCountryGeoData() {
        return JijiApp.app().configProvider.getPrefs().getGeoData();
    }

    @Override
    protected String getCountryTimeZone() {
        return JijiApp.app().configProvider.getPrefs().getCountryTimeZone();
    }

    @Override
    protected List<? extends IFieldParams> getChildAttributes(IFieldParams multipleAttribute) {
        // As with defaults, only AttributeFieldParams has children; otherwise null.
        if (multipleAttribute instanceof AttributeFieldParams) {
            return ((AttributeFieldParams) multipleAttribute).getChildAttributes();
        } else {
            return null;
        }
    }
}
