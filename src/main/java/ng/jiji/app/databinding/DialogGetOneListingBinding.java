/*
 * Binds the dialog_get_one_listing layout, a LinearLayout root containing two MaterialButtons, a
 * close image view and a message text. Callers either inflate a fresh tree or pass an existing
 * root to bind. bind checks the four child IDs in order, bGetOneListing first and tvMessage last,
 * and builds the binding only when all exist. The first missing ID ends binding with a
 * NullPointerException naming that resource.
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

public final class DialogGetOneListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bGetOneListing;

  @NonNull
  public final MaterialButton bSaveAndPostLater;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  /**
   * The constructor is private, and only bind calls it, after every argument has been checked for
   * null.
   */
  private DialogGetOneListingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bGetOneListing, @NonNull MaterialButton bSaveAndPostLater,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bGetOneListing = bGetOneListing;
    this.bSaveAndPostLater = bSaveAndPostLater;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetOneListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetOneListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. When attachToParent is true, the explicit
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_get_one_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetOneListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bGetOneListing;
      MaterialButton bGetOneListing = ViewBindings.findChildViewById(rootView, id);
      if (bGetOneListing == null) {
        break missingId;
      }

      id = R.id.bSaveAndPostLater;
      MaterialButton bSaveAndPostLater = ViewBindings.findChildViewById(rootView, id);
      if (bSaveAndPostLater == null) {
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

      // A root of another type throws ClassCastException here, after all four child lookups have
      // already succeeded.
      return new DialogGetOneListingBinding((LinearLayout) rootView, bGetOneListing,
          bSaveAndPostLater, ivClose, tvMessage);
    }
    // For example, if ivClose is absent, id still equals R.id.ivClose and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
