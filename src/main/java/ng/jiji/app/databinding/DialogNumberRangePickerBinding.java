/*
 * Exposes typed references to the container, title, clear, cancel and OK views of the
 * dialog_number_range_picker layout. Inflation and binding are split: inflate produces the view
 * tree and passes it to bind, and bind alone can wrap a tree inflated elsewhere. bind checks five
 * ids in a fixed order and constructs the holder only once all are found; otherwise it throws with
 * the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogNumberRangePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attrDialogContainer;

  @NonNull
  public final TextView attrDialogTitle;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final AppCompatImageView butCancel;

  @NonNull
  public final TextView butOk;

  private DialogNumberRangePickerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attrDialogContainer, @NonNull TextView attrDialogTitle,
      @NonNull TextView btnClear, @NonNull AppCompatImageView butCancel, @NonNull TextView butOk) {
    this.rootView = rootView;
    this.attrDialogContainer = attrDialogContainer;
    this.attrDialogTitle = attrDialogTitle;
    this.btnClear = btnClear;
    this.butCancel = butCancel;
    this.butOk = butOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root manually keeps the layout's own
    // root as the returned view rather than parent, so bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_number_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberRangePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Checks run in this order: attr_dialog_container, attr_dialog_title, btn_clear, but_cancel,
    // but_ok. The first absent one is the id reported; for example, a layout missing both
    // btn_clear and but_ok fails naming btn_clear.
    missingId: {
      id = R.id.attr_dialog_container;
      LinearLayout attrDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrDialogContainer == null) {
        break missingId;
      }

      id = R.id.attr_dialog_title;
      TextView attrDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrDialogTitle == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.but_cancel;
      AppCompatImageView butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_ok;
      TextView butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      return new DialogNumberRangePickerBinding((FrameLayout) rootView, attrDialogContainer,
          attrDialogTitle, btnClear, butCancel, butOk);
    }
    // Reached only through a break. The error is a NullPointerException that carries the resource
    // name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
