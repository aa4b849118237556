/*
 * Form field made of seven day views that each toggle on tap, flipping their activated state and
 * passing the day's position and new state to the registered listener. initSubviews fills the day
 * list, so it must run before showValue, clearValue or any tap. showValue copies a boolean array
 * onto the days, and clearValue deactivates them all.
 */
package ng.jiji.app.views.fields.weekdays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.SimpleInputView;
import ng.jiji.app.views.fields.ValueState;

public class DaysOfWeekFieldView extends SimpleInputView implements IDaysOfWeekFieldView, View.OnClickListener {

	private List<View> days;

	private IDaysOfWeekListener listener;

	public DaysOfWeekFieldView(Context context) {
		super(context);
	}

	public DaysOfWeekFieldView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DaysOfWeekFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int layoutRes() {
		return R.layout.view_input_day_of_week;
	}

	@Override
	public void initSubviews(Context context) {
		super.initSubviews(context);

		// each day view gets its position in the week as its id
		days = Stream.of(
				R.id.day1,
				R.id.day2,
				R.id.day3,
				R.id.day4,
				R.id.day5,
				R.id.day6,
				R.id.day7
		)
				.mapIndexed((i, viewId) -> {
					final View dayView = findViewById(viewId);
					// The layout id is replaced by the position 0 to 6, so onClick can report
					// getId() as the index; after this, findViewById with the R.id.dayN ids no
					// longer finds these views.
					dayView.setId(i);
					dayView.setOnClickListener(this);

					return dayView;
				}).toList();
	}

	@Override
	public void showFieldState(ValueState state) {
	}

	@Override
	public void showLabel(CharSequence label) {
	}

	@Override
	public void showValue(boolean[] points) {
		// Only the overlapping prefix is applied: a 5-element array sets days 0 to 4 and leaves
		// days 5 and 6 as they were, while entries past the seventh are ignored.
		final int len = Math.min(points.length, days.size());
		for (int i = len - 1; i >= 0; --i) {
			days.get(i).setActivated(points[i]);
		}
	}

	@Override
	public void setListener(IDaysOfWeekListener l) {
		this.listener = l;
	}

	@Override
	public void clearValue() {
		for (View day : days) {
			day.setActivated(false);
		}
	}

	@Override
	public void onClick(View v) {
		// The toggle happens before notifying, so the listener receives the state after the tap.
		v.setActivated(!v.isActivated());
		if (listener != null) {
			listener.dayOfWeekChosen(v.getId(), v.isActivated());
		}
	}
}
