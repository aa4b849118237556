/*
 * Single-choice form field that fills a DeepRadioGroup with rows from a pluggable item factory. It
 * forwards the checked row's item as the new value. The label stays hidden until showLabel is
 * called. initSubviews must run before the other methods use the group, and a factory must be set
 * before showAllItems.
 */
package ng.jiji.app.views.fields.checkablelist.singleselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.app.views.layouts.DeepRadioGroup;

@SuppressLint("ViewConstructor")
public class SingleSelectFieldView<Item> extends SimpleInputView
		implements ISingleSelectItemView<Item> {

	private DeepRadioGroup group;
	private TextView title;

	private ICheckableItemViewFactory<Item> viewFactory;

	public SingleSelectFieldView(Context context) {
		super(context);
	}

	public SingleSelectFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleSelectFieldView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setViewFactory(ICheckableItemViewFactory<Item> viewFactory) {
		this.viewFactory = viewFactory;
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
		title.setVisibility(GONE);

		group = findViewById(R.id.radiogroup);
	}

	@Override
	public void showLabel(CharSequence labelText) {
		title.setText(labelText);
		title.setVisibility(VISIBLE);
	}

	@Override
	public void showFieldState(ValueState state) {

	}

	@Override
	public void setListener(OnValueChangedListener<Item> listener) {
		// The checked view's tag is forwarded as the new value.
		group.setOnCheckedChangeListener((id, tag, checked) -> {
			// The group's checked flag is not passed on; the listener is called for each event the
			// group reports, with that view's tag as the value.
			if (listener != null) {
				//noinspection unchecked
				listener.onValueChanged((Item) tag);
			}
		});
	}

	@Override
	public void showAllItems(List<? extends Item> items, Item selectedValue) {
		group.removeAllViews();

		if (items == null) {
			return;
		}

		for (Item radio : items) {
			try {
				// Selection is by identity (==), not equals, so selectedValue must be the same
				// instance as an element of items; e.g. an equal copy leaves every row unchecked.
				View radioView = viewFactory.createCheckableItemView(group, radio, group.getChildCount(), radio == selectedValue);
				if (radioView.getLayoutParams() == null) {
					// RadioGroup.LayoutParams is the default when the factory left none, with full
					// width and wrapped height.
					radioView.setLayoutParams(new RadioGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				group.addView(radioView);
			} catch (Exception e) {
				// A failing row is logged and skipped; the remaining items still get rows, with
				// ids counting only the rows actually added.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		this.group.setEnabled(enabled);
	}

	@Override
	public void clearValue() {
		group.clearCheck();
	}
}
