/*
 * Binds the inspection booking summary layout to typed view references. bind takes a root from
 * inflate or from an existing tree and fetches nineteen required children by id in a fixed order.
 * It returns a binding only when all of them are present; the first absent one stops the search
 * and is reported by name in a NullPointerException. Four labels are AppCompatTextView, the
 * remaining text and button views are TextView, three groups are ConstraintLayout, and one is a
 * StateView. All fields are final and set once in the private constructor, and getRoot gives the
 * FrameLayout root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentInspectionBookingSummaryBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout after the child checks, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The call, date, documents and location labels are typed AppCompatTextView. The layout must
   * supply that class or a subclass under these ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView callLabel;

  @NonNull
  public final TextView callValue;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView copyBookingIdButton;

  @NonNull
  public final TextView dateButton;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView documentsButton;

  @NonNull
  public final TextView documentsHint;

  @NonNull
  public final AppCompatTextView documentsLabel;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView locationButton;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView routeButton;

  /**
   * The only child whose class comes from the app's own views package rather than from the
   * platform or androidx.
   */
  @NonNull
  public final StateView stateView;

  /**
   * The three booking groups are held as ConstraintLayout. Changing their container type in the
   * layout would make bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vBookingDate;

  @NonNull
  public final ConstraintLayout vBookingLocation;

  @NonNull
  public final ConstraintLayout vBookingRef;

  /**
   * Private, so instances exist only after bind has found all nineteen views.
   */
  private FragmentInspectionBookingSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView callLabel, @NonNull TextView callValue,
      @NonNull TextView cancelButton, @NonNull TextView copyBookingIdButton,
      @NonNull TextView dateButton, @NonNull AppCompatTextView dateLabel,
      @NonNull TextView dateValue, @NonNull TextView documentsButton,
      @NonNull TextView documentsHint, @NonNull AppCompatTextView documentsLabel,
      @NonNull TextView downloadButton, @NonNull TextView locationButton,
      @NonNull AppCompatTextView locationLabel, @NonNull TextView locationValue,
      @NonNull TextView routeButton, @NonNull StateView stateView,
      @NonNull ConstraintLayout vBookingDate, @NonNull ConstraintLayout vBookingLocation,
      @NonNull ConstraintLayout vBookingRef) {
    this.rootView = rootView;
    this.callLabel = callLabel;
    this.callValue = callValue;
    this.cancelButton = cancelButton;
    this.copyBookingIdButton = copyBookingIdButton;
    this.dateButton = dateButton;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.documentsButton = documentsButton;
    this.documentsHint = documentsHint;
    this.documentsLabel = documentsLabel;
    this.downloadButton = downloadButton;
    this.locationButton = locationButton;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.routeButton = routeButton;
    this.stateView = stateView;
    this.vBookingDate = vBookingDate;
    this.vBookingLocation = vBookingLocation;
    this.vBookingRef = vBookingRef;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached with no parent.
   */
  @NonNull
  public static FragmentInspectionBookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectionBookingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. With attachToRoot false, inflate
    // returns the new root itself for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_inspection_booking_summary, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectionBookingSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A missing view is reported only if every earlier lookup succeeded. If dateLabel and
    // routeButton are both absent, control leaves at the sixth lookup with id set to
    // R.id.dateLabel. The message names dateLabel, and routeButton's absence only shows up once
    // dateLabel is present again.
    missingId: {
      id = R.id.callLabel;
      AppCompatTextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.callValue;
      TextView callValue = ViewBindings.findChildViewById(rootView, id);
      if (callValue == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.copyBookingIdButton;
      TextView copyBookingIdButton = ViewBindings.findChildViewById(rootView, id);
      if (copyBookingIdButton == null) {
        break missingId;
      }

      id = R.id.dateButton;
      TextView dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AppCompatTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.documentsButton;
      TextView documentsButton = ViewBindings.findChildViewById(rootView, id);
      if (documentsButton == null) {
        break missingId;
      }

      id = R.id.documentsHint;
      TextView documentsHint = ViewBindings.findChildViewById(rootView, id);
      if (documentsHint == null) {
        break missingId;
      }

      id = R.id.documentsLabel;
      AppCompatTextView documentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsLabel == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.locationButton;
      TextView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      AppCompatTextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationValue;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      id = R.id.routeButton;
      TextView routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // Looked up by the snake_case id state_view but stored as stateView, so a failure message
      // shows state_view, not the field name.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.vBookingDate;
      ConstraintLayout vBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (vBookingDate == null) {
        break missingId;
      }

      id = R.id.vBookingLocation;
      ConstraintLayout vBookingLocation = ViewBindings.findChildViewById(rootView, id);
      if (vBookingLocation == null) {
        break missingId;
      }

      id = R.id.vBookingRef;
      ConstraintLayout vBookingRef = ViewBindings.findChildViewById(rootView, id);
      if (vBookingRef == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the root is cast to FrameLayout here.
      return new FragmentInspectionBookingSummaryBinding((FrameLayout) rootView, callLabel,
          callValue, cancelButton, copyBookingIdButton, dateButton, dateLabel, dateValue,
          documentsButton, documentsHint, documentsLabel, downloadButton, locationButton,
          locationLabel, locationValue, routeButton, stateView, vBookingDate, vBookingLocation,
          vBookingRef);
    }
    // Maps the failing int id back to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
