/*
 * Wraps item_pick_camera, a layout consisting of one FrameLayout with no bound children. bind
 * null-checks that view and stores it twice, as the root and as pickFromCamera.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemPickCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pickFromCamera;

  private ItemPickCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pickFromCamera) {
    this.rootView = rootView;
    this.pickFromCamera = pickFromCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view inflated without a parent's layout params. The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pick_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCameraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pickFromCamera is the root itself, not a looked-up child. A non-FrameLayout root makes this
    // cast throw ClassCastException.
    FrameLayout pickFromCamera = (FrameLayout) rootView;

    return new ItemPickCameraBinding((FrameLayout) rootView, pickFromCamera);
  }
}
