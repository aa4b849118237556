/*
 * Binds the inspection booking form layout to typed view references. inflate creates the tree from
 * fragment_inspection_booking and passes its root to bind. bind fetches fourteen required children
 * by id, one after another, and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first absent id. Apart from userPhoneField, which is
 * typed as EditText, every child is held as a plain TextView. Fields are final and set only in the
 * private constructor, and getRoot exposes the root as a FrameLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentInspectionBookingBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so a layout whose top view is another type ends in
   * ClassCastException once every child is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateTimeField;

  @NonNull
  public final TextView dateTimeLabel;

  @NonNull
  public final TextView inspectionCenterField;

  @NonNull
  public final TextView inspectionCenterLabel;

  @NonNull
  public final TextView locationField;

  @NonNull
  public final TextView locationLabel;

  /**
   * Held as a TextView rather than a Button, so callers get only TextView and View methods on it
   * without a cast.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView userNameField;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userPhoneError;

  /**
   * The only child typed as EditText. The view under this id must be an EditText or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText userPhoneField;

  @NonNull
  public final TextView userPhoneLabel;

  @NonNull
  public final TextView vehicleConditionField;

  @NonNull
  public final TextView vehicleConditionLabel;

  /**
   * Private so the only way in is bind, which has already checked each view for null.
   */
  private FragmentInspectionBookingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateTimeField, @NonNull TextView dateTimeLabel,
      @NonNull TextView inspectionCenterField, @NonNull TextView inspectionCenterLabel,
      @NonNull TextView locationField, @NonNull TextView locationLabel, @NonNull TextView nextButton,
      @NonNull TextView userNameField, @NonNull TextView userNameLabel,
      @NonNull TextView userPhoneError, @NonNull EditText userPhoneField,
      @NonNull TextView userPhoneLabel, @NonNull TextView vehicleConditionField,
      @NonNull TextView vehicleConditionLabel) {
    this.rootView = rootView;
    this.dateTimeField = dateTimeField;
    this.dateTimeLabel = dateTimeLabel;
    this.inspectionCenterField = inspectionCenterField;
    this.inspectionCenterLabel = inspectionCenterLabel;
    this.locationField = locationField;
    this.locationLabel = locationLabel;
    this.nextButton = nextButton;
    this.userNameField = userNameField;
    this.userNameLabel = userNameLabel;
    this.userPhoneError = userPhoneError;
    this.userPhoneField = userPhoneField;
    this.userPhoneLabel = userPhoneLabel;
    this.vehicleConditionField = vehicleConditionField;
    this.vehicleConditionLabel = vehicleConditionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static FragmentInspectionBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectionBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from that parent. inflate still returns the inflated root itself, which bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_inspection_booking, parent, false);
    // When true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectionBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup sets id before searching, so when a null sends control out of the block, id
    // names exactly the view that failed. For instance, if only userPhoneError is missing, the
    // first nine lookups succeed and the tenth breaks. The message then names userPhoneError, and
    // the four lookups after it never run.
    missingId: {
      id = R.id.dateTimeField;
      TextView dateTimeField = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeField == null) {
        break missingId;
      }

      id = R.id.dateTimeLabel;
      TextView dateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLabel == null) {
        break missingId;
      }

      id = R.id.inspectionCenterField;
      TextView inspectionCenterField = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCenterField == null) {
        break missingId;
      }

      id = R.id.inspectionCenterLabel;
      TextView inspectionCenterLabel = ViewBindings.findChildViewById(rootView, id);
      if (inspectionCenterLabel == null) {
        break missingId;
      }

      id = R.id.locationField;
      TextView locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userNameField;
      TextView userNameField = ViewBindings.findChildViewById(rootView, id);
      if (userNameField == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.userPhoneError;
      TextView userPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneError == null) {
        break missingId;
      }

      id = R.id.userPhoneField;
      EditText userPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneField == null) {
        break missingId;
      }

      id = R.id.userPhoneLabel;
      TextView userPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLabel == null) {
        break missingId;
      }

      id = R.id.vehicleConditionField;
      TextView vehicleConditionField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleConditionField == null) {
        break missingId;
      }

      id = R.id.vehicleConditionLabel;
      TextView vehicleConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleConditionLabel == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups returned a view.
      return new FragmentInspectionBookingBinding((FrameLayout) rootView, dateTimeField,
          dateTimeLabel, inspectionCenterField, inspectionCenterLabel, locationField, locationLabel,
          nextButton, userNameField, userNameLabel, userPhoneError, userPhoneField, userPhoneLabel,
          vehicleConditionField, vehicleConditionLabel);
    }
    // Converts the failing numeric id into its resource name, so the exception text identifies the
    // view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
