/*
 * Inflates the dialog_bottom_discount_confirm_delete layout and binds its LinearLayout root with
 * bNo, bYes, ivClose, tvMessage and tvTitle. Both inflate overloads finish in bind. bind resolves
 * the children under the given root in a fixed order and throws NullPointerException naming the
 * first id it cannot find. The ids are searched only beneath this binding's own root, so layouts
 * that reuse names like bNo or tvTitle do not interfere with one another.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomDiscountConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bNo;

  @NonNull
  public final MaterialButton bYes;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private DialogBottomDiscountConfirmDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bNo, @NonNull MaterialButton bYes,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDiscountConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDiscountConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here regardless of attachToParent, so the returned view is the layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_discount_confirm_delete, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDiscountConfirmDeleteBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past the return to the throw, with id naming the view that
    // was missing.
    missingId: {
      id = R.id.bNo;
      MaterialButton bNo = ViewBindings.findChildViewById(rootView, id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.bYes;
      MaterialButton bYes = ViewBindings.findChildViewById(rootView, id);
      if (bYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast unchecked: a root other than LinearLayout throws ClassCastException here after all
      // five lookups succeeded.
      return new DialogBottomDiscountConfirmDeleteBinding((LinearLayout) rootView, bNo, bYes,
          ivClose, tvMessage, tvTitle);
    }
    // For example, a missing bYes gives a message ending in id/bYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
