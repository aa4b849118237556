/*
 * Binds R.layout.top_menu_offset, which exposes no child views. inflate builds the tree and
 * optionally adds it to parent; bind just null-checks the root and wraps it as a plain View.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class TopMenuOffsetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TopMenuOffsetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMenuOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMenuOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned; parent, if given, only supplies layout
    // params until the addView call below.
    View root = inflater.inflate(R.layout.top_menu_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMenuOffsetBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull does not stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TopMenuOffsetBinding(rootView);
  }
}
