/*
 * Builds a row of equal-width buttons in which one is highlighted, acting as a single-choice
 * field. Buttons come either from up to three XML label attributes or from showAllValues, which
 * also keeps a parallel list of value ids. addButtons rebuilds the children and resets the
 * selection to index 0. A tap on an unselected button goes through handleStateChange, which swaps
 * the highlight and stores the new index, then gives the click listener the index and the value
 * listener the mapped id. When the view's id is R.id.experience_rating, indices 0 to 2 also get
 * their own text colors, icons and highlight drawables.
 */
package ng.jiji.app.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.select.radio.IRadioFieldView;

public class SegmentedButton extends LinearLayout implements IRadioFieldView {

	@FunctionalInterface
	public interface OnClickListenerSegmentedButton {
		void onClick(int btnIndex);
	}

	/**
	 * Recomputed from the view id by every addButtons call; when true, left padding doubles and
	 * indices 0 to 2 get icons and per-index colors.
	 */
	boolean addDrawables = false;

	/**
	 * Index of the highlighted child, which is also that button's tag and the position used to
	 * look up its value id.
	 */
	private int mSelectedButtonIndex = 0;
	/**
	 * Paddings in pixels, set in addButtons and reapplied to buttons after each background change.
	 */
	private int topPadding = 0;
	private int hPadding = 0;
	private int botPadding = 0;

	private OnClickListenerSegmentedButton mOnClickListenerExternal;
	private OnValueChangedListener<Integer> onValueChangedListener;
	/**
	 * Value ids in button order, set only by showAllValues; it stays null for buttons built from
	 * XML labels, so value callbacks then report 0.
	 */
	private List<Integer> idList;

	public SegmentedButton(Context context) {
		super(context);
	}

	public SegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Labels are read in order and reading stops at the first missing one, so btnText2 is
		// ignored when btnText1 is absent, and at most three buttons are made.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedButton, 0, 0);
		String firstButtonText = a.getString(R.styleable.SegmentedButton_btnText1);
		List<String> labels = new ArrayList<>();
		if (firstButtonText != null) {
			labels.add(firstButtonText);
			String secondButtonText = a.getString(R.styleable.SegmentedButton_btnText2);
			if (secondButtonText != null) {
				labels.add(secondButtonText);
				String thirdButtonText = a.getString(R.styleable.SegmentedButton_btnText3);
				if (thirdButtonText != null) {
					labels.add(thirdButtonText);
				}
			}
		}
		// -1 means no text appearance, which addButtons checks before applying one.
		mTextStyle = a.getResourceId(R.styleable.SegmentedButton_textStyle, -1);
		a.recycle();

		setPadding(0, 0, 0, 0);
		setPadding(0, 0, 0, 0);

		// With no labels the row stays empty until showAllValues or addButtons supplies buttons.
		if (labels.size() > 0){
			addButtons(labels);
		}
	}

	/**
	 * With drawables the left edge gets double padding for the icon: at density 2.0 that is 16 px
	 * left and 8 px right.
	 */
	private void setButtonPadding(Button btn) {
		btn.setPadding(
				addDrawables ? hPadding * 2 : hPadding,
				topPadding,
				hPadding,
				botPadding
		);
	}

	public void addButtons(List<String> labels) {
		removeAllViews();
		// The old children and selection are dropped without telling either listener.
		mSelectedButtonIndex = 0;

		// Paddings scale with screen density: at density 2.0, top and side padding are 8 px and
		// bottom is 14 px.
		final float density = getResources().getDisplayMetrics().density;
		topPadding = hPadding = (int) (4 * density);
		botPadding = (int) (7 * density);
		addDrawables = getId() == R.id.experience_rating;

		for (int i = 0; i < labels.size(); i++) {
			Button btn = new Button(getContext());
			btn.setText(labels.get(i));
			// The tag holds the button's index, which the click listener casts back to int to find
			// the new selection.
			btn.setTag(i);
			btn.setOnClickListener(mOnClickListener);
			if (mTextStyle != -1) {
				btn.setTextAppearance(getContext(), mTextStyle);
			}
			btn.setAllCaps(false);

			// Only indices 0, 1 and 2 get a color here; a higher index in this mode keeps whatever
			// text color it already had.
			if (addDrawables) {
				switch (i) {
					case 0:
						btn.setTextColor(getResources().getColor(R.color.primary50));
						break;
					case 1:
						btn.setTextColor(getResources().getColor(R.color.secondary50));
						break;
					case 2:
						btn.setTextColor(getResources().getColor(R.color.error50));
						break;
				}
			} else {
				btn.setTextColor(getResources().getColor(R.color.text_primary));
			}

			// Only the first button starts highlighted, matching the initial selected index of 0
			// that addButtons sets.
			btn.setBackgroundResource(i == 0 ? R.drawable.selector_transparent_r3_stroke1_green : 0);

			if (addDrawables) {
				// At density 2.0 the gap between icon and text is 4 px.
				btn.setCompoundDrawablePadding(hPadding / 2);
				switch (i) {
					case 0:
						btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_positive, 0, 0, 0);
						break;
					case 1:
						btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_neutral, 0, 0, 0);
						break;
					case 2:
						btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_negative, 0, 0, 0);
						break;
				}
			}

			// Clears the Button's default minimum height, so the row's height decides the button
			// height.
			btn.setMinimumHeight(0);

			// Zero width with weight 1 gives each button an equal share of the row's width.
			LinearLayout.LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

			addView(btn, layoutParams);

			// Padding is set after the background, since setting a background resource can replace
			// a view's padding with the drawable's own.
			setButtonPadding(btn);
		}
	}

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int newIndex = (int) v.getTag();
			// Tapping the already selected button returns here, so neither listener fires on a
			// repeat tap.
			if (newIndex == mSelectedButtonIndex) {
				return;
			}
			handleStateChange(mSelectedButtonIndex, newIndex);

			if (mOnClickListenerExternal != null) {
				// mSelectedButtonIndex has already been updated by handleStateChange, so listeners
				// receive the new index.
				mOnClickListenerExternal.onClick(mSelectedButtonIndex);
			}
			if (onValueChangedListener != null) {
				onValueChangedListener.onValueChanged(getValueIdByPos(mSelectedButtonIndex));
			}
		}
	};

	private int mTextStyle;

	/**
	 * Both indices must be existing children; the old background is cleared before the new one is
	 * set, so equal indices leave that button highlighted.
	 */
	private void handleStateChange(int oldIndex, int newIndex) {
		Button oldButton = (Button) getChildAt(oldIndex);
		Button newButton = (Button)getChildAt(newIndex);

		oldButton.setBackgroundResource(0);
		// Each of indices 0 to 2 gets its own highlight drawable; a higher index gets none in this
		// mode.
		if (addDrawables){
			switch (newIndex){
				case 0:
					newButton.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_green);
					break;
				case 1:
					newButton.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_dyellow);
					break;
				case 2:
					newButton.setBackgroundResource(R.drawable.ripple_transparent_r3_red_stroke1);
					break;
			}
		} else {
			newButton.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_green);
		}

		// Reapplied because the background changes above can reset padding.
		setButtonPadding(oldButton);
		setButtonPadding(newButton);

		mSelectedButtonIndex = newIndex;
	}

	public int getSelectedButtonIndex() {
		return mSelectedButtonIndex;
	}

	/**
	 * Moves the highlight without calling either listener, unlike a tap.
	 */
	public void setPushedButtonIndex(int newIndex) {
		handleStateChange(mSelectedButtonIndex, newIndex);
	}

	public void setOnClickListener(OnClickListenerSegmentedButton onClickListener) {
		mOnClickListenerExternal = onClickListener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int position = getChildCount() - 1; position >= 0; position--) {
			View navigationButton = getChildAt(position);
			if(navigationButton != null) {
				navigationButton.setEnabled(enabled);
				// Disabled buttons are drawn at half opacity.
				navigationButton.setAlpha(enabled ? 1.f : 0.5f);
			}
		}
	}

	@Override
	public void setListener(OnValueChangedListener<Integer> valueChangedListener) {
		onValueChangedListener = valueChangedListener;
	}

	@Override
	public void showAllValues(List<Pair<Integer, String>> allValues, int selectedValue) {
		// Names and ids are split in the same order, so button position i maps to idList entry i.
		List<String> names = Stream.of(allValues).map(e -> e.second).toList();
		idList = Stream.of(allValues).map(e -> e.first).toList();
		addButtons(names);
		// Position 0 is already highlighted by addButtons, so only a later position needs a
		// switch: values (5,"A"),(9,"B") with selectedValue 9 give position 1 and
		// handleStateChange(0, 1). An id not in the list leaves the first button selected.
		int selectedPosition = getPosById(selectedValue);
		if (selectedPosition > 0 && selectedPosition < idList.size()){
			handleStateChange(0, selectedPosition);
		}
	}

	@Override
	public void setViewEnabled(boolean enabled) {

	}

	@Override
	public void setHidden(boolean hidden) {

	}

	@Override
	public void showLoadingState(boolean isShown) {

	}

	@Override
	public void showError(CharSequence errorMessage) {

	}

	@Override
	public void showLabel(CharSequence label) {

	}

	@Override
	public void showFieldState(ValueState valueState) {

	}

	@Override
	public void clearValue() {

	}

	@Override
	public void setViewReadOnly(boolean readOnly) {

	}

	/**
	 * Returns 0 when there are no ids or the position is past the end of the list.
	 */
	private int getValueIdByPos(int position){
		if (idList != null && idList.size() > position){
			return idList.get(position);
		}
		return 0;
	}

	/**
	 * A value of 0, no ids, or an id not found all map to position 0, the first button.
	 */
	private int getPosById(int valueId){
		if (idList == null || idList.isEmpty() || valueId == 0){
			return 0;
		}
		for (int i = 0; i < idList.size(); i++) {
			if (idList.get(i) == valueId){
				return i;
			}
		}
		return 0;
	}

}
