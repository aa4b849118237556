/*
 * Binds a layout whose root is itself a RecyclerView and exposes it as rvList. Both inflate
 * overloads end in bind, which needs no child lookups and only checks for null and casts the root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemAdvertsTopFilterCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final RecyclerView rvList;

  private ItemAdvertsTopFilterCategoriesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsTopFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand so that the returned view is the list itself; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_adverts_top_filter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopFilterCategoriesBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a RecyclerView.
    RecyclerView rvList = (RecyclerView) rootView;

    return new ItemAdvertsTopFilterCategoriesBinding((RecyclerView) rootView, rvList);
  }
}
