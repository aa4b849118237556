/*
 * Inflates or wraps the dialog_bottom_request_call_back layout and holds typed references to its
 * LinearLayout root, a request button, and two text fields each with its own TextInputLayout. bind
 * resolves all five by id and returns a binding only when every one is found. Both inflate
 * overloads end in bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomRequestCallBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bRequest;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private constructor: only bind creates instances, and only after every lookup returned
   * non-null.
   */
  private DialogBottomRequestCallBackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bRequest, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.bRequest = bRequest;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRequestCallBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRequestCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below attaches when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_request_call_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRequestCallBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bRequest;
      MaterialButton bRequest = ViewBindings.findChildViewById(rootView, id);
      if (bRequest == null) {
        break missingId;
      }

      // Edit fields are resolved before their TextInputLayouts. With both etPhone and tilName
      // missing, the exception names etPhone.
      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // Cast after all lookups; a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view NullPointerException.
      return new DialogBottomRequestCallBackBinding((LinearLayout) rootView, bRequest, etName,
          etPhone, tilName, tilPhone);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
