/*
 * Holds a view inflated from R.layout.split_line with no child references, so bind only checks the
 * root for null and wraps it. The root is kept as a plain View, so any view type is accepted.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class SplitLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SplitLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitLineBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check throws a NullPointerException
    // labelled rootView instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplitLineBinding(rootView);
  }
}
