/*
 * Binds the item_field_region layout, whose root is itself a SelectButtonView. Because of that,
 * bind does no child lookup and the same object is exposed twice, through getRoot and through
 * vSelect.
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

public final class ItemFieldRegionBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  /**
   * Same object as rootView, so either reference reaches the one SelectButtonView.
   */
  @NonNull
  public final SelectButtonView vSelect;

  private ItemFieldRegionBinding(@NonNull SelectButtonView rootView,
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
  public static ItemFieldRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout parameters here; the root is added afterwards when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_field_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldRegionBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so a null root is rejected here with a message
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SelectButtonView fails with ClassCastException.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFieldRegionBinding(vSelect, vSelect);
  }
}
