/*
 * Wraps the item_packages_chip layout, whose root is a single Material Chip with no bound
 * children. inflate creates the chip, and bind only null-checks and casts the root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ng.jiji.app.R;

public final class ItemPackagesChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemPackagesChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackagesChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached chip inflated without parent layout params. The caller must add it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagesChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_packages_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagesChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a Chip, for example when bind is
    // given another layout's root.
    return new ItemPackagesChipBinding((Chip) rootView);
  }
}
