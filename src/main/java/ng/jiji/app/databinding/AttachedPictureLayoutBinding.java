/*
 * Binds the attached picture layout, whose only required child is a text view. inflate hands the
 * new root to bind, which finds that child, casts the root to LinearLayout and wraps both; a
 * missing child throws naming its resource ID.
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

import ng.jiji.app.R;

public final class AttachedPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachedPi;

  private AttachedPictureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachedPi) {
    this.rootView = rootView;
    this.attachedPi = attachedPi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachedPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.attached_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachedPictureLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attached_pi;
      TextView attachedPi = ViewBindings.findChildViewById(rootView, id);
      if (attachedPi == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once the child has been found.
      return new AttachedPictureLayoutBinding((LinearLayout) rootView, attachedPi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
