/*
 * Binds the item_filters layout, whose root is a SelectButtonView. bind skips child lookups, casts
 * the root and exposes that same object both through getRoot and as vSelect.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFiltersBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  /**
   * Holds the same view as rootView, not a child of it.
   */
  @NonNull
  public final SelectButtonView vSelect;

  private ItemFiltersBinding(@NonNull SelectButtonView rootView,
      @NonNull SelectButtonView vSelect) {
    this.rootView = rootView;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public SelectButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout parameters; attaching happens below on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the argument, because @NonNull is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFiltersBinding(vSelect, vSelect);
  }
}
