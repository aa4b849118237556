/*
 * Field that shows the "name" of a chosen JSON object in a MaterialEditText and passes taps on
 * that text to the field's own click listener. It keeps no value beyond the displayed text and
 * writes nothing in saveToJSON.
 */
package ng.jiji.app.views.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;

import org.json.JSONObject;

@Deprecated
public class FieldCachedSelectAttr extends BaseFieldViewAttr implements View.OnClickListener {
    MaterialEditText text;

    public FieldCachedSelectAttr(Context context) {
        super(context);
    }

    public FieldCachedSelectAttr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldCachedSelectAttr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_select;
    }

    @Override
    public boolean isFilled() {
        return !text.getText().toString().isEmpty();
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        text = findViewById(R.id.text);
        // The placeholder is the hint plus ", unit" when a unit exists, so hint "Weight" with unit
        // "kg" gives "Weight, kg"; the floating label uses the label when there is one and the
        // hint otherwise.
        text.setPlaceholderText(attr.attrHint != null ?
                attr.attrHint + (attr.attrUnit != null ? ", " + attr.attrUnit : "") : "");
        text.setFloatingLabelText((attr.attrLabel != null ? attr.attrLabel : attr.attrHint)
                + (attr.attrUnit != null ? ", " + attr.attrUnit : ""));
        text.useSimpleValidator();
        if (isShortFilterView) text.setShortFilterView();

        // readAttrs only stored the flag; this passes it to the text view now that the view
        // exists.
        if (singleLine) setSingleLine(true);
    }

    @Override
    public void setSingleLine(boolean single) {
        super.setSingleLine(single);
        text.setSingleLine(single);
        // Any call hides the floating label, whether single is true or false.
        text.showFloatingLabel(false);
    }

    @Override
    public void initValue(Object o) {
        // Only a JSONObject with a non-empty "name" shows text and sets OK; null, other types and
        // a missing or empty name clear the text and set UNCHECKED.
        if (o == null) {
            text.setText(null);
            setState(State.UNCHECKED);
            return;
        }

        JSONObject json = o instanceof JSONObject? (JSONObject) o : null;
        String name = null;
        try {
            if (json != null && !json.isNull("name")) {
                name = json.getString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (name == null || name.isEmpty()) {
            text.setText(null);
            setState(State.UNCHECKED);
        } else {
            text.setText(name);
            setState(State.OK);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // Routes taps on the inner text to onClick, which calls callOnClick and so fires the
        // listener just stored on this field. The null check skips this wiring before initSubviews
        // has found the text.
        if (text != null) text.setOnClickListener(this);
    }

    @Override
    public void setState(State s) {
        // A repeated state is ignored, so the base setter runs only when the state changes.
        if (state == s) return;
        super.setState(s);
        switch (s) {
            case OK:
                break;
            case ERROR:
                break;
            case UNCHECKED:
                break;
        }
    }

    @Override
    public void setShortFilterView(boolean short_filter) {
        super.setShortFilterView(short_filter);
        if (short_filter) text.setShortFilterView();
    }

    @Override
    public void onClick(View v) {
        callOnClick();
    }

    @Override
    public void saveToJSON(JSONObject root) {
        // not saving
    }
}
