/*
 * A read-only text label that satisfies the field-view contract by mapping each call onto plain
 * TextView behaviour: the label becomes the shown text, errors go to the built-in error indicator,
 * and hiding collapses the view.
 */
package ng.jiji.app.views.fields.output;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ng.jiji.app.views.fields.IFieldView;
import ng.jiji.app.views.fields.ValueState;

public class LabelFieldView extends AppCompatTextView implements IFieldView {

	public LabelFieldView(Context context) {
		super(context);
	}

	public LabelFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * A plain label has no state styling, so every value state is ignored.
	 */
	@Override
	public void showFieldState(@NonNull ValueState state) {
		// nothing
	}

	@Override
	public void showLabel(@Nullable CharSequence label) {
		setText(label);
	}

	@Override
	public void showError(@Nullable CharSequence errorMessage) {
		setError(errorMessage);
	}

	/**
	 * Only the error indicator is reset here, and the shown label text stays as it is.
	 */
	@Override
	public void clearValue() {
		setError(null);
	}

	@Override
	public void setViewEnabled(boolean enabled) {
		setEnabled(enabled);
	}

	@Override
	public void setViewReadOnly(boolean readOnly) {
		setInputType(InputType.TYPE_NULL);
	}

	@Override
	public void setHidden(boolean hidden) {
		// GONE removes the label from layout entirely rather than leaving an empty gap.
		setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

}
