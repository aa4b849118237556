/*
 * Date-only field that shows a day as yyyy-MM-dd text and lets the user pick a new day in a
 * dialog. showValue stores the caller's Date and renders it. A tap opens a picker seeded from that
 * Date, and the chosen day is written into the same object before it goes to the listener. The
 * dialog callback does not refresh the text, so the visible date changes only when showValue is
 * called again.
 */
package ng.jiji.app.views.fields.time;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.inputs.IInputFieldView;
import ng.jiji.app.views.fields.inputs.IUserInputListener;

@SuppressWarnings("all")
public class DateFieldView extends SimpleInputView implements IDayTimeFieldView, IInputFieldView {

	private MaterialEditText dateView;

	private Date value = new Date();

	private IDateTimeListener listener;

	/**
	 * Locale.US keeps the digits and separators fixed whatever the device locale is.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	public DateFieldView(Context context) {
		super(context);
	}

	public DateFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DateFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setListener(IDateTimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		dateView = findViewById(R.id.text);

		dateView.setOnClickListener(v -> showDatePicker());
	}

	private void showDatePicker() {
		// A null value, for example after showValue(null), is replaced with the current moment so
		// the dialog has a day to start from.
		if (value == null) {
			value = new Date();
		}

		// The day is set to 1 before the year and month so the lenient Date cannot roll over. If
		// value holds day 31 and the user picks a 30-day month, setting the month first would push
		// the date into the next month. The year is stored offset by 1900, and months are
		// zero-based in both the picker and Date.
		DatePickerDialog dialog = new DatePickerDialog(
				getContext(),
				R.style.DialogTheme,
				(view, year, monthOfYear, dayOfMonth) -> {
                    //noinspection all
                    value.setDate(1);
                    //noinspection all
                    value.setYear(year - 1900);
                    //noinspection all
                    value.setMonth(monthOfYear);
                    //noinspection all
                    value.setDate(dayOfMonth);

                    if (listener != null) listener.onDateTimeChanged(value);
                },
				//noinspection all
				value.getYear() + 1900,
				//noinspection all
				value.getMonth(),
				//noinspection all
				value.getDate()
		);

		dialog.show();
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_date;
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
		// The reference is kept rather than copied, so later picks change the caller's Date in
		// place.
		this.value = value;

		if (value == null) {
			dateView.setText(null);
		} else {
			dateView.setText(dateFormat.format(value));
		}
	}

	@Override
	public void showProgress(int iteration, int delayMs, String message) {
	}

	@Override
	public void showValue(String value) {
		dateView.setText(value);
	}

	@Override
	public void focusInput() {

	}

	@Override
	public void setListener(IUserInputListener<String> listener) {
	}

}
