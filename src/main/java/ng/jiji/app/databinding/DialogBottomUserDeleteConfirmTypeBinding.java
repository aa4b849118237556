/*
 * Binds the dialog_bottom_user_delete_confirm_type layout: a close icon and two radio buttons,
 * rbEmail and rbPhone, under a LinearLayout root. The inflate overloads load the layout and
 * forward the root to bind. bind finds each child and stores them in final fields, or throws on
 * the first missing one. Nothing here ties the two radio buttons together.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogBottomUserDeleteConfirmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RadioButton rbEmail;

  @NonNull
  public final RadioButton rbPhone;

  /**
   * Reached only from bind once all three lookups succeeded.
   */
  private DialogBottomUserDeleteConfirmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RadioButton rbEmail,
      @NonNull RadioButton rbPhone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomUserDeleteConfirmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomUserDeleteConfirmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is always false. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_user_delete_confirm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomUserDeleteConfirmTypeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivClose, rbEmail, rbPhone. id keeps the ID being tried, so a break
    // carries the missing one out of the block.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rbEmail;
      RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rbPhone;
      RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogBottomUserDeleteConfirmTypeBinding((LinearLayout) rootView, ivClose, rbEmail,
          rbPhone);
    }
    // Example: a layout lacking rbPhone passes the first two checks, breaks at the third, and
    // reports id/rbPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
