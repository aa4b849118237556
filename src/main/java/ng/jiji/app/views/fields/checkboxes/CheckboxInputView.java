/*
 * Wraps one Android CheckBox as a form field. initSubviews looks the box up in the layout, and
 * every other method forwards to it: the label becomes the box's text, values set or read its
 * checked state, and user toggles reach the listener as Booleans. The checkBox field is null until
 * initSubviews has run, so the other methods depend on that call coming first.
 */
package ng.jiji.app.views.fields.checkboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

public class CheckboxInputView extends SimpleInputView implements ICheckboxFieldView {

    private CheckBox checkBox;

    public CheckboxInputView(Context context) {
        super(context);
    }

    public CheckboxInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_checkbox;
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);
        checkBox = findViewById(R.id.checkbox);
    }

    /**
     * Each call replaces the box's previous checked-change listener. Since setChecked also fires
     * this listener when the state actually flips, showValue and clearValue notify it too, not
     * only user taps.
     */
    @Override
    public void setListener(OnValueChangedListener<Boolean> listener) {
        checkBox.setOnCheckedChangeListener((
                (buttonView, isChecked) -> {
                    if (listener != null) {
                        listener.onValueChanged(isChecked);
                    }
        }));
    }

    @Override
    public void showLabel(CharSequence label) {
        checkBox.setText(label);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void showValue(boolean value) {
        checkBox.setChecked(value);
    }

    @Override
    public void clearValue() {
        // A cleared checkbox is simply unchecked; clearing an already unchecked box fires no
        // listener.
        showValue(false);
    }

    @Override
    public void showFieldState(ValueState state) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        // The inner CheckBox is disabled as well, so it stops toggling along with this container.
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
