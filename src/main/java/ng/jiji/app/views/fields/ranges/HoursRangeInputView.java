/*
 * Shows a start and end time of day in two tappable edit texts, with a label above them. Tapping
 * either field, while the view is enabled, asks the IFieldRangePickerDelegate to open the picker
 * for that end. openHoursPicker shows a 12-hour TimePickerDialog and passes the chosen hour and
 * minute to the given listener. showValue writes both ends as text, and -1 marks an end as empty.
 */
package ng.jiji.app.views.fields.ranges;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ng.jiji.app.R;
import ng.jiji.app.views.dialogs.monthyear.OnDateSetListener;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.utils.dates.DateUtils;

public class HoursRangeInputView extends SimpleInputView
        implements IHoursRangeFieldView, View.OnClickListener {

    private IFieldRangePickerDelegate delegate;

    private TextView labelView;

    private MaterialEditText min;
    private MaterialEditText max;

    public HoursRangeInputView(Context context) {
        super(context);
    }

    public HoursRangeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoursRangeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDelegate(IFieldRangePickerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int layoutRes() { return R.layout.view_input_hours_range; }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);

        labelView = findViewById(R.id.attr_title);

        min = findViewById(R.id.attr_min);
        // The max field is found by R.id.bid_price_edit_text, and onClick matches on the same id,
        // so the two must change together.
        max = findViewById(R.id.bid_price_edit_text);

        min.setOnClickListener(this);
        max.setOnClickListener(this);

        min.useSimpleValidator();
        max.useSimpleValidator();
    }

    @Override
    public void showLabel(CharSequence title) {
        labelView.setText(title);
    }

    @Override
    public void showFieldState(ValueState state) {
    }

    @Override
    public void onClick(View v) {
        // Taps on a disabled view do nothing. Enabled taps dereference delegate without a null
        // check, so setDelegate must come first.
        if (!isEnabled()) return;

        if (v.getId() == R.id.attr_min) {
            delegate.openMinValuePicker();

        } else if (v.getId() == R.id.bid_price_edit_text) {
            delegate.openMaxValuePicker();
        }
    }

    /**
     * Each end uses today's date with its hour and minute replaced, and only hours, minutes and
     * the AM/PM marker are printed. For example, 14 and 30 give 02:30 followed by the afternoon
     * marker. A -1 in either part of an end clears that field.
     */
    public void showValue(int minHour, int minMin, int maxHour, int maxMin) {
        Calendar cal = GregorianCalendar.getInstance();
        if (minHour != -1 && minMin != -1) {
            cal.set(Calendar.HOUR_OF_DAY, minHour);
            cal.set(Calendar.MINUTE, minMin);
            min.setText(DateUtils.format(cal.getTimeInMillis(), "hh:mm aaa"), false);
        } else {
            min.setText((String) null, false);
        }
        // The same Calendar is reused for the max end, and both fields are set again, so the min
        // values do not leak into it.
        if (maxHour != -1 && maxMin != -1) {
            cal.set(Calendar.HOUR_OF_DAY, maxHour);
            cal.set(Calendar.MINUTE, maxMin);
            max.setText(DateUtils.format(cal.getTimeInMillis(), "hh:mm aaa"), false);
        } else {
            max.setText((String)null, false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        min.setEnabled(enabled);
        max.setEnabled(enabled);
    }

    @Override
    public void clearValue() {
        min.setText((String) null);
        max.setText((String) null);
    }

    /**
     * Because is24HourView is false, the dialog shows AM/PM. The callback still delivers hour as
     * 0–23.
     */
    public void openHoursPicker(int initHour, int initMinute, final OnDateSetListener listener) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                (view, hour, minute) -> listener.onDateSet(hour, minute),
                initHour, initMinute, false);
        timePickerDialog.show();
    }
}
