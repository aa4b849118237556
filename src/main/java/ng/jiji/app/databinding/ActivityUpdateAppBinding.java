/*
 * Gives typed access to the update-app layout: a LinearLayout root with "later" and "update"
 * buttons plus title and message texts. The inflate overloads produce the root and call bind. bind
 * resolves the four children in a fixed order and throws an exception naming the first missing ID.
 * The binding only stores the found references for callers to use.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bLater;

  @NonNull
  public final MaterialButton bUpdate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ActivityUpdateAppBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton bLater, @NonNull final MaterialButton bUpdate,
      @NonNull final TextView tvMessage, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.bLater = bLater;
    this.bUpdate = bUpdate;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. The
    // parent is used only for layout params until it is optionally added below.
    final View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit to the error code after it,
    // carrying the failing ID in id.
    missingId: {
      id = R.id.bLater;
      final MaterialButton bLater = ViewBindings.findChildViewById(rootView, id);
      if (bLater == null) {
        break missingId;
      }

      // Checked only after bLater succeeded, so if both buttons are missing the exception names
      // bLater.
      id = R.id.bUpdate;
      final MaterialButton bUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bUpdate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      final TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The last check. Reaching the constructor means all four views were found under the root.
      id = R.id.tvTitle;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityUpdateAppBinding((LinearLayout) rootView, bLater, bUpdate, tvMessage,
          tvTitle);
    }
    // getResourceName maps the numeric ID to a readable name, for example one ending in
    // id/tvTitle, for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
