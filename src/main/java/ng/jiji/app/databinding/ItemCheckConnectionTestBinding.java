/*
 * Holds typed references to the item_check_connection_test layout: a MaterialCardView root with
 * three image views, a circular progress indicator and a title text view. Both inflate methods end
 * in bind. bind finds the five children by ID in declaration order and builds the binding, or
 * throws naming the first one absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ng.jiji.app.R;

public final class ItemCheckConnectionTestBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed the five null checks in bind.
   */
  private ItemCheckConnectionTestBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivFail, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSuccess, @NonNull CircularProgressIndicator pbProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.ivIcon = ivIcon;
    this.ivSuccess = ivSuccess;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckConnectionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckConnectionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params, and
    // attaching follows in the branch.
    View root = inflater.inflate(R.layout.item_check_connection_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckConnectionTestBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // A null lookup breaks past the return, so only a missing child reaches the lines after this
    // block.
    missingId: {
      id = R.id.ivFail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // The lookup is generic, so a view with this ID that is not a CircularProgressIndicator
      // fails with ClassCastException instead of the missing-view error.
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new ItemCheckConnectionTestBinding((MaterialCardView) rootView, ivFail, ivIcon,
          ivSuccess, pbProgress, tvTitle);
    }
    // For example, with ivIcon absent, ivSuccess, pbProgress and tvTitle are never looked up and
    // the message gives ivIcon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
