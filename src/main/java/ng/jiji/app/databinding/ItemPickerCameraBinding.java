/*
 * Gives typed access to the item_picker_camera layout: a ConstraintLayout root containing a
 * LinearLayout with ID vFrame. Both inflate overloads end in bind, which finds vFrame and either
 * builds the binding or throws, so a returned binding never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemPickerCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout vFrame;

  private ItemPickerCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout vFrame) {
    this.rootView = rootView;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params; attachment happens by hand below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_picker_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vFrame;
      LinearLayout vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      return new ItemPickerCameraBinding((ConstraintLayout) rootView, vFrame);
    }
    // Reached only through the break, so id still holds R.id.vFrame and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
