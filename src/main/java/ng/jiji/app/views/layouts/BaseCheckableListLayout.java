/*
 * A vertical LinearLayout base that keeps a map of checkable views keyed by view id, filled by the
 * subclass's parseChild each time a direct child is added. checkableClass decides which views
 * count. setCheckableViewClass swaps it and rebuilds the map from the current children.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCheckableListLayout extends LinearLayout {
	
	/**
	 * Keyed by view id, so two matching views with the same id leave only the one parsed last in
	 * the map.
	 */
	protected final Map<Integer, Checkable> checkables = new HashMap<>();
	protected Class<? extends Checkable> checkableClass = Checkable.class;
	
	public BaseCheckableListLayout(Context context) {
		super(context);
		init(context);
	}
	
	public BaseCheckableListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public BaseCheckableListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	protected void init(Context context) {
		setOrientation(VERTICAL);
	}
	
	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		parseChild(child);
	}
	
	protected abstract void parseChild(View child);
	
	/**
	 * The map is cleared before rescanning so that views matching only the old class drop out.
	 */
	public void setCheckableViewClass(Class<? extends Checkable> checkableClass) {
		this.checkableClass = checkableClass;
		checkables.clear();
		for (int i = 0; i < getChildCount(); i++) {
			parseChild(getChildAt(i));
		}
	}
}
