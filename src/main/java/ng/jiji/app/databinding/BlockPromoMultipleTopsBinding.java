/*
 * Wraps the promo multiple tops layout, which binds no children and exposes only its FrameLayout
 * root through getRoot.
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

public final class BlockPromoMultipleTopsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BlockPromoMultipleTopsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPromoMultipleTopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPromoMultipleTopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. Attaching happens below with addView and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.block_promo_multiple_tops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPromoMultipleTopsBinding bind(@NonNull View rootView) {
    // With nothing to look up, bind only rejects a null root, using the message rootView. It then
    // casts the root, throwing ClassCastException if it is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockPromoMultipleTopsBinding((FrameLayout) rootView);
  }
}
