/*
 * Binds item_field_multi_select, a layout whose root is a single SelectButtonView with no children
 * to look up. bind casts the given view and publishes it both as the root and as vSelect, so the
 * two always refer to the same object.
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

public final class ItemFieldMultiSelectBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  @NonNull
  public final SelectButtonView vSelect;

  private ItemFieldMultiSelectBinding(@NonNull SelectButtonView rootView,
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
  public static ItemFieldMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the check below. Setting attachToParent to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_field_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldMultiSelectBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is the only failure handled here. It is rejected up
    // front with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than SelectButtonView fails this cast with ClassCastException.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFieldMultiSelectBinding((SelectButtonView) rootView, vSelect);
  }
}
