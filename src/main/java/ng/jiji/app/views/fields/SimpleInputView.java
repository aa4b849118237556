/*
 * Base vertical LinearLayout for form field views. Each constructor first inflates the subclass's
 * layoutRes into this layout and looks up its error_text view. When XML attributes are given, it
 * then applies the label and hint through showLabel and showPlaceholder. Because initSubviews runs
 * inside the superclass constructor, a subclass override runs before that subclass's own field
 * initialisers. The readOnly flag gates setViewEnabled, so a read-only field stays disabled.
 */
package ng.jiji.app.views.fields;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import ng.jiji.app.R;

public abstract class SimpleInputView extends LinearLayout implements IFieldView {

    protected boolean hideState;
    protected boolean readOnly = false;
    protected TextView errorLabel;
    protected boolean singleLine;

    public SimpleInputView(Context context) {
        super(context);
        // The single-argument constructor skips parseAttrs, so no label or hint is taken from XML.
        initSubviews(context);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSubviews(context);
        // parseAttrs must follow initSubviews because subclass showLabel and showPlaceholder write
        // into the inflated child views.
        parseAttrs(context, attrs);
    }

    public SimpleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubviews(context);
        parseAttrs(context, attrs);
    }

    public void setSingleLineMode(boolean singleLine) {
        this.singleLine = singleLine;
    }

    protected void parseAttrs(Context context, AttributeSet attrs) {
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SimpleInputView);
        String stringAttr = t.getString(R.styleable.SimpleInputView_label);
        if (stringAttr != null) {
            showLabel(stringAttr);
        }
        stringAttr = t.getString(R.styleable.SimpleInputView_hint);
        if (stringAttr != null) {
            showPlaceholder(stringAttr);
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        t.recycle();
    }

    public void initSubviews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        inflate(context, layoutRes(), this);

        errorLabel = findViewById(R.id.error_text);
    }

    @LayoutRes
    protected abstract int layoutRes();

    @Override
    public void showError(CharSequence errorText) {
        if (errorLabel != null) {
            if (errorText == null || errorText.length() == 0) {
                errorLabel.setVisibility(GONE);
            } else {
                errorLabel.setVisibility(VISIBLE);
                // Makes links inside the error text respond to taps.
                errorLabel.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Runs in both branches, so a null or empty error also clears the old text.
            errorLabel.setText(errorText);
        }
    }

    public void setErrorLabel(TextView errorLabel) {
        this.errorLabel = errorLabel;
    }

    @Override
    public void setViewEnabled(boolean enabled) {
        // A read-only field ignores requests to enable it, but disabling still goes through.
        if (readOnly && enabled) return;
        setEnabled(enabled);
        // A disabled field is drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void setViewReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Clearing read-only does not re-enable the view; setViewEnabled(true) has to be called
        // afterwards.
        if (readOnly) setViewEnabled(false);
    }

    @Override
    public void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    @Override
    public View getRootView() {
        return this;
    }
}
