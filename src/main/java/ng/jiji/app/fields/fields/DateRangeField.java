/*
 * Holds a month-and-year range for a form field and drives its range view. The view calls
 * openPicker to choose which end to edit, and the picker delegate opens a month-year dialog.
 * onDateSet then writes the chosen date into start or end and redraws. A "till now" toggle
 * overwrites end with -2 markers and can later restore the last real end date from tempEnd, so
 * tempEnd is refreshed whenever end gets a real value.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.annimon.stream.Optional;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate;
import ng.jiji.app.views.dialogs.monthyear.OnDateSetListener;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ranges.IDateRangeFieldView;
import ng.jiji.app.views.fields.ranges.IRangeViewDelegate;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.bl_entities.fields.MonthYear;
import ng.jiji.bl_entities.fields.ValidatorNew;

public class DateRangeField extends BaseFormField<IDateRangeFieldView>
		implements IValueHolder<Pair<MonthYear, MonthYear>>, IRangeViewDelegate, OnDateSetListener {

	private IFormFieldPickerDelegate delegate;

	/**
	 * tempEnd keeps a copy of the last end value saved before a "till now" mark; it is set in the
	 * constructor so restoreEndDate never reads null.
	 */
	private MonthYear start, end, tempEnd;
	/**
	 * Set by openPicker and read by onDateSet, so which side a picked date lands on depends on the
	 * last openPicker call.
	 */
	private boolean pickFrom;

	DateRangeField(IFieldParams attribute, IFormFieldPickerDelegate pickerDelegate) {
		super(attribute);
		this.delegate = pickerDelegate;
		start = new MonthYear();
		end = new MonthYear();
		saveEndDate();
	}

	@Override
	protected void setupView(IDateRangeFieldView view) {
		super.setupView(view);
		view.setDelegate(this);
	}

	@Override
	public CharSequence findFirstValidationError() {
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
		withView(view -> view.showValue(start.getYear(), start.month, end.year, end.month));
	}

	@Override
	public Pair<MonthYear, MonthYear> getValue() {
		return new Pair<>(start, end);
	}

	@Override
	public void setValue(Pair<MonthYear, MonthYear> value) {
		start = value.first;
		end = value.second;
	}

	@Override
	public void clearValue() {
		start = new MonthYear();
		end = new MonthYear();
		saveEndDate();
		withView(IFieldView::clearValue);
	}

	@Override
	public String userReadableValue() {
		return String.format(Locale.US, "%s - %s", start.toString(), end.toString());
	}

	@Override
	public void openPicker(boolean startDate) {
		this.pickFrom = startDate;

		showFieldError(null);
		if (delegate != null) {
			delegate.openFieldValuePicker(this);
		}
	}

	@Override
	public void tillNowChecked(boolean value) {
		if (value) {
			// Saving first lets unchecking put back the end date that was in place, e.g. 2021/3,
			// instead of leaving -2.
			saveEndDate();

			// -2 marks "till now"
			end.year = -2;
			end.month = -2;
		} else {
			restoreEndDate();
		}
	}

	@Override
	public void onDateSet(int year, int month) {
		if (pickFrom) {
			start.year = year;
			start.month = month;
		} else {
			end.year = year;
			end.month = month;
			// Keeps the restore copy in step, so toggling till now on and off returns to this
			// newly picked date.
			saveEndDate();
		}

		showValue();
	}

	public boolean isPickFrom() {
		return pickFrom;
	}

	public Pair<Integer, Integer> getPickerInitialValues(boolean pickFrom) {
		int year, month;
		if (pickFrom) {
			// Year and month each fall back to end on their own when start's part is -1; e.g.
			// start undefined and end 2020/5 opens the picker at 2020/5.
			year = (start.getYear() != -1 ? start : end).getYear();
			month = (start.getMonth() != -1 ? start : end).getMonth();
		} else {
			year = end.getYear();
			month = end.getMonth();
		}

		// -1 is undefined, -2 is "till now": fall back to the current date
		if (year == -1 || year == -2) {
			year = GregorianCalendar.getInstance().get(Calendar.YEAR);
		}

		if (month == -1 || month == -2) {
			month = GregorianCalendar.getInstance().get(Calendar.MONTH);
		}

		return new Pair<>(year, month);
	}

	private void saveEndDate() {
		tempEnd = new MonthYear(end.getMonth(), end.getYear());
	}

	private void restoreEndDate() {
		end.year = tempEnd.getYear();
		end.month = tempEnd.getMonth();
	}

	@Override
	public @NonNull FieldType getType() {
		return FieldType.DATE_RANGE;
	}
}
