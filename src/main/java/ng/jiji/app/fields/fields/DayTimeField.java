/*
 * Holds a date-time value for a field whose isNow flag means the current time: while it is set,
 * getValue and userReadableValue format a fresh Date on each call rather than the stored one.
 * Picking in the view or a successful setValue stores a fixed date and clears isNow, and
 * clearValue returns to now.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.time.IDayTimeFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.utils.dates.DateFormatter;

public class DayTimeField extends BaseFormField<IDayTimeFieldView> implements IValueHolder<String> {

	private Date value;
	private boolean isNow = true;

	private final DateFormat dateFormat;

	public DayTimeField(IFieldParams fieldParams, String sourceDateFormatPattern) {
		super(fieldParams);
		value = new Date();
		dateFormat = new DateFormatter(sourceDateFormatPattern).getLocalDateFormat("yyyy-MM-dd HH:mmX");
	}

	@Override
	protected void setupView(IDayTimeFieldView view) {
		super.setupView(view);
		view.setListener(changedValue -> {
			this.value = changedValue;
			isNow = false;

			showValue();
		});
	}

	@Override
	public void showValue() {
		withView(view -> {
			view.showValue(value, isNow);
			view.showError(null);
			view.showFieldState(ValueState.OK);
		});
	}

	@Override
	public void clearValue() {
		value = new Date();
		isNow = true;

		showValue();
	}

	@Override
	public String userReadableValue() {
		// Formats with the default locale's date-time style, unlike getValue, which uses the
		// field's own pattern.
		return SimpleDateFormat.getDateTimeInstance().format(isNow ? new Date() : value);
	}

	@Override
	public CharSequence findFirstValidationError() {
		return null;
	}

	@Override
	public @NonNull FieldType getType() {
		return FieldType.INPUT_STRING;
	}

	@Override
	public void setValue(String value) {
		if (value != null && !value.isEmpty()) {
			try {
				// Null, empty or unparsable strings leave both value and isNow as they were; parse
				// errors are only printed.
				this.value = dateFormat.parse(value);
				isNow = false;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getValue() {
		return dateFormat.format(isNow ? new Date() : value);
	}
}
