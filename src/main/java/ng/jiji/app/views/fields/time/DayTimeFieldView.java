/*
 * Field with separate date and time texts that both edit one shared Date. Each text opens its own
 * dialog seeded from that Date. The date dialog rewrites year, month and day, the time dialog
 * rewrites hours and minutes, and both pass the same changed object to the listener. showValue
 * replaces the shared Date and formats both texts in the device locale's medium date and short
 * time styles.
 */
package ng.jiji.app.views.fields.time;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

@SuppressWarnings("all")
public class DayTimeFieldView extends SimpleInputView implements IDayTimeFieldView {

	private MaterialEditText dateView;
	private TextView timeView;

	/**
	 * Starts as the creation moment so the pickers have a starting point before showValue runs.
	 * After showValue it is the caller's object, edited in place.
	 */
	private Date value = new Date();

	private IDateTimeListener listener;

	public DayTimeFieldView(Context context) {
		super(context);
	}

	public DayTimeFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DayTimeFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setListener(IDateTimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		dateView = findViewById(R.id.text);
		timeView = findViewById(R.id.time_text);

		dateView.setOnClickListener(v -> showDatePicker());
		timeView.setOnClickListener(v -> showTimePicker());
	}

	private void showDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.DialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
			// The day goes to 1 first so a stored day 31 cannot overflow when a shorter month is
			// set; the picked day is applied last.
			value.setDate(1);
			value.setYear(year - 1900);
			value.setMonth(monthOfYear);
			value.setDate(dayOfMonth);

			if (listener != null) listener.onDateTimeChanged(value);
		}, value.getYear() + 1900, value.getMonth(), value.getDate());

		dialog.show();
	}

	private void showTimePicker() {
		// The trailing false makes the dialog use a 12-hour clock.
		TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.DialogTheme, (view, hourOfDay, minute) -> {
			// Only hours and minutes change; seconds and milliseconds keep their earlier values.
			value.setHours(hourOfDay);
			value.setMinutes(minute);

			if (listener != null) listener.onDateTimeChanged(value);
		}, value.getHours(), value.getMinutes(), false);

		dialog.show();
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_date_time;
	}

	@Override
	public void showPlaceholder(CharSequence placeholder) {
		dateView.setPlaceholderText(placeholder);
	}

	@Override
	public void showLabel(CharSequence labelText) {
		dateView.setFloatingLabelText(labelText);
	}

	@Override
	public void clearValue() {
		dateView.setText(null);
	}

	@Override
	public void showFieldState(ValueState state) {
		dateView.setState(state);
	}

	@Override
	public void showValue(Date value, boolean canChangeTime) {
		this.value = value;

		dateView.setText(SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(value));
		timeView.setText(SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(value));
	}
}
