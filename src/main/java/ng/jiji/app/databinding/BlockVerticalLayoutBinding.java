/*
 * Wraps the block_vertical_layout layout and exposes only its LinearLayout root, since no child
 * view is bound by ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockVerticalLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private BlockVerticalLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BlockVerticalLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockVerticalLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so inflate returns the new root rather than the parent; when
    // attachToParent is set, the view is added by hand, which needs a non-null parent.
    View view = inflater.inflate(R.layout.block_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static BlockVerticalLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with a ClassCastException.
    return new BlockVerticalLayoutBinding((LinearLayout) rootView);
  }
}
