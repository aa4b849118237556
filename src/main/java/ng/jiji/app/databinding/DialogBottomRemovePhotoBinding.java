/*
 * Inflates or wraps the dialog_bottom_remove_photo layout and holds typed references to its
 * LinearLayout root, two buttons and a close icon. Each inflate overload builds the tree and
 * defers to bind, so bind alone decides whether a binding is created or an exception is thrown.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomRemovePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bRemove;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogBottomRemovePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bRemove,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bRemove = bRemove;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRemovePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRemovePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that only when asked, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_remove_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRemovePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent.
      id = R.id.bCancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bRemove;
      MaterialButton bRemove = ViewBindings.findChildViewById(rootView, id);
      if (bRemove == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogBottomRemovePhotoBinding((LinearLayout) rootView, bCancel, bRemove, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
