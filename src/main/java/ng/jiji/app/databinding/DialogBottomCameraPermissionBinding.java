/*
 * Wraps the dialog_bottom_camera_permission layout, exposing its bAdjust button and two text views
 * as non-null fields. inflate creates the tree and delegates to bind, which finds all three
 * children before it constructs the holder. getRoot returns the LinearLayout root that the caller
 * places on screen.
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

public final class DialogBottomCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bAdjust;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomCameraPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bAdjust, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAdjust = bAdjust;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent, the root's layout parameters are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that bind gets this layout's root rather than the parent;
    // the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_bottom_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCameraPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A miss on any lookup jumps out with id naming that view, so a missing tvTitle gives an error
    // for tvTitle after the other two were found.
    missingId: {
      id = R.id.bAdjust;
      MaterialButton bAdjust = ViewBindings.findChildViewById(rootView, id);
      if (bAdjust == null) {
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

      return new DialogBottomCameraPermissionBinding((LinearLayout) rootView, bAdjust, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
