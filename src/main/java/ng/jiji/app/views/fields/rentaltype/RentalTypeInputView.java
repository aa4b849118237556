/*
 * Tap-to-pick text field that shows a chosen rental type and sends taps to a picker delegate. The
 * edit text is looked up in initSubviews, and every other method writes to it, so those calls need
 * initSubviews to have run first. The appearance settings decide where the label and placeholder
 * text go. In compact mode the label takes the placeholder slot and the real placeholder is
 * dropped.
 */
package ng.jiji.app.views.fields.rentaltype;

import android.content.Context;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.fields.AppearanceSettings;
import ng.jiji.app.views.fields.IFieldViewPickerDelegate;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

public class RentalTypeInputView extends SimpleInputView implements IRentalTypeFieldView {

	private MaterialEditText text;
	/**
	 * Read only when showLabel or showPlaceholder runs, so settings must be applied before those
	 * calls. A later change does not move text that is already shown.
	 */
	private AppearanceSettings appearanceSettings = AppearanceSettings.NORMAL;

	public RentalTypeInputView(Context context) {
		super(context);
	}

	public RentalTypeInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RentalTypeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_select;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);
		text = findViewById(R.id.text);
		text.setSingleLine(true);
	}

	@Override
	public void showPlaceholder(CharSequence placeholder) {
		if (!appearanceSettings.isCompact()) {
			text.setPlaceholderText(placeholder);
		}
	}

	@Override
	public void showLabel(CharSequence labelText) {
		if (appearanceSettings.isCompact()) {
			text.setPlaceholderText(labelText);
		} else {
			text.setFloatingLabelText(labelText);
		}
	}

	@Override
	public void setSingleLineMode(boolean singleLine) {
		super.setSingleLineMode(singleLine);
		text.setSingleLine(singleLine);
		// Hides the floating label on every call, whether singleLine is true or false.
		text.showFloatingLabel(false);
	}

	@Override
	public void showValue(String value) {
		text.setText(value);
	}

	@Override
	public void showFieldState(ValueState state) {
	}

	@Override
	public void clearValue() {
		text.setText(null);
	}

	@Override
	public void setDelegate(IFieldViewPickerDelegate delegate) {
		// The enabled state is checked at tap time, so disabling the view blocks the picker
		// without re-registering. A new delegate replaces the previous click listener.
		text.setOnClickListener(v -> {
			if (isEnabled()) delegate.openPicker();
		});
	}

	@Override
	public void setAppearanceSettings(AppearanceSettings settings) {
		this.appearanceSettings = settings;
		if (settings.isCompact()) text.setShortFilterView();
		if (settings.isStateHighlightable()) text.setHighlightableState();
		if (settings.hasBackgroundColor()) text.setNormalBackgroundColor(settings.getBackgroundColor());
	}

}
