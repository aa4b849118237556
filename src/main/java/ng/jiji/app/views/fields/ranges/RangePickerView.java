/*
 * Shows a numeric range as a single tappable text box, as in a quick filter. The text holds the
 * formatted range, with the unit in front if one is set. The background is highlighted when a
 * value is present. Tapping calls the picker delegate. The error, hint, placeholder,
 * clear-delegate and slider methods do nothing here. Appearance settings can turn off highlighting
 * and make the box compact.
 */
package ng.jiji.app.views.fields.ranges;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.AppearanceSettings;
import ng.jiji.app.views.fields.IFieldViewClearbleDelegate;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.inputs.INumbersRangeView;
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView;
import ng.jiji.utils.numbers.NumberRankFormat;

public class RangePickerView extends SimpleInputView
        implements ISelectPickerFieldView, INumbersRangeView {

    protected TextView textView;

    private String unit;

    /**
     * When false, the OK state uses the same plain background as the empty state.
     */
    private boolean isHighlightable = true;

    public RangePickerView(Context context) {
        super(context);
    }

    public RangePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() { return R.layout.view_quick_filter_old; }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void showLabel(CharSequence title) {
        textView.setHint(title);
    }

    /**
     * textView must already exist, so this must follow initSubviews. Each call replaces the click
     * listener. With a null delegate, or while the view is disabled, taps do nothing.
     */
    @Override
    public void setDelegate(IFieldViewPickerDelegate delegate) {
        textView.setOnClickListener(view -> {
            if (isEnabled() && delegate != null) delegate.openPicker();
        });
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        textView = findViewById(R.id.text);
    }

    @Override
    public void showValue(String value) {
        // A null value shows the empty state with plain background and no text.
        if (value == null) {
            showFieldState(ValueState.UNKNOWN);

            textView.setText(null);

        } else {
            showFieldState(ValueState.OK);

            // The unit goes before the value, so unit "X" with value "5" shows "X 5".
            textView.setText(unit != null ? String.format("%s %s", unit, value) : value);
        }
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        // Loading toggles only the text box; the view's own enabled flag is left as it is.
        textView.setEnabled(!isLoading);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    @Override
    public void clearValue() {
        showValue(null);
    }

    @Override
    public void showFieldState(ValueState state) {
        // Only OK can be highlighted; every other state gets the plain background.
        switch (state) {
            case OK:
                textView.setBackgroundResource(isHighlightable
                        ? R.drawable.ripple_lllgreen_r3_green_stroke1
                        : R.drawable.ripple_white_r3_lllgreen_stroke1);
                break;


            default:
                textView.setBackgroundResource(R.drawable.ripple_white_r3_lllgreen_stroke1);
        }
    }


    @Override
    public void showError(CharSequence error) {

    }

    @Override
    public void showAutofillHint() {

    }

    @Override
    public void showPlaceholder(CharSequence placeholder) {

    }

    @Override
    public void setClearDelegate(IFieldViewClearbleDelegate delegate) {

    }

    @Override
    public void setAppearanceSettings(AppearanceSettings settings) {
        if (settings != null) {
            isHighlightable = settings.isStateHighlightable();
            // The plain background is applied at once, so an OK highlight already on screen is
            // removed.
            if (!isHighlightable) {
                textView.setBackgroundResource(R.drawable.ripple_white_r3_lllgreen_stroke1);
            }

            // Compact mode drops the vertical padding and enforces the quick-filter height as a
            // minimum.
            if (settings.isCompact()) {
                textView.setPadding(textView.getPaddingLeft(), 0,
                        textView.getPaddingRight(), 0);

                textView.setMinimumHeight(
                        getResources().getDimensionPixelSize(R.dimen.quick_filter_height));
            }
        }
    }

    @Override
    public void setListener(ISliderListener listener) {

    }

    @Override
    public void setSliderLimits(long lower, long upper, Number minVal, Number maxVal) {

    }

    @Override
    public void setSliderVisible(boolean showSliderView) {

    }

    @Override
    public void showValues(Number minVal, Number maxVal) {
        // NumberRankFormat builds the text from both bounds, and the result is shown exactly as
        // showValue shows any string.
        String value = NumberRankFormat.formatRange(minVal, maxVal);
        showValue(value);
    }
}
