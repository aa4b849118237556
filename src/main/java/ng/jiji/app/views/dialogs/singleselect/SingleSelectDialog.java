/*
 * Shows a list of items in a dialog anchored to the bottom of the screen, where one item can be
 * picked. A pick is reported to a listener and closes the dialog. The with* calls store the
 * listener, item view factory, items and title. If onCreate has already built the views, those
 * calls apply the values at once; otherwise onCreate applies them later. onCreate builds a
 * SingleSelectItemLayout, registers the dialog as its listener and sizes the scroll area from the
 * item count. onValueChanged receives each pick from that layout, forwards it and dismisses the
 * dialog.
 */
package ng.jiji.app.views.dialogs.singleselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.OnValueChangedListener;
import ng.jiji.app.views.fields.checkablelist.ICheckableItemViewFactory;
import ng.jiji.utils.collections.Lists;

@Deprecated
public class SingleSelectDialog<Item> extends Dialog implements OnValueChangedListener<Item>, View.OnClickListener {

	private OnValueChangedListener<Item> listener;
	private ICheckableItemViewFactory<Item> factory;
	private List<Item> allItems;
	private Item chosenItem;
	/**
	 * Built in onCreate and null before that, which is how the with* methods and onValueChanged
	 * tell whether the views exist yet.
	 */
	private SingleSelectItemLayout<Item> view;
	private CharSequence titleLabel;
	private TextView titleView;


	public SingleSelectDialog(Context context) {
		super(context, R.style.BottomDialogTheme);
	}

	public SingleSelectDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_single_select);
		View root = findViewById(R.id.dialog_root);
		// A click on the root view itself dismisses the dialog through onClick.
		root.setOnClickListener(this);
		titleView = root.findViewById(R.id.title);
		if (titleLabel != null)
			titleView.setText(titleLabel);
		view = new SingleSelectItemLayout<>(getContext());
		view.setListener(this);
		// The factory must be in place before showAllItems runs below, since the layout creates
		// every row through it.
		if (factory != null)
			view.setViewFactory(factory);
		if (allItems != null) {
			final View scroll = root.findViewById(R.id.scrollView);
			// Example: with 5 items and density 2 the estimate is (5 + 1) * 40 * 2 = 480 px. On a
			// 1920 px high screen the cap is 1152 px, so the scroll view wraps its content. With
			// 30 items the estimate is 2480 px, so the scroll view is pinned at 1152 px.
			final int maxHeight = (int) (0.6f * getContext().getResources().getDisplayMetrics().heightPixels);
			final int listHeight = (int) ((allItems.size() + 1) * 40 * getContext().getResources().getDisplayMetrics().density);
			ViewGroup.LayoutParams params = scroll.getLayoutParams();
			if (listHeight < maxHeight)
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			else
				params.height = maxHeight;
			scroll.setLayoutParams(params);
			view.showAllItems(allItems, chosenItem);
		}
		FrameLayout container = root.findViewById(R.id.dialog_container);
		container.addView(view, 0, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		));
		setContentView(root);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setupWindow();
	}

	/**
	 * Stretches the window to full width and height, anchors it to the bottom, removes margins and
	 * keeps the soft keyboard hidden. If copying the current attributes throws, these values are
	 * set on fresh default parameters instead.
	 */
	private void setupWindow() {
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			try {
				lp.copyFrom(window.getAttributes());
			} catch (Exception e) {
				e.printStackTrace();
			}
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.horizontalMargin = 0f;
			lp.verticalMargin = 0f;
			lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
			lp.gravity = Gravity.BOTTOM;
			lp.horizontalWeight = 1f;
			window.setAttributes(lp);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Applied again here as well as in onCreate, so the window settings are reapplied each
		// time the dialog starts.
		setupWindow();
	}

	public SingleSelectDialog<Item> withListener(OnValueChangedListener<Item> listener) {
		this.listener = listener;
		return this;
	}

	public SingleSelectDialog<Item> withItemViewFactory(ICheckableItemViewFactory<Item> factory) {
		this.factory = factory;
		if (view != null) {
			view.setViewFactory(factory);
		}
		return this;
	}

	/**
	 * Stores the items and the preselected one, and rebuilds the rows now if the views exist. The
	 * scroll height is only computed in onCreate.
	 */
	public SingleSelectDialog<Item> withValues(List<Item> items, Item chosenItem) {
		this.allItems = items;
		this.chosenItem = chosenItem;
		if (this.view != null) {
			view.showAllItems(allItems, chosenItem);
		}
		return this;
	}

	public SingleSelectDialog<Item> withValues(Item[] allItems, Item chosenItem) {
		return withValues(Lists.newArrayList(allItems), chosenItem);
	}

	/**
	 * Works before or after onCreate: the label is kept for onCreate and is also set on the title
	 * view if it already exists.
	 */
	public SingleSelectDialog<Item> withTitle(CharSequence title) {
		if (titleView != null)
			titleView.setText(title);
		titleLabel = title;
		return this;
	}

	@Override
	public void onValueChanged(Item value) {
		chosenItem = value;
		if (listener != null)
			listener.onValueChanged(value);
		if (view != null) {
			// dismiss after a short delay
			view.postDelayed(this::dismiss, 10);
		} else {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
