/*
 * Abstract base for form field views: a vertical LinearLayout bound to a BaseAttribute that
 * carries the field's name, hint, label and validators. Every constructor runs in a fixed order.
 * readAttrs copies XML attributes into attr when an AttributeSet is given, initSubviews inflates
 * the subclass layout and finds the error text, and setupSubviews applies short filter mode.
 * Subclasses supply the layout, value loading, fill check and JSON output, and override
 * initSubviews with super called first. validateField runs attr's validators, and setOkStateIfOk
 * turns its result into a state that is not ERROR.
 */
package ng.jiji.app.views.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ng.jiji.app.R;

import org.json.JSONObject;

@Deprecated
@SuppressWarnings("DeprecatedIsStillUsed")
public abstract class BaseFieldViewAttr extends LinearLayout implements FieldView {

    public State state;
    /**
     * Starts as an empty attribute built from null; readAttrs then fills it in place from XML.
     */
    public BaseAttribute attr = new BaseAttribute(null);

    boolean enabled = true,
            hideState,
            singleLine;

    OnAttrValueChangedListener listener = null;

    TextView errorText;

    protected boolean useSimpleValidation = false, isShortFilterView;

    public BaseFieldViewAttr(Context context) {
        super(context);
        initSubviews(context);
        setupSubviews();
    }

    public BaseFieldViewAttr(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        initSubviews(context);
        setupSubviews();
    }

    public BaseFieldViewAttr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(context, attrs);
        initSubviews(context);
        setupSubviews();
    }

    protected void setupSubviews() {
        if (isShortFilterView) {
            setShortFilterView(true);
        }
    }

    public BaseAttribute getAttr() {
        return attr;
    }

    public void setSingleLine(boolean single) {
        singleLine = single;
    }

    @Override
    public void setListener(OnAttrValueChangedListener l) {
        listener = l;
    }

    protected void readAttrs(Context context, AttributeSet attrs) {
        // String attributes that are absent come back null, so name, hint and label may be null
        // afterwards; the TypedArray is recycled in finally even if reading throws.
        TypedArray attA = context.obtainStyledAttributes(attrs, R.styleable.BaseFieldViewAttr);
        try {
            enabled = attA.getBoolean(R.styleable.BaseFieldViewAttr_enabled, true);
            attr.attrName = attA.getString(R.styleable.BaseFieldViewAttr_name);
            attr.attrHint = attA.getString(R.styleable.BaseFieldViewAttr_hint);
            attr.attrLabel = attA.getString(R.styleable.BaseFieldViewAttr_label);
            if (attr.attrLabel == null) attr.attrLabel = attr.attrHint;
            // The type is set to STR before initMinMax runs, so the messages built there use the
            // character-count wording.
            attr.dataType = BaseAttribute.DataType.STR;
            hideState = attA.getBoolean(R.styleable.BaseFieldViewAttr_hide_state, false);

            boolean req = attA.getBoolean(R.styleable.BaseFieldViewAttr_required, false);
            if (req) {
                if (attr.validation == null) attr.validation = new ArrayList<>();
                attr.validation.add(new Validator.Required());
            }

            singleLine = attA.getBoolean(R.styleable.BaseFieldViewAttr_single_line, false);
            // The defaults 0 and Integer.MAX_VALUE mean no bound, so initMinMax adds nothing
            // unless the XML sets a bound.
            initMinMax(attA.getInt(R.styleable.BaseFieldViewAttr_min, 0),
                    attA.getInt(R.styleable.BaseFieldViewAttr_max, Integer.MAX_VALUE));

            isShortFilterView = attA.getBoolean(R.styleable.BaseFieldViewAttr_short_filter, false);
            useSimpleValidation = attA.getBoolean(R.styleable.BaseFieldViewAttr_use_simple_validation, false);
        } finally {
            attA.recycle();
        }
    }

    /**
     * Adds a Min validator when mn is above 0 and a Max validator when mx is below
     * Integer.MAX_VALUE, each with a message worded by data type; for example, mn 5 on a STR field
     * gives "This field cannot be less then 5 characters long".
     */
    protected void initMinMax(int mn, int mx) {
        if (mn > 0) {
            String errMsg;
            switch (attr.dataType) {
                case INT:
                case FLOAT:
                    errMsg = "This field cannot be smaller then " + mn;
                    break;
                case STR:
                default:
                    errMsg = "This field cannot be less then " + mn + " characters long";
            }
            if (attr.validation == null) attr.validation = new ArrayList<>();
            attr.validation.add(new Validator.Min(errMsg, mn));
        }
        if (mx < Integer.MAX_VALUE) {
            String errMsg;
            switch (attr.dataType) {
                case INT:
                case FLOAT:
                    errMsg = "This field cannot be larger then " + mx;
                    break;
                case STR:
                default:
                    errMsg = "This field cannot be more then " + mx + " characters long";
            }
            if (attr.validation == null) attr.validation = new ArrayList<>();
            attr.validation.add(new Validator.Max(errMsg, mx));
        }
    }


    protected abstract int layoutRes();

    public void initSubviews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Inflating with this as the root attaches the layout directly; error_text must exist in
        // every subclass layout, because setErrorText calls it unchecked.
        inflate(context, layoutRes(), this);
        errorText = findViewById(R.id.error_text);
    }

    public abstract void initValue(Object o);

    public abstract boolean isFilled();

    public void setErrorText(String msg) {
        // Null or empty hides the error line; the text is set in both cases.
        if (msg == null || msg.isEmpty()) {
            errorText.setVisibility(View.GONE);
        }
        else {
            errorText.setVisibility(View.VISIBLE);
        }
        errorText.setText(msg);
    }

    public abstract void saveToJSON(JSONObject root);

    protected void setOkStateIfOk() {
        // When every check passes with click true, validateField returns UNCHECKED, which maps to
        // OK here, so this method never sets ERROR.
        setState(validateField(true) == State.ERROR ? State.UNCHECKED : State.OK);
    }

    /**
     * Stops at the first validator that returns ERROR. When all pass, click true yields UNCHECKED,
     * while click false clears the error and yields OK. With no validators, OK needs click false
     * and a positive validationAmount; otherwise the result is UNCHECKED.
     */
    public State validateField(boolean click) {
        if (attr.validation != null && attr.validation.size() != 0) {
            for (Validator v : attr.validation) {
                if (v.validate(this, click) == State.ERROR) {
                    return State.ERROR;
                }
            }

            if (!click) setErrorText(null);
            return click ? State.UNCHECKED : State.OK;

        } else if (!click && validationAmount() > 0){
            return State.OK;
        }
        return State.UNCHECKED;
    }

    /**
     * Base fields report 0, so without validators they never reach OK through validateField.
     */
    public long validationAmount() {
        return 0;
    }

    public State getState() {
        return state;
    }

    public void setState(State s) {
        state = s;
    }

    /**
     * Short filter mode also forces single line through setSingleLine, which subclasses may
     * override.
     */
    public void setShortFilterView(boolean short_filter) {
        isShortFilterView = short_filter;
        setSingleLine(true);
    }

    public void clear() {
    }
}
