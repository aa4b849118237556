/*
 * Edits a numeric range with min and max text fields and an optional two-thumb slider, kept in
 * step in both directions. Typed text goes through EditTextListener. It strips separators, adds
 * thousands commas back when addComma holds, and calls onValueEdited only when the parsed number
 * changes. onValueEdited reports to the ISliderListener with isInner false and moves the matching
 * thumb, clamped to the limits. A flagged thumb change reports with isInner true and writes the
 * formatted number into the text field. setSliderVisible(true) must come before setSliderLimits,
 * because initSlider only sets up the slider when showSliderView is set.
 */
package ng.jiji.app.views.fields.ranges;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;
import java.util.Objects;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.inputs.INumbersRangeView;
import ng.jiji.utils.texts.TextUtils;

public class RangeSliderInputView
        extends SimpleInputView
        implements RangeSliderView.OnThumbValueChangeListener, INumbersRangeView {

    private TextView labelView;

    private RangeSliderView slider;

    private TextInputEditText min;
    private TextInputEditText max;

    private View minBorder;
    private View maxBorder;

    private EditTextListener minTextListener;
    private EditTextListener maxTextListener;

    private CharSequence label;
    /**
     * lowRange and highRange are the slider limits. They stay 0 until setSliderLimits, and they
     * drive clearing, clamping and the comma choice.
     */
    private long lowRange;
    private long highRange;

    private ISliderListener rangeListener;

    /**
     * False by default, so the initSlider call in initSubviews hides the slider.
     */
    protected boolean showSliderView;

    public RangeSliderInputView(Context context) {
        super(context);
    }

    public RangeSliderInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSliderInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() { return R.layout.view_input_range_slider; }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        labelView = findViewById(R.id.attr_title);

        slider = findViewById(R.id.attr_slider);

        min = findViewById(R.id.attr_min);
        // Thumb index 0 is the min field and 1 is the max field. addComma() is read here while
        // highRange is still 0, so comma mode starts on; setSliderLimits updates it later.
        min.addTextChangedListener(this.minTextListener =
                new EditTextListener(0, this::onValueEdited, addComma()));

        max = findViewById(R.id.bid_price_edit_text);
        max.addTextChangedListener(this.maxTextListener =
                new EditTextListener(1, this::onValueEdited, addComma()));

        minBorder = findViewById(R.id.min_price_border);
        min.setOnFocusChangeListener((v, hasFocus) -> {
            minBorder.setActivated(hasFocus);
        });

        maxBorder = findViewById(R.id.max_price_border);
        max.setOnFocusChangeListener((v, hasFocus) -> {
            maxBorder.setActivated(hasFocus);
        });

        // Go, send, next and done all end editing, posted so it runs after the current key event.
        // Returning true consumes the action, so the IME does not act on it further.
        TextView.OnEditorActionListener listener = (v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_DONE:
                    post(() -> finishEditing(v));
                    return true;
            }
            return false;
        };

        min.setOnEditorActionListener(listener);
        max.setOnEditorActionListener(listener);

        initSlider(null, null);
    }

    /**
     * Hides the keyboard and clears focus from the field, then has the parent take focus. The
     * parent is cast to View and made focusable in touch mode, so focus does not pass to the other
     * field.
     */
    private void finishEditing(TextView v) {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            v.clearFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }

        View listView = (View) this.getParent();
        listView.setFocusable(true);
        listView.setClickable(true);
        listView.setFocusableInTouchMode(true);
        listView.requestFocus();
    }

    @Override
    public void showLabel(CharSequence title) {
        this.label = title;
        updateLabel();
    }

    private void updateLabel() {
        if (labelView != null) labelView.setText(label);
    }

    @Override
    public void showFieldState(ValueState state) {

    }

    @Override
    public void setListener(ISliderListener listener) {
        this.rangeListener = listener;
    }

    @Override
    public void setSliderLimits(long lowRange, long highRange, Number lowValue, Number highValue) {
        this.lowRange = lowRange;
        this.highRange = highRange;

        // The hints carry the limits as smaller text after "Min" and "Max".
        min.setHint(TextUtils.htmlFormat("Min <small>%d</small>", lowRange));
        max.setHint(TextUtils.htmlFormat("Max <small>%d</small>", highRange));

        // A null value puts its thumb at the matching limit.
        initSlider(lowValue == null ? null : lowValue.longValue(),
                highValue == null ? null : highValue.longValue());

        // The comma choice depends on the new highRange, so both listeners are updated.
        if (minTextListener != null) minTextListener.setAddComma(addComma());
        if (maxTextListener != null) maxTextListener.setAddComma(addComma());
    }

    @Override
    public void setSliderVisible(boolean showSliderView) {
        this.showSliderView = showSliderView;
        // This only shows or hides the slider; limits and thumbs are set up by initSlider.
        slider.setVisibility(showSliderView ? VISIBLE : GONE);
    }

    /**
     * Always leaves both fields empty. With a positive lowRange, lowRange <= lowRange holds; with
     * a zero lowRange, the value is 0. The max side follows the same rule.
     */
    public void clear() {
        updateSliderMin(lowRange);
        updateSliderMax(highRange);
    }

    public void initSlider(Long lowerValue, Long upperValue) {
        if (showSliderView) {
            slider.setVisibility(VISIBLE);
            slider.setMax((int) highRange, true, true);
            slider.setMin((int) lowRange, true, true);
            slider.setMax((int) highRange, true, true);

            // The step is about a thousandth of the range, kept between 1 and 1000. For example,
            // 0..500000 gives 500, 0..500 gives 0 and so 1, and 0..5000000 gives 5000, capped to
            // 1000.
            slider.setStep(Math.max(1, Math.min(1000, ((int) highRange - (int) lowRange) / 1000)));

            slider.getThumb(0).setValue(lowerValue == null ? (int) lowRange : lowerValue.intValue());
            slider.getThumb(1).setValue(upperValue == null ? (int) highRange : upperValue.intValue());

            // The change listener is attached only after both thumbs are set.
            slider.setOnThumbValueChangeListener(this);

        } else {
            slider.setVisibility(GONE);
        }
    }

    public void updateSliderMin(long value) {
        // Zero, or any value at or below a positive lower limit, shows an empty min field, meaning
        // no minimum. With lowRange 100, a value of 50 clears the text.
        if (value == 0 || (lowRange > 0 && value <= lowRange)) {
            min.setText((String) null);

        } else {
            min.setText(formattedValue(value));
        }

        if (showSliderView) slider.getThumb(0).setValue((int) value);
    }

    public void updateSliderMax(long value) {
        // Zero, or any value at or above a positive upper limit, shows an empty max field. With
        // highRange 1000, a value of 1200 clears the text.
        if (value == 0 || (highRange > 0 && value >= highRange)) {
            max.setText((String) null);

        } else {
            max.setText(formattedValue(value));
        }

        if (showSliderView) slider.getThumb(1).setValue((int) value);
    }

    /**
     * Commas are used for large ranges, and also while the limits are unset (0). With highRange
     * 5000, 1234 is written "1234"; with highRange 20000, 12345 is written "12,345".
     */
    boolean addComma() {
        return highRange >= 10_000 || highRange == 0;
    }

    private String formattedValue(long value) {
        return addComma()
                ? String.format(Locale.US, "%,d", value)
                : String.valueOf(value);
    }

    private long parseValue(CharSequence text, long defaultValue) {
        try {
            return text != null && text.length() > 0
                    ? Long.parseLong(text.toString().trim()
                    .replace(",", "")
                    .replace(".", ""))
                    : defaultValue;

        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public void onValueChanged(RangeSliderView slider,
                               RangeSliderView.Thumb thumb,
                               int thumbIndex,
                               int newValue, boolean isInner) {
        // Thumb changes not flagged as inner are ignored: they neither reach the listener nor
        // change the text.
        if (!isInner) return;
        if (rangeListener != null) {
            if (thumbIndex == 0) {
                rangeListener.onLowValueChanged((long) newValue, true);

            } else {
                rangeListener.onHighValueChanged((long) newValue, true);
            }
        }
        if (thumbIndex == 0) {
            // Writing the text also runs this field's EditTextListener. If the number differs from
            // its last value, that listener reports it again through onValueEdited with isInner
            // false and sets the thumb to the same clamped value.
            min.setText(formattedValue(newValue));

        } else {
            max.setText(formattedValue(newValue));
        }
    }

    @Override
    public void showValues(Number min, Number max) {
        // A null bound falls back to its limit, which updateSliderMin and updateSliderMax then
        // show as an empty field.
        updateSliderMin(min == null ? lowRange : min.longValue());
        updateSliderMax(max == null ? highRange : max.longValue());
    }

    @Override
    public void clearValue() {
        clear();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        min.setEnabled(enabled);
        max.setEnabled(enabled);
        slider.setEnabled(enabled);
    }

    /**
     * Called by EditTextListener with the parsed number, or null when the field is emptied.
     */
    private void onValueEdited(int thumbIndex, Long newValue) {
        if (rangeListener != null) {
            if (thumbIndex == 0) {
                rangeListener.onLowValueChanged(newValue, false);

            } else {
                rangeListener.onHighValueChanged(newValue, false);
            }
        }

        // adjust slider knob
        if (showSliderView) {
            // An emptied field sends its thumb back to the limit. Otherwise the thumb is clamped
            // to the limits while the text stays as typed. With 0..1000, typing 5000 puts the
            // thumb at 1000.
            if (newValue == null) {
                slider.getThumb(thumbIndex).setValue(thumbIndex == 0 ? (int) lowRange : (int) highRange);

            } else {
                slider.getThumb(thumbIndex).setValue(
                        Math.max((int) lowRange, Math.min((int) highRange, newValue.intValue())));
            }
        }
    }


    /**
     * One watcher per text field. It turns the text into a Long, reformats it with thousands
     * commas when enabled, and reports only real changes of the number.
     */
    private static class EditTextListener implements TextWatcher {

        interface IRangeTextChanged {
            void onValueEdited(int thumbIndex, Long newValue);
        }

        private final int thumbIndex;
        private final IRangeTextChanged listener;

        /**
         * The last reported number. Rewriting the text below makes afterTextChanged run again; it
         * then finds the same value and returns, which ends the loop.
         */
        private Long prevValue = null;

        private boolean addComma;

        /**
         *
         * @param thumbIndex: 0, 1
         */
        EditTextListener(int thumbIndex, IRangeTextChanged listener, boolean addComma) {
            this.thumbIndex = thumbIndex;
            this.listener = listener;
            this.addComma = addComma;
        }

        void setAddComma(boolean addComma) {
            this.addComma = addComma;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                String text = editable == null ? null : editable.toString().trim();
                Long newValue;
                if (addComma) {
                    // In comma mode, dots are stripped as well as commas before parsing.
                    text = text == null ? null : text.replace(",", "").replace(".", "");
                    newValue = text == null || text.isEmpty() ? null : Long.parseLong(text);

                    if (!Objects.equals(prevValue, newValue)) {
                        prevValue = newValue;

                        if (text.isEmpty()) {
                            editable.replace(0, editable.length(), "");

                        } else {
                            String formatted = String.format(Locale.US, "%,d", newValue);
                            // Reformatting happens only when the length changes by fewer than 3.
                            // Typing "12345" (5 chars) becomes "12,345" (6), a difference of 1, so
                            // it is replaced. Pasting "1234567890" would become "1,234,567,890", a
                            // difference of 3, so the typed text stays.
                            if (Math.abs(formatted.length() - text.length()) < 3) {
                                editable.replace(0, editable.length(), formatted);
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    // Without comma mode nothing is stripped, so text like "1,000" fails to parse
                    // and is only logged.
                    newValue = text == null || text.isEmpty() ? null : Long.parseLong(text);
                    if (!Objects.equals(prevValue, newValue)) {
                        prevValue = newValue;
                    } else {
                        return;
                    }
                }
                // prevValue now equals the new number, or null for an emptied field.
                if (listener != null) listener.onValueEdited(thumbIndex, prevValue);

            } catch (NumberFormatException e) {
                // Unparseable text, such as letters or a number beyond the Long range, is logged.
                // prevValue stays unchanged and nothing is reported.
                e.printStackTrace();
            }
        }
    }
}
