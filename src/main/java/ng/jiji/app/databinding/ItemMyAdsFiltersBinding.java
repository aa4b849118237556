/*
 * Binds item_my_ads_filters, whose root is itself the RecyclerView. No child lookup is done, so
 * bind cannot fail because of a missing ID. The binding stores the same RecyclerView as both
 * rootView and rvFilters.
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

public final class ItemMyAdsFiltersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFilters;

  private ItemMyAdsFiltersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAdsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAdsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_ads_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAdsFiltersBinding bind(@NonNull View rootView) {
    // The other binders here search by ID; this one only checks for a null root, since nothing
    // else is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    RecyclerView rvFilters = (RecyclerView) rootView;

    return new ItemMyAdsFiltersBinding((RecyclerView) rootView, rvFilters);
  }
}
