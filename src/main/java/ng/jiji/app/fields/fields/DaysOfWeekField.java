/*
 * Keeps seven on/off flags, index 0 being Monday as the names table in userReadableValue shows,
 * toggled one at a time by the view through dayOfWeekChosen.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;

import ng.jiji.app.views.fields.weekdays.IDaysOfWeekFieldView;
import ng.jiji.app.views.fields.weekdays.IDaysOfWeekListener;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;

public class DaysOfWeekField extends BaseFormField<IDaysOfWeekFieldView>
		implements IValueHolder<boolean[]>, IDaysOfWeekListener {

	private final boolean[] days = new boolean[]{false, false, false, false, false, false, false};

	public DaysOfWeekField(IFieldParams params) {
		super(params);
	}

	@Override
	protected void setupView(IDaysOfWeekFieldView view) {
		super.setupView(view);
		view.setListener(this);
	}

	@Override
	public void clearValue() {
		for (int i = days.length - 1; i >= 0; i--) {
			days[i] = false;
		}
		showValue();
	}

	@Override
	public String userReadableValue() {
		final String[] names = {"Mon", "Tue", "Wed", "Th", "Fri", "Sat", "Sun"};
		StringBuilder sb = new StringBuilder();
		boolean isAll = true, isNone = true;
		for (int i = 0; i < days.length; i++) {
			if (days[i]) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(names[i]);
				isNone = false;
			} else {
				isAll = false;
			}
		}

		// All seven set gives "Every day", none gives "None", otherwise e.g. flags 0 and 2 give
		// "Mon, Wed".
		if (isAll) {
			return "Every day";
		} else {
			if (isNone) {
				return "None";
			} else {
				return sb.toString();
			}
		}
	}

	@Override
	public void showValue() {
		withView(view -> view.showValue(days));
	}

	@Override
	public void dayOfWeekChosen(int day, boolean isSet) {
		// day indexes the array directly, so it must be 0 to 6; unlike setValue, this also
		// notifies listeners of the change.
		days[day] = isSet;
		notifyFieldValueChanged();
	}

	@Override
	public boolean[] getValue() {
		// Returns the live array, so changes a caller makes to it change this field.
		return days;
	}

	@Override
	public void setValue(boolean[] selectedDays) {
		// Copies only the overlapping prefix: a 3-element input overwrites Mon to Wed and leaves
		// the other days as they were.
		for (int i = Math.min(selectedDays.length, days.length) - 1; i >= 0; i--) {
			days[i] = selectedDays[i];
		}
	}

	@Override
	public @NonNull FieldType getType() {
		return FieldType.DAYS_OF_WEEK;
	}

	@Override
	public CharSequence findFirstValidationError() {
		return null;
	}
}
