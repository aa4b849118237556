/*
 * Binds the month_year_picker layout, a LinearLayout root containing two NumberPicker widgets for
 * month and year. inflate builds the tree and calls bind. bind finds the month picker, reuses the
 * root as pickers, and then finds the year picker. A missing picker produces a
 * NullPointerException that names its id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker month;

  /**
   * pickers is the root LinearLayout itself, not a separate child. Changes made through it and
   * through getRoot affect the same view.
   */
  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker month,
      @NonNull LinearLayout pickers, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent's layout params and added manually on request.
    // That requires parent to be non-null.
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // Assigned by casting the root rather than by a lookup, so this step never breaks the block,
      // and id still holds R.id.month until the year lookup updates it.
      LinearLayout pickers = (LinearLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Both pickers pass null checks by this point. The root is cast again for the constructor's
      // rootView parameter.
      return new MonthYearPickerBinding((LinearLayout) rootView, month, pickers, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
