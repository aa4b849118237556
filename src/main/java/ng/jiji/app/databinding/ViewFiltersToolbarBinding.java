/*
 * Inflates view_filters_toolbar straight into a required parent and binds against that parent, so
 * getRoot returns the parent itself rather than a view of the layout. Only rvFilters is looked up.
 * Unlike the other bindings there is no detached inflate overload.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewFiltersToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvFilters;

  private ViewFiltersToolbarBinding(@NonNull View rootView, @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent from Java callers fail before inflation, with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent, so
    // they become its descendants.
    inflater.inflate(R.layout.view_filters_toolbar, parent);
    // bind receives the parent, so rvFilters is searched among all of the parent's descendants,
    // including views it already held.
    return bind(parent);
  }

  @NonNull
  public static ViewFiltersToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View, so it can be any kind of parent.
      return new ViewFiltersToolbarBinding(rootView, rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
