/*
 * Wraps the 3dp margin block layout, which exposes nothing but its root view. inflate and bind
 * both produce a holder whose getRoot returns that view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockMargin3dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BlockMargin3dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMargin3dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMargin3dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the parent's layout params apply. Attaching
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.block_margin3dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMargin3dpBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was given. A null root throws
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockMargin3dpBinding(rootView);
  }
}
