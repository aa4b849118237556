/*
 * Wraps the item_field_category layout, whose root is itself the only bound view, so rootView and
 * vSelect hold the same SelectButtonView. inflate builds the view and passes it to bind, which
 * performs no child lookups.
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

public final class ItemFieldCategoryBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  @NonNull
  public final SelectButtonView vSelect;

  private ItemFieldCategoryBinding(@NonNull SelectButtonView rootView,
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
  public static ItemFieldCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_field_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldCategoryBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a SelectButtonView. The same
    // object is then stored as both root and vSelect.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemFieldCategoryBinding((SelectButtonView) rootView, vSelect);
  }
}
