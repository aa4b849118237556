/*
 * Editable text field built on MaterialEditTextFocusHandled that validates as the user types and
 * again on focus loss, and shows a character counter against the attribute's Min and Max limits.
 * Each text change runs setOkStateIfOk and then notifyTextCounter. Losing focus runs the full
 * validateField(false), which is this class's only path that can set ERROR. min and max are read
 * from the validators whenever both are still 0. saveToJSON writes the trimmed text or removes the
 * key, and setState ignores every change while the field is disabled.
 */
package ng.jiji.app.views.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.edittext.FocusHandler;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;
import ng.jiji.app.views.fields.ValueState;

import org.json.JSONObject;

@Deprecated
public class FieldTextAttr extends BaseFieldViewAttr implements FocusHandler {

    int badColor, okColor;

    MaterialEditTextFocusHandled text;

    int min = 0, max = 0;

    private boolean validateRange = false;

    public FieldTextAttr(Context context) {
        super(context);
    }

    public FieldTextAttr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldTextAttr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The last Min and the last Max in the list win, and a null list keeps the current values; for
     * example, Min 3 and Max 50 give min 3 and max 50.
     */
    void findValidationRange() {
        if (attr.validation != null) {
            max = 0;
            min = 0;
            for (Validator v : attr.validation) {
                if (v instanceof Validator.Min) {
                    min = ((Validator.Min) v).compareTo;
                }
                else if (v instanceof Validator.Max) {
                    max = ((Validator.Max) v).compareTo;
                }
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        text.setEnabled(enabled);
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        text = findViewById(R.id.text);
        badColor = getResources().getColor(R.color.error50);
        okColor = getResources().getColor(R.color.primary50);
        // enabled was already set from XML by readAttrs, which runs before this.
        if (!enabled) text.setEnabled(false);
        text.setFocusListener(this);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setOkStateIfOk();
                notifyTextCounter(s.toString());
            }
        });
        text.setPlaceholderText(attr.attrHint != null
                ? attr.attrHint + (attr.attrUnit != null ? ", " + attr.attrUnit : "") : "");

        text.setFloatingLabelText((attr.attrLabel != null ? attr.attrLabel : attr.attrHint)
                + (attr.attrUnit != null ? ", " + attr.attrUnit : ""));

        if (min == 0 && max == 0) findValidationRange();

        // When min is above 0, the counter starts as "0/min", for example "0/10", already marked
        // invalid.
        if (min > 0) {
            text.showCharCounter("0/" + min, ValueState.INVALID);
            validateRange = true;
        }
        else {
            text.showCharCounter(null, ValueState.UNKNOWN);
        }

        text.useSimpleValidator();
    }

    @Override
    public boolean isFilled() {
        String s = text.getText() == null? null : text.getText().toString();
        return s != null && !s.trim().isEmpty();
    }

    @Override
    public long validationAmount() {
        CharSequence t = text.getText();
        return t == null ? 0 : t.toString().trim().length();
    }

    @Override
    protected void setOkStateIfOk() {
        // With no validators, empty text goes to UNCHECKED and clears the error instead of taking
        // the base check, and any non-empty text becomes OK.
        if (attr.validation != null && attr.validation.size() > 0) {
            super.setOkStateIfOk();
        }
        else {
            CharSequence t = text.getText();
            if (t == null || t.length() == 0) {
                setErrorText(null);
                setState(State.UNCHECKED);
            }
            else {
                super.setOkStateIfOk();
            }
        }
    }

    public void setHint(String text) {
        this.text.setPlaceholderText(text);
    }
    public void setLabel(String text) {
        this.text.setFloatingLabelText(text);
    }

    void notifyTextCounter(String str) {
        // With max 0, as when only Min is set, there is no upper bound and text at or above min
        // shows as ok, e.g. "6".
        if (min == 0 && max == 0) {
            findValidationRange();
        }
        // The counter uses the raw length, spaces included. With min 3 and max 10, "ab" shows
        // "2/3" as invalid, eleven characters show "11/10" as invalid, and "abcd" shows "4/10" as
        // ok.
        if (str == null || str.isEmpty()) {
            text.showCharCounter("", ValueState.UNKNOWN);
        }
        else if (str.length() < min) {
            text.showCharCounter(str.length() + "/" + min, ValueState.INVALID);
        }
        else if (max > 0 && str.length() > max) {
            text.showCharCounter(str.length() + "/" + max, ValueState.INVALID);
        }
        else {
            text.showCharCounter(str.length() + (max > 0 ? "/" + max : ""), ValueState.OK);
        }
    }

    @Override
    public void initValue(Object o) {
        // Any object is shown through toString; null or an empty string clears the field and sets
        // UNCHECKED.
        if (o == null || o.toString().isEmpty()) {
            text.setText(null);
            setState(State.UNCHECKED);
            return;
        }
        text.setText(o.toString());
        setOkStateIfOk();
    }

    @Override
    public void saveToJSON(JSONObject root) {
        String val = null;
        try {
            // If the text is null, the exception is logged and val stays null, which removes the
            // key below.
            val = text.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Blank text removes the key, so a cleared field leaves no stale value in root.
            if (val != null && !val.isEmpty()) {
                root.put(attr.attrName, val);
            }
            else {
                root.remove(attr.attrName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void focusChanged(boolean focused, FocusChangingAction action) {
        // Gaining focus clears the error and can only reach OK or UNCHECKED; losing focus runs the
        // full validation, which can set ERROR.
        if (focused) {
            setErrorText(null);
            setOkStateIfOk();
        }
        else {
            setState(validateField(false));
        }
    }

    @Override
    public void setState(State s) {
        // A disabled field keeps its previous state and error text.
        if (!enabled) {
            return;
        }
        if (state == s) return;
        super.setState(s);
        switch (s) {
            case OK:
                // OK and UNCHECKED clear the error line, and ERROR leaves it as it is; an
                // exception while clearing is only logged, after the new state is already stored.
                try {
                    setErrorText(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UNCHECKED:
                try {
                    setErrorText(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ERROR:
                break;
        }
    }

    /**
     * Returns the untrimmed text, or an empty string if reading it throws.
     */
    public String getValue() {
        try {
            return text.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }
}
