/*
 * Binds the item_field_select layout, whose root is a SelectButtonView. bind performs no lookups:
 * it casts the root and passes the same object as both rootView and vSelect.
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

public final class ItemFieldSelectBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  /**
   * Refers to the very object held in rootView, not to a child of it.
   */
  @NonNull
  public final SelectButtonView vSelect;

  private ItemFieldSelectBinding(@NonNull SelectButtonView rootView,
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
  public static ItemFieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached; addView
    // below attaches it only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.item_field_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldSelectBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException naming rootView, since @NonNull is not checked
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is some other view type.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFieldSelectBinding(vSelect, vSelect);
  }
}
