/*
 * Boolean field backed by a CheckBox whose text is the attribute hint. It starts in OK state,
 * always counts as filled, and writes its checked flag to JSON under the attribute name.
 */
package ng.jiji.app.views.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import ng.jiji.app.R;

import org.json.JSONObject;

@Deprecated
public class FieldCheckboxAttr extends BaseFieldViewAttr {
    CheckBox checkBox;

    public FieldCheckboxAttr(Context context) {
        super(context);
    }

    public FieldCheckboxAttr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldCheckboxAttr(Context context, AttributeSet attrs, int defStyle) {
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
        if (attr.attrHint != null) {
            checkBox.setText(attr.attrHint);
        }
        // Every toggle, including one made by initValue, reports this field to the listener when
        // one is set.
        checkBox.setOnCheckedChangeListener((cb, ch) -> {
            if (listener != null) listener.valueChanged(this);
        });
        setState(State.OK);
    }


    @Override
    public void initValue(Object o) {
        // A value that is not a Boolean, null included, leaves the box as it is.
        if (o instanceof Boolean) {
            checkBox.setChecked((Boolean) o);
        }
    }

    @Override
    public void saveToJSON(JSONObject root) {
        try {
            // Always writes, so an unchecked box stores false; any exception from the put is only
            // logged.
            root.put(attr.attrName, checkBox.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHint(CharSequence text) {
        checkBox.setText(text);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public boolean isFilled() {
        return true;
    }

}
