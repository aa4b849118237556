/*
 * Shows a month-and-year date range as two tappable edit texts for start and end, plus a "till
 * now" checkbox. A tap on a field asks the IRangeViewDelegate to open the start picker (true) or
 * end picker (false). Checking the box disables and dims the end field and tells the delegate.
 * showValue takes codes as well as dates: -1 leaves an end empty, -2 on the start means the
 * current year or month, and a -2 end year means till now. showFieldState marks required but empty
 * fields invalid.
 */
package ng.jiji.app.views.fields.ranges;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

public class RangeInputView extends SimpleInputView
        implements IDateRangeFieldView,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The US locale keeps month abbreviations in English whatever the device locale. One formatter
     * is shared by every instance.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM-yy", Locale.US);

    private IRangeViewDelegate delegate;

    private MaterialEditText min;
    private MaterialEditText max;

    private CheckBox tillNow;

    public RangeInputView(Context context) {
        super(context);
    }

    public RangeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() { return R.layout.view_input_date_range; }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        min = findViewById(R.id.attr_min);
        max = findViewById(R.id.bid_price_edit_text);

        tillNow = findViewById(R.id.date_now);

        min.setOnClickListener(this);
        max.setOnClickListener(this);

        tillNow.setOnCheckedChangeListener(this);
    }

    @Override
    public void setDelegate(IRangeViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void showLabel(CharSequence title) {
        // The title argument is ignored. Both fields always get the fixed start and end labels and
        // placeholders.
        min.setFloatingLabelText(min.getContext().getString(R.string.start));
        max.setFloatingLabelText(max.getContext().getString(R.string.end));

        min.setPlaceholderText(min.getContext().getString(R.string.start_date));
        max.setPlaceholderText(max.getContext().getString(R.string.end_date));
    }

    public void showValue(int minYear, int minMon, int maxYear, int maxMon) {
        // Months are 0-based as in Calendar.MONTH, so (2020, 0) is shown as "Jan-20". A -2 year or
        // month is replaced by the current one before formatting.
        if (minYear != -1 && minMon != -1) {
            Calendar cal = GregorianCalendar.getInstance();
            if (minYear == -2) minYear = cal.get(Calendar.YEAR);
            if (minMon == -2) minMon = cal.get(Calendar.MONTH);
            // The day is set to 1 explicitly. Otherwise today's day of month (for example the
            // 31st) could roll a shorter month over into the next.
            cal.set(minYear, minMon, 1);
            min.setText(DATE_FORMAT.format(new Date(cal.getTimeInMillis())));
            min.setState(ValueState.OK);
        } else {
            min.setText(null);
            min.setState(ValueState.UNKNOWN);
        }

        if (maxYear != -1 && maxMon != -1) {
            Calendar cal = GregorianCalendar.getInstance();
            // A -2 end year means "till now": the end stays empty and the box is checked. If that
            // changes its state, onCheckedChanged disables the end field and notifies the
            // delegate.
            if (maxYear == -2) {
                max.setText(null);
                max.setState(ValueState.UNKNOWN);
                tillNow.setChecked(true);
            } else {
                cal.set(maxYear, maxMon, 1);
                max.setText(DATE_FORMAT.format(new Date(cal.getTimeInMillis())));
                max.setState(ValueState.OK);
                tillNow.setChecked(false);
            }
        } else {
            max.setText((String)null);
            max.setState(ValueState.UNKNOWN);
        }
    }

    @Override
    public void clearValue() {
        min.setText((String)null);
        min.setState(ValueState.UNKNOWN);
        max.setText((String)null);
        max.setState(ValueState.UNKNOWN);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        min.setEnabled(enabled);
        max.setEnabled(enabled);
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored until a delegate is set.
        if (delegate != null) {
            if (v.getId() == R.id.attr_min) {
                delegate.openPicker(true);

            } else if (v.getId() == R.id.bid_price_edit_text) {
                delegate.openPicker(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The end field is disabled while "till now" is checked, because then no end date is
        // needed.
        max.setEnabled(!isChecked);
        max.setAlpha(isChecked ? 0.5f : 1.0f);

        if (delegate != null) delegate.tillNowChecked(isChecked);
    }

    @Override
    public void showFieldState(ValueState state) {
        // Only INVALID has an effect, and it marks only empty fields. The start is always
        // required; the end is required only when "till now" is unchecked. Other states leave the
        // fields as they are.
        if (state == ValueState.INVALID) {
            if (min.getText() == null || min.getText().length() == 0) {
                min.setState(ValueState.INVALID);
            }

            if (!tillNow.isChecked() && (max.getText() == null || max.getText().length() == 0)) {
                max.setState(ValueState.INVALID);
            }
        }
    }
}
