/*
 * Wraps the root of R.layout.top_menu_offset_small as a plain View with no child references.
 * inflate optionally attaches the tree to parent, and bind only rejects a null root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class TopMenuOffsetSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TopMenuOffsetSmallBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMenuOffsetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMenuOffsetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, but attachToRoot false keeps the returned view as
    // the root rather than parent.
    View root = inflater.inflate(R.layout.top_menu_offset_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMenuOffsetSmallBinding bind(@NonNull View rootView) {
    // Guards against null despite the annotation, which is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TopMenuOffsetSmallBinding(rootView);
  }
}
