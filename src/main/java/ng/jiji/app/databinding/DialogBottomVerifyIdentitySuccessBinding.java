/*
 * Holds the dialog_bottom_verify_identity_success views: the bGotIt button, the close icon and the
 * message text under a LinearLayout root. inflate builds the view tree and calls bind. bind
 * searches beneath the root for each child and returns a holder with all of them, or throws at the
 * first absent one. Callers set text and click handling through the public fields and show
 * getRoot.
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

public final class DialogBottomVerifyIdentitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bGotIt;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so a holder exists only after bind has found every child.
   */
  private DialogBottomVerifyIdentitySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bGotIt, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bGotIt = bGotIt;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomVerifyIdentitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomVerifyIdentitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the root gets the parent's layout params but is not
    // added. The add below attaches it when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_bottom_verify_identity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomVerifyIdentitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving the block by break keeps the ID that failed.
    missingId: {
      // Order is bGotIt, ivClose, tvMessage. Only the first missing view is named, even if more
      // are absent.
      id = R.id.bGotIt;
      MaterialButton bGotIt = ViewBindings.findChildViewById(rootView, id);
      if (bGotIt == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBottomVerifyIdentitySuccessBinding((LinearLayout) rootView, bGotIt, ivClose,
          tvMessage);
    }
    // Example: if bGotIt is absent, no further lookups run and the message ends in id/bGotIt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
