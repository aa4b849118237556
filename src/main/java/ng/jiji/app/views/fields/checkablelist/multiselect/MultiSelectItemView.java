/*
 * Multi-select form field that fills a DeepCheckboxGroup with rows built by a pluggable item
 * factory. Each check change is relayed along with the row's item. initSubviews must run before
 * setViewFactory, setListener or showAllItems, since they use the group it looks up. A factory
 * must be set before showAllItems builds rows.
 */
package ng.jiji.app.views.fields.checkablelist.multiselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.layouts.DeepCheckboxGroup;

@SuppressLint("ViewConstructor")
public class MultiSelectItemView<Item> extends SimpleInputView
		implements IMultiSelectItemView<Item> {

	private DeepCheckboxGroup group;
	private TextView title;

	private ICheckableItemViewFactory<Item> viewFactory;

	public MultiSelectItemView(Context context) {
		super(context);
	}

	public MultiSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiSelectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setViewFactory(ICheckableItemViewFactory<Item> viewFactory) {
		this.viewFactory = viewFactory;
		// Tells the group which descendant class to treat as checkable, so it must match the view
		// that holds checked state in the factory's rows.
		this.group.setCheckableViewClass(viewFactory.getRadioItemClass());
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_radio_group;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		title = findViewById(R.id.label);
		group = findViewById(R.id.radiogroup);
	}

	@Override
	public void showLabel(CharSequence labelText) {
		title.setText(labelText);
	}

	@Override
	public void setListener(OnItemCheckedListener<Item> listener) {
		// The group reports the checked view's tag, which is passed on as the item.
		group.setOnCheckedChangeListener((id, tag, checked) -> {
			if (listener != null) {
				listener.onCheckedChanged((Item) tag, checked);
			}
		});
	}

	@Override
	public void showFieldState(ValueState state) {

	}

	@Override
	public void showAllItems(List<? extends Item> items, Set<Item> selectedValue) {
		// Old rows are removed first, so a null list leaves the field empty.
		group.removeAllViews();

		if (items == null) {
			return;
		}

		for (Item radio : items) {
			try {
				// Each row's id is the child count at add time, e.g. 0, 1, 2 for three items. The
				// checked state comes from membership in the selected set.
				View radioView = viewFactory.createCheckableItemView(group, radio, group.getChildCount(), selectedValue.contains(radio));
				// Factories inflate without attaching, so params may be absent; a full-width,
				// wrap-height default is applied.
				if (radioView.getLayoutParams() == null) {
					radioView.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				group.addView(radioView);
			} catch (Exception e) {
				// An exception while building one row, including a null selection set, is logged.
				// That row is left out and the loop moves on, so later ids count only rows
				// actually added.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		group.setEnabled(enabled);
	}

	@Override
	public void clearValue() {
		group.uncheckAll();
	}
}
