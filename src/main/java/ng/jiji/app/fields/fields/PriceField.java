/*
 * Holds a price form field's state (amount, price type id and period id) and links it to an
 * IPriceFieldView and a period picker delegate. setDependantPriceAttribute routes related
 * attributes by input type: "price_type" supplies the type list, "price_period" supplies the
 * period choices, and anything else becomes the main attribute. setupView prepares the type list
 * through fixPriceTypes, shows or hides the period row, and registers this object as the view's
 * listener, after which onPriceChanged and onFocusChanged update the state and the view's status.
 * Values move in and out as a Triple of amount, type and period, and the field validators run only
 * when the current type requires a price.
 */
package ng.jiji.app.fields.fields;

import androidx.core.util.Pair;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.price.IPriceChosenListener;
import ng.jiji.app.views.fields.price.IPriceFieldView;
import ng.jiji.bl_entities.ad.AdvertPriceType;
import ng.jiji.bl_entities.fields.FieldChoice;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.IValidator;
import ng.jiji.utils.collections.Triple;

public class PriceField extends BaseFormField<IPriceFieldView>
        implements IValueHolder<Triple<Long, Integer, String>>, IPriceChosenListener {

    // attributes

    private final String currencyAbbr;
    private final String currencySymbol;

    // listener/delegate

    private IFormFieldPickerDelegate periodPickerDelegate;

    // data

    private long price;
    private List<? extends IFieldValue> priceTypes;
    private int priceType;
    private IFieldParams priceTypeAttribute;
    private IFieldValue fallbackPriceType; // used only when no price type attribute and list are set

    private List<FieldChoice> periods;
    private String period;
    private IFieldParams periodAttribute;

    /**
     * An amount of 0 means none was entered, so a real price of 0 cannot be told apart from no
     * price.
     */
    private static final long UNDEFINED = 0;

    public PriceField(IFieldParams field, String currencyAbbr, String currencySymbol, IFormFieldPickerDelegate periodPickerDelegate) {
        super(field);
        this.periodPickerDelegate = periodPickerDelegate;
        this.price = UNDEFINED;
        this.priceType = 0;

        this.currencyAbbr = currencyAbbr;
        this.currencySymbol = currencySymbol;

        setDependantPriceAttribute(field);
    }

    /**
     * Called once for the main attribute from the constructor and again for each related
     * attribute. The period defaults to the first choice only when none has been chosen yet.
     */
    public void setDependantPriceAttribute(IFieldParams field) {
        switch (field.getInputType()) {
            case "price_type":
                priceTypeAttribute = field;
                priceTypes = field.getValueList();
                break;
            case "price_period":
                periodAttribute = field;
                periods = field.getChoices();
                if (period == null) {
                    period = periods != null && !periods.isEmpty() ? periods.get(0).getId() : null;
                }
                break;
            case "price":
            default:
                updateAttribute(field);
                break;
        }
    }

    public boolean hasPrice() {
        return price != UNDEFINED;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setFallbackPriceType(IFieldValue fallbackPriceType) {
        this.fallbackPriceType = fallbackPriceType;
    }

    private void fixPriceTypes() {
        // no price types known: use the fallback one
        if (priceTypeAttribute == null && priceTypes == null && this.fallbackPriceType != null) {
            // A null list is replaced by a single-entry list of the fallback type, and the method
            // returns without checking priceType against it.
            this.priceTypes = Collections.singletonList(fallbackPriceType);
            return;
        }

        // reset the price type to 0 if it is not in the list of price types

        if (priceTypeAttribute != null &&
                priceTypes != null &&
                priceTypes.size() >= 2 &&
                priceType > 0) {
            // An id missing from the list becomes 0; with list ids 1 and 2, a priceType of 5
            // becomes 0 and a priceType of 2 stays 2. Lists with fewer than two entries are not
            // checked.
            priceType = Stream.of(priceTypes)
                    .filter(value -> priceType == value.getId())
                    .map(IFieldValue::getId)
                    .findFirst().orElse(0);
        }
    }

    @Override
    protected CharSequence getPlaceHolder() {
        String placeholder;

        // The unit falls back to the currency abbreviation. Without an attribute placeholder the
        // text is built from the view's "choose" string, the title and the unit, and is null when
        // there is no view, because the resources come from the view.
        String unit = getAttribute().getUnit();
        if (unit == null) {
            unit = currencyAbbr;
        }

        String fieldPlaceholder = getAttribute().getPlaceholder();
        if (fieldPlaceholder == null) {
            if (view.get() != null) {
                placeholder = String.format("%s %s, %s",
                        view.get().getRootView().getResources().getString(R.string.choose),
                        getAttribute().getTitle(),
                        unit
                );
            } else {
                placeholder = null;
            }
        } else {
            placeholder = String.format("%s, %s", fieldPlaceholder, unit);
        }

        return placeholder;
    }

    @Override
    public void setupView(IPriceFieldView priceFieldView) {
        super.setupView(priceFieldView);

        fixPriceTypes();

        List<? extends IFieldValue> priceTypes = this.priceTypes;
        if (priceTypes != null) {
            priceFieldView.setPriceTypes(Stream.of(priceTypes)
                    .map(t -> new Pair<>(t.getId(), t.getTitle()))
                    .toList());
        }

        // The period row is shown only when a period attribute with a non-null choice list has
        // arrived.
        if (periodAttribute != null && periods != null) {
            priceFieldView.showPricePeriod(
                    periodAttribute.getTitle(),
                    periodAttribute.getPlaceholder(),
                    getPeriodTitle());
        } else {
            priceFieldView.hidePricePeriod();
        }

        // Registers this object so that the view's callbacks reach onPriceChanged, onFocusChanged
        // and openPeriodPicker.
        priceFieldView.setListener(this);
        priceFieldView.setCurrencySign(currencySymbol);
    }

    private String getPeriodTitle() {
        if (periods != null && period != null) {
            return Stream.of(periods)
                    .filter(p -> period.equals(p.getId()))
                    .findFirst().map(FieldChoice::getTitle).orElse(null);
        } else {
            return null;
        }
    }

    @Override
    public String userReadableValue() {

        // Nothing entered yields an empty string.
        if (this.price == UNDEFINED && this.priceType == 0) {
            return "";
        }

        fixPriceTypes();

        // priceTypes may still be null when no fallback is set; then no type is shown.
        Optional<? extends IFieldValue> type = priceTypes == null ? Optional.empty() : Stream.of(priceTypes)
                .filter(value -> priceType == value.getId())
                .findFirst();

        // The type is shown through its string form, then a space, then the amount with the
        // currency symbol and US grouping; for example symbol "$" with 25000 gives "$25,000", and
        // with no matching type the result is " $25,000" with a leading space.
        return ((type.isPresent() ? type.get() : "")) + " " + ((this.price == UNDEFINED) ?
                "" :
                String.format(Locale.US, "%s%,d", currencySymbol, this.price));
    }

    @Override
    public void showValue() {
        withView(priceField -> {
            if (this.price == UNDEFINED && this.priceType == 0) {
                priceField.clearValue();
            } else {
                priceField.showPrice(this.price, this.priceType);

                // The OK state is shown only when validation passes; otherwise the view's state is
                // left as it is.
                if (validateValue()) {
                    priceField.showFieldState(ValueState.OK);
                }
            }
        });
    }

    @Override
    public void clearValue() {
        this.price = UNDEFINED;
        this.priceType = 0;

        withView(IFieldView::clearValue);
    }

    @Override
    public void onPriceChanged(long price, int type) {
        boolean changed = false;

        if (this.price != price) {
            this.price = price;

            // Listeners are notified only when the amount changes, not when only the type changes.
            notifyFieldValueChanged();

            changed = true;
        }

        if (priceType != type) {
            this.priceType = type;

            changed = true;
        }

        if (changed) {
            withView(priceField -> {
                priceField.showError(null);
                // While editing, the error text is cleared and the state is UNKNOWN rather than an
                // error when validation fails.
                priceField.showFieldState(findFirstValidationError() == null ? ValueState.OK : ValueState.UNKNOWN);
            });
        }
    }

    @Override
    public void onFocusChanged(boolean gotFocus) {
        if (gotFocus) {
            withView(priceField -> {
                priceField.showError(null);
                priceField.showFieldState(findFirstValidationError() == null ? ValueState.OK : ValueState.UNKNOWN);
            });
        } else if (validateValue()) {
            withView(priceField -> {
                priceField.showError(null);
                priceField.showFieldState(ValueState.OK);
            });
        }
    }

    @Override
    public boolean readValidationError(Map<String, ? extends CharSequence> errors) {
        // 1. read price type specific error
        if (priceTypeAttribute != null) {
            CharSequence typeError = errors.get(priceTypeAttribute.getName());
            if (typeError != null) {
                showFieldError(typeError);
                return true;
            }
        }

        // 2. read price period specific error
        if (periodAttribute != null) {
            CharSequence periodError = errors.get(periodAttribute.getName());
            if (periodError != null) {
                showFieldError(periodError);
                return true;
            }
        }

        // 3. fallback with parent's
        return super.readValidationError(errors);
    }

    @Override
    public CharSequence findFirstValidationError() {

        // The validators run only when the current type requires a price; an unset amount is
        // passed to them as null rather than 0.
        return AdvertPriceType.isPriceRequired(priceType) && getAttribute().getValidationList() != null ?
                Stream.of(getAttribute().getValidationList())
                        .filter(validator -> !validator.validate(price == UNDEFINED ? null : price))
                        .map(IValidator::getError)
                        .findFirst()
                        .orElse(null) :
                null;
    }

    public long getPriceAmount() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    @Override
    public FieldType getType() {
        return FieldType.PRICE;
    }

    public IFieldParams getPriceTypeAttribute() {
        return priceTypeAttribute;
    }

    public IFieldParams getPricePeriodAttribute() {
        return periodAttribute;
    }

    public FieldChoice getPeriod() {
        // Looks up the chosen period id in the choice list and returns that choice, or null when
        // no period is chosen or no choice matches.
        return period != null ?
                Stream.of(periods)
                        .filter(p -> period.equals(p.getId()))
                        .findFirst().orElse(null) :
                null;
    }

    public List<FieldChoice> getPeriods() {
        return periods;
    }

    @Override
    public void setValue(Triple<Long, Integer, String> value) {
        price = value.left;
        priceType = value.middle;

        // A null period keeps the current or default period instead of clearing it.
        if (value.right != null) {
            period = value.right;
        }
    }

    @Override
    public Triple<Long, Integer, String> getValue() {
        return Triple.of(price, priceType, period);
    }

    @Override
    public void openPeriodPicker() {
        periodPickerDelegate.openFieldValuePicker(this);
    }

    public void setPeriod(FieldChoice value) {
        // Stores only the choice id and then refreshes the period row with the matching title.
        period = value == null ? null : value.getId();

        withView(view -> view.showPricePeriod(
                periodAttribute.getTitle(),
                periodAttribute.getPlaceholder(),
                getPeriodTitle()));
    }

    public void reset() {
        // Clears the type and period attributes and their state; the amount, the main attribute,
        // the type list and the fallback type are kept.
        priceTypeAttribute = null;
        priceType = 0;

        periodAttribute = null;
        periods = null;
        period = null;
    }
}
