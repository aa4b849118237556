/*
 * Binds the item_field_select_str layout, whose root is a single SelectButtonView. With nothing to
 * look up, bind just casts the root and stores that one view as both the root and vSelect.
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

public final class ItemFieldSelectStrBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  /**
   * Holds the same instance as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final SelectButtonView vSelect;

  private ItemFieldSelectStrBinding(@NonNull SelectButtonView rootView,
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
  public static ItemFieldSelectStrBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldSelectStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives root the parent's layout parameters; attaching
    // happens below only when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_field_select_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldSelectStrBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException instead of producing a binding.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFieldSelectStrBinding(vSelect, vSelect);
  }
}
