/*
 * Binds the form_pick_rental_type layout to public final fields: a LinearLayout root with three
 * Buttons, an AppCompatImageView and two SegmentedButtons. inflate creates the tree and passes it
 * to bind. bind looks up each child by id and only then builds the binding through the private
 * constructor, so no partly filled instance is returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.buttons.SegmentedButton;

public final class FormPickRentalTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final SegmentedButton propertyAction;

  @NonNull
  public final SegmentedButton propertyType;

  private FormPickRentalTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnClear, @NonNull AppCompatImageView btnClose, @NonNull Button btnDone,
      @NonNull SegmentedButton propertyAction, @NonNull SegmentedButton propertyType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.propertyAction = propertyAction;
    this.propertyType = propertyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPickRentalTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPickRentalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached every time. The parent, when given, supplies the root's LayoutParams; a
    // true attachToParent then adds the root with addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.form_pick_rental_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPickRentalTypeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting: ids are tried btn_cancel, btn_clear, btn_close, btn_done,
    // property_action, property_type, and id is set before each try. If btn_close and
    // property_type are both absent, the break happens at btn_close and only that name appears in
    // the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.property_action;
      SegmentedButton propertyAction = ViewBindings.findChildViewById(rootView, id);
      if (propertyAction == null) {
        break missingId;
      }

      id = R.id.property_type;
      SegmentedButton propertyType = ViewBindings.findChildViewById(rootView, id);
      if (propertyType == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // when every child was found.
      return new FormPickRentalTypeBinding((LinearLayout) rootView, btnCancel, btnClear, btnClose,
          btnDone, propertyAction, propertyType);
    }
    // Maps the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
