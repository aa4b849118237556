/*
 * Wraps the cell_time_slot layout, whose root TextView is also exposed as the date field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class CellTimeSlotBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView date;

  private CellTimeSlotBinding(TextView rootView, TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CellTimeSlotBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view is inflated on its own for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  public static CellTimeSlotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.cell_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CellTimeSlotBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView; date is that same view rather than a child.
    TextView date = (TextView) rootView;

    return new CellTimeSlotBinding((TextView) rootView, date);
  }
}
