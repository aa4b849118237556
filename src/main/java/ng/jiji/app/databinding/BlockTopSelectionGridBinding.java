/*
 * Binds a layout whose only exposed view is its LinearLayout root; no children are looked up.
 * inflate builds the layout and passes its root to bind, which checks for null and casts it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockTopSelectionGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BlockTopSelectionGridBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTopSelectionGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTopSelectionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params be made, while attaching is left to addView so it
    // happens exactly when attachToParent is true.
    View root = inflater.inflate(R.layout.block_top_selection_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTopSelectionGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new BlockTopSelectionGridBinding((LinearLayout) rootView);
  }
}
