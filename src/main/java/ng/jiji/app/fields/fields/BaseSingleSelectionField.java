/*
 * Holds one selected IFieldValue on top of the possible-values list kept by BaseSelectionField.
 * setValueId creates an UnknownFieldValue from a bare id while the list is absent; setValue and
 * setPossibleValues later resolve it against the list through revealRealAttrValue. Changes go to a
 * single IParentFieldValueChangedListener only through notifyValueChanged, which callers invoke
 * explicitly; setValue never notifies.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.fields.delegates.IParentFieldValueChangedListener;
import ng.jiji.app.fields.delegates.IParentFormField;
import ng.jiji.app.views.fields.select.ILoadableFieldView;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.UnknownFieldValue;
import ng.jiji.bl_entities.fields.ValidatorNew;

/**
 * Base class for fields that select one value from a list.
 * Notifies a listener when the selected value changes.
 *
 * @param <T> view type {@link ILoadableFieldView} or its subclass
 */

public abstract class BaseSingleSelectionField<T extends ILoadableFieldView>
        extends BaseSelectionField<T>
        implements IParentFormField, IValueHolder<IFieldValue> {

    protected IFieldValue value=null;

    private IParentFieldValueChangedListener valueChangedListener;

    BaseSingleSelectionField(IFieldParams attr) {
        super(attr);
    }

    public int getValueId() {
        // -1 stands for no selection; the rest of the class treats any id <= 0 as empty.
        return value == null ? -1 : value.getId();
    }

    @Override
    public IFieldValue getValue() {
        return value;
    }

    @Override
    public final void setValue(IFieldValue value) {
        if (value instanceof UnknownFieldValue) {
            if (getPossibleValues() != null)
                this.value = revealRealAttrValue(value);
            else
                this.value = value;
        } else {
            this.value = value;
        }
    }

    @Override
    public void setPossibleValues(List<? extends IFieldValue> attrValues) {
        super.setPossibleValues(attrValues);
        //fixing state
        if (attrValues != null && value instanceof UnknownFieldValue) {
            // The parent stores null for an empty list, so an empty attrValues makes
            // revealRealAttrValue return null and the value is cleared. A non-empty list yields
            // either the matching option or the unknown value unchanged.
            this.value = revealRealAttrValue(value);
            if (this.value == null)
                clearValue();
        }
    }

    protected void setValueId(int id) {
        if (id > 0) {
            if (getPossibleValues() != null) {
                // findAttrValue returns null when no option has this id, so an unknown id clears
                // the selection instead of keeping an UnknownFieldValue.
                setValue(findAttrValue(id));
            } else {
                setValue(new UnknownFieldValue(id));
            }
        } else {
            setValue(null);
        }
    }

    @Override
    public void setOnValueChangedListener(IParentFieldValueChangedListener l) {
        this.valueChangedListener = l;
    }

    public void notifyValueChanged() {
        showFieldError(null);
        if (valueChangedListener != null)
            valueChangedListener.onParentFieldValueChanged(getAttribute(), value);
    }

    @Nullable
    @Override
    public CharSequence findFirstValidationError() {
        // Only a Required validator can produce an error here; other validators are not consulted.
        if (value == null || value.getId() <= 0) {
            return findValidator(ValidatorNew.Required.class)
                    .map(ValidatorNew::getError).orElse(null);
        }
        return null;
    }

    @Override
    public boolean isValueEmpty() {
        return value == null || value.getId() <= 0;
    }

    @Override
    public void updatePossibleValuesSavingState() {
        // Uses the cached list when present, otherwise the provider. If an option isEqual to the
        // current value, that option is kept. Otherwise the first option checked by default is
        // selected and the listener is notified, or the value is cleared when there is none.
        withPossibleValues(r -> {
            if (!r.isSuccess()) {
                clearValue();
                return;
            }
            IFieldValue v = getValue();
            if (v != null) {
                IFieldValue matchingValue = Stream.of(r.getResult()).filter(v::isEqual)
                        .findFirst().orElse(null);
                if (matchingValue != null) {
                    setValue(matchingValue);
                    showValue();
                    return;
                }
            }
            Stream.of(r.getResult())
                    .filter(IFieldValue::isCheckedByDefault).findFirst()
                    .executeIfAbsent(this::clearValue)
                    .executeIfPresent(av -> {
                        setValue(av);
                        showValue();
                        notifyValueChanged();
                    });
        });
    }
}
