/*
 * Binds the dialog_bottom_apply_deliveries layout, rooted in a LinearLayout, to fields for its two
 * buttons and two images. An inflate overload creates the view tree and hands it to bind, which
 * checks the four ids in the order bNo, bYes, ivClose, ivIcon and throws a NullPointerException
 * for the first absent one. Otherwise it wraps the tree, so getRoot and the fields point into it.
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

public final class DialogBottomApplyDeliveriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bNo;

  @NonNull
  public final MaterialButton bYes;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Private, so an instance exists only when bind has found all four views.
   */
  private DialogBottomApplyDeliveriesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bNo, @NonNull MaterialButton bYes,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomApplyDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from its own layout attributes, and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomApplyDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_apply_deliveries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomApplyDeliveriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast expects the bound view to be a LinearLayout; a view of another type fails here
      // with a ClassCastException instead of the missing-id error.
      return new DialogBottomApplyDeliveriesBinding((LinearLayout) rootView, bNo, bYes, ivClose,
          ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
