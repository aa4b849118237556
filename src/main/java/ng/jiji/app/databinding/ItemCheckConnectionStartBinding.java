/*
 * Binds the item_check_connection_start layout, whose only view is a MaterialButton root. bind
 * checks for null, casts the root once and stores it both as the root and as bStart. No child
 * lookup is needed, so this binding cannot fail on a missing child.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemCheckConnectionStartBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as the root, stored under its own name.
   */
  @NonNull
  public final MaterialButton bStart;

  private ItemCheckConnectionStartBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton bStart) {
    this.rootView = rootView;
    this.bStart = bStart;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckConnectionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckConnectionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_connection_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckConnectionStartBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    MaterialButton bStart = (MaterialButton) rootView;

    return new ItemCheckConnectionStartBinding((MaterialButton) rootView, bStart);
  }
}
