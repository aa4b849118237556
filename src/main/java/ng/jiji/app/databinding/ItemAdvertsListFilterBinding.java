/*
 * Gives typed access to the item_adverts_list_filter layout, whose LinearLayout root contains a
 * RecyclerView and a title TextView. inflate builds the tree, and bind returns the holder only
 * when both children exist.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdvertsListFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsListFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvFilters = rvFilters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root equal to the inflated layout
    // rather than the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_adverts_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsListFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rvFilters first, then tvTitle. id is set just before each search, so whichever
    // view is absent first is the one named in the exception.
    missingId: {
      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is another type.
      return new ItemAdvertsListFilterBinding((LinearLayout) rootView, rvFilters, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
