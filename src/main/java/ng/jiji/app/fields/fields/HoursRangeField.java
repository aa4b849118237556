/*
 * Holds a start and end time of day for a range field. The view calls openMinValuePicker or
 * openMaxValuePicker, which open a time picker preset from the current value or a default. The
 * picker callback then replaces start or end, notifies listeners and redraws. Validation only
 * checks that both ends are defined when a Required validator is attached.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.annimon.stream.Optional;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ranges.IFieldRangePickerDelegate;
import ng.jiji.app.views.fields.ranges.IHoursRangeFieldView;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.HoursMinutes;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.ValidatorNew;

public class HoursRangeField extends BaseFormField<IHoursRangeFieldView>
		implements IValueHolder<Pair<HoursMinutes, HoursMinutes>>, IFieldRangePickerDelegate {

	private HoursMinutes start, end;
	private static final DateFormat USER_DATE_FORMAT = new SimpleDateFormat("hh:mm aa", Locale.US);

	public HoursRangeField(IFieldParams attribute) {
		super(attribute);
		start = new HoursMinutes();
		end = new HoursMinutes();
	}

	@Override
	protected void setupView(IHoursRangeFieldView view) {
		super.setupView(view);
		view.setDelegate(this);
	}

	@Override
	public CharSequence findFirstValidationError() {
		// Either side undefined fails only if a Required validator is present; otherwise an empty
		// or half-filled range passes.
		if (start.isUndefined() || end.isUndefined()) {
			Optional<ValidatorNew.Required> required = findValidator(ValidatorNew.Required.class);
			if (required.isPresent()) {
				return required.get().getError();
			}
		}
		return null;
	}

	@Override
	public void showValue() {
		withView(view -> view.showValue(start.getHours(), start.getMinutes(), end.getHours(), end.getMinutes()));
	}

	@Override
	public Pair<HoursMinutes, HoursMinutes> getValue() {
		return new Pair<>(start, end);
	}

	@Override
	public void setValue(Pair<HoursMinutes, HoursMinutes> value) {
		// Stores the given objects themselves; nothing is redrawn until showValue is called.
		start = value.first;
		end = value.second;
	}

	@Override
	public void clearValue() {
		start = new HoursMinutes();
		end = new HoursMinutes();
		withView(IFieldView::clearValue);
	}

	@Override
	public String userReadableValue() {
		String startText;
		if (start.isUndefined()) {
			startText = "";
		} else {
			// Only hour and minute are set on today's calendar, so the date never shows; 14:30
			// formats as "02:30 PM".
			Calendar calendar = new GregorianCalendar();
			calendar.set(Calendar.HOUR_OF_DAY, start.getHours());
			calendar.set(Calendar.MINUTE, start.getMinutes());
			startText = USER_DATE_FORMAT.format(calendar.getTime());
		}

		String endText;
		if (end.isUndefined()) {
			endText = "";
		} else {
			Calendar calendar = new GregorianCalendar();
			calendar.set(Calendar.HOUR_OF_DAY, end.getHours());
			calendar.set(Calendar.MINUTE, end.getMinutes());
			endText = USER_DATE_FORMAT.format(calendar.getTime());
		}

		// A half-filled range keeps the dash, e.g. only start 9:00 gives "09:00 AM - ".
		if (startText.isEmpty() && endText.isEmpty()) {
			return "";
		} else {
			return String.format(Locale.US, "%s - %s", startText, endText);
		}
	}

	@Override
	public void openMinValuePicker() {

		// Clears any shown error before picking, so a Required error does not linger while the
		// user fills the range.
		showFieldError(null);

		// -1 means undefined: preset 9:00
		int preHours = start.getHours() != -1 ? start.getHours() : 9;
		int preMinutes = start.getMinutes() != -1 ? start.getMinutes() : 0;

		withView(view -> view.openHoursPicker(preHours, preMinutes, (hours, minutes) -> {
			// Replaced with a new object rather than mutated, so a pair earlier returned by
			// getValue keeps the old time.
			start = new HoursMinutes(hours, minutes);
			notifyFieldValueChanged();
			showValue();
		}));
	}

	@Override
	public void openMaxValuePicker() {

		showFieldError(null);
		// -1 means undefined: preset 18:00
		int preHours = end.getHours() != -1 ? end.getHours() : 18;
		int preMinutes = end.getMinutes() != -1 ? end.getMinutes() : 0;

		withView(view -> view.openHoursPicker(preHours, preMinutes, (hours, minutes) -> {
			end = new HoursMinutes(hours, minutes);
			notifyFieldValueChanged();
			showValue();
		}));
	}

	@Override
	public @NonNull FieldType getType() {
		return FieldType.HOURS_RANGE;
	}
}
