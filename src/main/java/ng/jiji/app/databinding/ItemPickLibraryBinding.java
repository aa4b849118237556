/*
 * Gives typed access to the item_pick_library layout, whose FrameLayout root is also its one named
 * view. Both inflate overloads end in bind, so every entry point yields the same pair of
 * references.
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

public final class ItemPickLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pickFromLibrary;

  private ItemPickLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pickFromLibrary) {
    this.rootView = rootView;
    this.pickFromLibrary = pickFromLibrary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added by hand below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pick_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickLibraryBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a null root out of the non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout pickFromLibrary = (FrameLayout) rootView;

    return new ItemPickLibraryBinding((FrameLayout) rootView, pickFromLibrary);
  }
}
