/*
 * Single-choice select field whose possible values are a fixed list of IFieldValue entries, chosen
 * through a picker. Ids of 0 or below count as no value. setValue turns placeholder
 * UnknownFieldValue objects into real list entries when it can. Picks arrive in
 * onSelectValuePicked, which stores, validates, redraws and notifies in that order.
 */
package ng.jiji.app.fields.fields;

import ng.jiji.app.fields.delegates.ISelectPickerListener;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.IFieldValue;
import ng.jiji.bl_entities.fields.UnknownFieldValue;

public class StaticSelectField<T extends ISelectPickerFieldView>
        extends BaseSelectionField<T>
        implements IValueHolder<IFieldValue>, IFieldViewPickerDelegate, ISelectPickerListener {

    private IFieldValue value;

    public StaticSelectField(IFieldParams data) {
        super(data);
    }

    @Override
    protected void setupView(T view) {
        super.setupView(view);
        view.setDelegate(this);
    }

    @Override
    public final void setValue(IFieldValue value) {
        // An UnknownFieldValue with a positive id is replaced by the matching entry from the
        // possible values, and the setter runs again on that result. If the id is 0 or below, or
        // the list is not loaded, the placeholder itself is stored.
        if (value instanceof UnknownFieldValue && !(value.getId() <= 0 || getPossibleValues() == null)) {
            this.setValue(findAttrValue(value.getId()));
        } else this.value = value;
    }

    public void updateValue(IFieldValue value) {
        setValue(value);
        showValue();
    }

    @Override
    public void showValue() {
        withView(it -> {
            if (value == null) {
                it.clearValue();
                it.showFieldState(ValueState.UNKNOWN);
            } else {
                it.showValue(value.getTitle());
                it.showFieldState(ValueState.OK);
            }
        });
    }

    @Override
    public void clearValue() {
        this.value = null;

        withView(it -> {
            it.clearValue();
            it.showFieldState(ValueState.UNKNOWN);
        });
    }

    @Override
    public String userReadableValue() {
        return value == null ? "" : value.getTitle();
    }

    @Override
    public void openPicker() {
        showFieldError(null);
        super.openPicker();
    }

    public int getValueId() {
        return value == null ? 0 : value.getId();
    }

    @Override
    public void onSelectValuePicked(int attributeId, IFieldValue newVal) {
        // the same item was picked again
        if ((value == null && newVal == null)
                || (value != null && value.isEqual(newVal))) {
            return;
        }

        showFieldError(null);

        // A null pick or an id of 0 or below clears the field and redraws it. A pick with a
        // positive id but a null or empty name leaves the current value untouched.
        if (newVal == null || newVal.getId() <= 0) {
            updateValue(null);
        } else if (newVal.getName() != null && !newVal.getName().isEmpty()) {
            setValue(newVal);

            // The new value is stored either way, but the view is updated here only when
            // validation passes.
            if (validateValue()) {
                withView(it -> {
                    it.showError(null);
                    it.showFieldState(newVal.getId() > 0 ?
                            ValueState.OK : ValueState.UNKNOWN);

                    it.showValue(value.getTitle());
                });
            }
        }

        // Reached on every pick except an exact repeat, including picks that changed nothing.
        notifyFieldValueChanged();
    }

    @Override
    public IFieldValue getValue() {
        // Returns the matching entry from the possible values rather than the stored object, so
        // the result can be null when the list is not loaded.
        return findAttrValue(getValueId());
    }

    @Override
    public FieldType getType() {
        return FieldType.SELECT;
    }

    @Override
    public CharSequence findFirstValidationError() {
        return null;
    }

    @Override
    public boolean isValueEmpty() {
        // For example, a stored value with id 0 is reported as empty.
        return value == null || value.getId() <= 0;
    }

}
