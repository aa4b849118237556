/*
 * Labeled radio group built from (id, text) pairs that reports the checked id. showAllValues drops
 * the existing buttons and inflates one button per pair, using the pair's integer as the button's
 * view id. Because of that, the id handed to the listener from setListener is the same integer the
 * caller supplied. The label is kept in a field and pushed to its text view by updateLabel.
 */
package ng.jiji.app.views.fields.select.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.layouts.DeepRadioGroup;

public class RadioGroupInputView extends SimpleInputView implements IRadioFieldView {

	private TextView labelView;
	private CharSequence label;

	private DeepRadioGroup group;


	public RadioGroupInputView(Context context) {
		super(context);
	}

	public RadioGroupInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioGroupInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_radio_group;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		labelView = findViewById(R.id.label);
		group = findViewById(R.id.radiogroup);
	}

	@Override
	public void showLabel(CharSequence labelText) {
		this.label = labelText;
		updateLabel();
	}

	@Override
	public void showLoadingState(boolean loading) {
	}

	public void setListener(OnValueChangedListener<Integer> listener) {
		// The listener is null-checked on each change, so passing null silences reports. Calling
		// again replaces the previous listener on the group.
		group.setOnCheckedChangeListener((checkedId, tag, isChecked) -> {
			if (listener != null) listener.onValueChanged(checkedId);
		});
	}

	@SuppressWarnings("ConstantConditions")
	public void showAllValues(List<Pair<Integer, String>> values, int selectedValue) {
		// Old buttons are removed before the null check, so a null list leaves the group empty.
		group.removeAllViews();

		if (values == null) return;

		LayoutInflater inflater = LayoutInflater.from(getContext());

		int margin = getResources().getDimensionPixelSize(R.dimen.input_radio_group_margin);

		for (Pair<Integer, String> value: values) {
			// If building one button throws, the exception is printed and only that button is
			// skipped; the remaining pairs are still added.
			try {
				RadioButton radioButton = (RadioButton)inflater.inflate(R.layout.view_input_radio_button, group, false);
				radioButton.setText(value.second);
				radioButton.setId(value.first);
				// The Integer id is unboxed for the comparison. With ids 1, 2, 3 and selectedValue
				// 2, only the second button starts checked; a value that matches no id leaves
				// every button unchecked.
				radioButton.setChecked(value.first == selectedValue);

                // Every button, the first included, gets the same top margin. When inflation
                // yields no layout params, full-width, wrap-height LinearLayout params carry the
                // margin; params without margins are left unchanged.
                if (radioButton.getLayoutParams() == null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.topMargin = margin;
                    radioButton.setLayoutParams(params);
                } else if (radioButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) radioButton.getLayoutParams()).topMargin = margin;
                }
                group.addView(radioButton);
			} catch (Exception e) { e.printStackTrace(); }
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		group.setEnabled(enabled);
	}

	@Override
	public void showFieldState(ValueState state) {
	}

	@Override
	public void clearValue() {
		group.clearCheck();
	}

	private void updateLabel() {
	    labelView.setText(label);
    }

}
