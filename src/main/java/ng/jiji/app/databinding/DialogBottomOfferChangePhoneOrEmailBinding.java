/*
 * Typed access to the dialog_bottom_offer_change_phone_or_email layout: a LinearLayout root with
 * two buttons, a close image and a title text. inflate produces the tree and passes it to bind.
 * bind resolves the four children by id and constructs the holder only if each one exists. A
 * missing child stops the lookup and raises an exception that carries its resource name.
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

public final class DialogBottomOfferChangePhoneOrEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bChange;

  /**
   * Found by its own id and required just like bChange; a layout without it cannot be bound.
   */
  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvChangeTitle;

  /**
   * Private; the only caller is bind, so each field refers to a view found under rootView.
   */
  private DialogBottomOfferChangePhoneOrEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bChange, @NonNull MaterialButton bDelete,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvChangeTitle) {
    this.rootView = rootView;
    this.bChange = bChange;
    this.bDelete = bDelete;
    this.ivClose = ivClose;
    this.tvChangeTitle = tvChangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOfferChangePhoneOrEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomOfferChangePhoneOrEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; the parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_offer_change_phone_or_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomOfferChangePhoneOrEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, so with both ivClose and tvChangeTitle missing, only ivClose
    // is reported.
    missingId: {
      id = R.id.bChange;
      MaterialButton bChange = ViewBindings.findChildViewById(rootView, id);
      if (bChange == null) {
        break missingId;
      }

      id = R.id.bDelete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvChangeTitle;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though
      // every child was found.
      return new DialogBottomOfferChangePhoneOrEmailBinding((LinearLayout) rootView, bChange,
          bDelete, ivClose, tvChangeTitle);
    }
    // id holds the last lookup attempted, so the message becomes "Missing required view with ID:
    // <package>:id/<name>".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
