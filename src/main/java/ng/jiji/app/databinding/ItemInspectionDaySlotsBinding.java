/*
 * Binds one day's inspection slot row: a date label, a pick-time-slot text button and a
 * RecyclerView of time slots under a ConstraintLayout root. Inflation feeds bind, which resolves
 * the three children in order and builds the binding only when all are found; the RecyclerView is
 * exposed as-is, with no adapter or layout manager set here.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemInspectionDaySlotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView pickTimeSlotButton;

  @NonNull
  public final RecyclerView timeSlotsRecyclerView;

  private ItemInspectionDaySlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView pickTimeSlotButton,
      @NonNull RecyclerView timeSlotsRecyclerView) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.pickTimeSlotButton = pickTimeSlotButton;
    this.timeSlotsRecyclerView = timeSlotsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionDaySlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionDaySlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is a separate addView step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_day_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionDaySlotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is dateLabel, pickTimeSlotButton, timeSlotsRecyclerView; a missing recycler
    // view with the other two present still breaks out with id naming timeSlotsRecyclerView.
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.pickTimeSlotButton;
      TextView pickTimeSlotButton = ViewBindings.findChildViewById(rootView, id);
      if (pickTimeSlotButton == null) {
        break missingId;
      }

      id = R.id.timeSlotsRecyclerView;
      RecyclerView timeSlotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemInspectionDaySlotsBinding((ConstraintLayout) rootView, dateLabel,
          pickTimeSlotButton, timeSlotsRecyclerView);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
