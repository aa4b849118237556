/*
 * Base factory that builds select rows around a CheckableHolderLayout, with a CheckableTextView
 * title and an optional count. Two pieces of per-instance state depend on call order. The
 * background alternates with each created row. Unless the constructor says otherwise, the first
 * row built gets a muted title color.
 */
package ng.jiji.app.views.fields.checkablelist.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.labels.CheckableTextView;
import ng.jiji.app.views.layouts.CheckableHolderLayout;

public abstract class ZebraItemViewFactory<Item> implements ICheckableItemViewFactory<Item> {

	private static final int LAYOUT = R.layout.view_item_select;

	private final LayoutInflater inflater;

	private boolean isZebraDarkSide;
	/**
	 * When false, the next row created gets the neutral30 title color and the flag is then set.
	 * This happens at most once per factory instance, not once per list.
	 */
	private boolean noDefaultFirstField;

	protected ZebraItemViewFactory(Context context, boolean noDefaultFirstField) {
		inflater = LayoutInflater.from(context);
		isZebraDarkSide = true;

		this.noDefaultFirstField = noDefaultFirstField;
	}

	@Override
	public View createCheckableItemView(
			ViewGroup parent, Item item, int id, boolean checked) {
		CheckableHolderLayout checkableHolder = (CheckableHolderLayout) inflater.inflate(LAYOUT, parent, false);
		checkableHolder.setTag(item);

		checkableHolder.setId(id);

		// The background is picked before the toggle further down, e.g. the 1st, 3rd and 5th rows
		// created get the darker drawable and the 2nd and 4th the white one.
		checkableHolder.setBackgroundResource(
				isZebraDarkSide ?
						R.drawable.ripple_llight_llgreen_active_stroke5_green_right :
						R.drawable.ripple_white_llgreen_stroke5_green_right);
		checkableHolder.setChecked(checked);
		checkableHolder.setTag(item);

		CheckableTextView radio = checkableHolder.findViewById(R.id.checkbox);
		radio.setText(getTitle(item));
		// The inner text view is checked as well as its holder, so its own checked styling matches
		// the initial state.
		radio.setChecked(checked);
		radio.setTag(item);

		if (!noDefaultFirstField) {
			noDefaultFirstField = true;
			radio.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.neutral30));
		}


		isZebraDarkSide = !isZebraDarkSide;

		TextView countView = checkableHolder.findViewById(R.id.count);
		if (displayCounts()) {
			countView.setText(getCountText(item));
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}

		return checkableHolder;
	}

	@Override
	public Class<? extends Checkable> getRadioItemClass() {
		return CheckableHolderLayout.class;
	}

	public boolean displayCounts() {
		return false;
	}
	public CharSequence getCountText(Item item) {
		return null;
	}

	public abstract CharSequence getTitle(Item item);
}
