/*
 * Number entry field: each text change is parsed with US rules and stored if it differs. The field
 * is then flagged OK, or UNKNOWN instead of INVALID before the first validation, so a user
 * mid-typing is not shown an error. Losing focus validates and ends that grace period.
 */
package ng.jiji.app.fields.fields;

import androidx.annotation.NonNull;

import java.text.NumberFormat;
import java.util.Locale;

import ng.jiji.app.views.edittext.FocusChangingAction;
import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.inputs.IInputNumberFieldView;
import ng.jiji.app.views.fields.inputs.IUserInputListener;
import ng.jiji.bl_entities.fields.FieldType;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.utils.numbers.Numbers;

public class InputNumberField extends BaseSingleValueField<IInputNumberFieldView, Number> {

	/**
	 * Stays true until validateValue runs or a non-null value is shown.
	 */
	private boolean firstInteraction = true;

	public InputNumberField(@NonNull IFieldParams params, Number value) {
		super(params);
		// Goes through setValue before any view is attached, so showValue later decides the first
		// state.
		setValue(value);
	}

	@Override
	protected void setupView(IInputNumberFieldView view) {
		super.setupView(view);
		view.setAllowFloatingPoint(isFloatingPointValue());
		view.setListener(new IUserInputListener<String>() {
			@Override
			public void focusChanged(boolean hasFocus, FocusChangingAction action) {
				if (hasFocus) {
					showFieldError(null);
				} else {
					validateValue();
				}
			}

			@Override
			public void onValueChanged(String text) {
				Number value = parseValue(text);
				// Uses Numbers.areSame so repeated text events for the same number change nothing
				// and notify no one.
				if (!Numbers.areSame(value, getValue())) {
					setValue(value);

					if (findFirstValidationError() != null) {
						view.showFieldState(firstInteraction ? ValueState.UNKNOWN : ValueState.INVALID);
					} else {
						view.showFieldState(ValueState.OK);
					}

					notifyFieldValueChanged();
				}
			}
		});
	}

	private boolean isFloatingPointValue() {
		switch (getAttribute().getDataType()) {
			case "real":
			case "float":
			case "double":
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean validateValue() {
		firstInteraction = false;
		return super.validateValue();
	}

	private Number parseValue(String text) {
		try {
			if (text != null && !text.isEmpty()) {
				// US rules read "1,234.5" as 1234.5; a parse failure is printed and yields null,
				// as does empty text.
				return NumberFormat.getInstance(Locale.US).parse(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String userReadableValue() {
		return getValue() == null ? "" : Numbers.toString(getValue());
	}

	@Override
	public void showValue() {
		withView(view -> {
			// A null value clears the view and shows the neutral state rather than an error.
			if (getValue() == null) {
				view.clearValue();
				view.showFieldState(ValueState.UNKNOWN);
			} else {
				firstInteraction = false;
				view.showValue(String.valueOf(getValue()));
				if (validateValue()) {
					view.showFieldState(ValueState.OK);
				}
			}
		});
	}

	@Override
	public void clearValue() {
		super.clearValue();
		withView(IFieldView::clearValue);
	}

	@Override
	public @NonNull FieldType getType() {
		return FieldType.INPUT_NUMBER;
	}
}
