/*
 * Boolean checkbox field that always holds a non-null value. setValue maps null to defaultValue
 * and fires the ICheckBoxFieldListener only when the stored state actually flips. The view passes
 * toggles straight into setValue, so user taps and programmatic updates share the same listener
 * path.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.Nullable;

import ng.jiji.app.views.fields.checkboxes.ICheckboxFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public class CheckBoxField extends BaseSingleValueField<ICheckboxFieldView, Boolean> {

    public interface ICheckBoxFieldListener {
        void onCheckboxCheckedChanged(CheckBoxField fld, boolean isChecked);
    }

    private boolean defaultValue = false;
    private ICheckBoxFieldListener listener;

    public CheckBoxField(IFieldParams a) {
        super(a);
        setValue(false);
    }

    public CheckBoxField(IFieldParams a, boolean val) {
        super(a);
        setValue(val);
    }

    public CheckBoxField(IFieldParams a, ICheckBoxFieldListener listener) {
        super(a);
        this.listener = listener;
        setValue(false);
    }

    @Nullable
    @Override
    protected CharSequence getPlaceHolder() {
        return null;
    }

    @Nullable
    @Override
    protected CharSequence getLabel() {
        String label = getAttribute().getPlaceholder();
        if (label == null)
            label = getAttribute().getTitle();
        return label;
    }

    @Override
    protected void setupView(ICheckboxFieldView view) {
        super.setupView(view);
        view.setListener(this::setValue);
    }

    public void setListener(ICheckBoxFieldListener l) {
        listener = l;
    }

    @Override
    public String userReadableValue() {
        // The title serves as the readable text only while the box is checked.
        return getValue() ? getAttribute().getTitle() : "";
    }

    @Override
    public void showValue() {
        withView(v -> v.showValue(getValue()));
    }

    public void updateValue(boolean value) {
        setValue(value);
        showFieldError(null);
    }

    @Nullable
    @Override
    public CharSequence findFirstValidationError() {
        return null;
    }

    @Override
    public void clearValue() {
        // Resets to defaultValue, which may be true, so clearing can fire the listener when the
        // state flips.
        setValue(defaultValue);
        withView(ICheckboxFieldView::clearValue);
    }


    @Override
    public void setValue(Boolean value) {
        boolean v = value == null ? defaultValue : value;
        // A still-unset value counts as false. Because of this, the initial setValue(false) in the
        // listener constructor never fires the listener.
        boolean old = getValue() == null ? false : getValue();

        super.setValue(v);

        // Comparing with the old state suppresses callbacks for repeated identical values, e.g.
        // two setValue(true) calls in a row fire only once.
        if (listener != null && v != old) {
            listener.onCheckboxCheckedChanged(this, v);
        }
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public FieldType getType() {
        return FieldType.CHECKBOX;
    }

}
