/*
 * Holds the divider layout's root view with no child references, so the binding gives access only
 * to the inflated root; both inflate overloads end in bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemHomeTopDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemHomeTopDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when not attaching; attaching with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_home_top_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeTopDividerBinding(rootView);
  }
}
