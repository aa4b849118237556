/*
 * Holds the views of the item_adverts_quick_filters layout: a LinearLayout root with a
 * RecyclerView of filters and a retry row made of a LinearLayout and a MaterialButton. inflate
 * produces the tree, and bind resolves bRetry, llRetry and rvFilters in that order. The holder is
 * built only when all three exist.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemAdvertsQuickFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bRetry;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RecyclerView rvFilters;

  private ItemAdvertsQuickFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bRetry, @NonNull LinearLayout llRetry,
      @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.bRetry = bRetry;
    this.llRetry = llRetry;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsQuickFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that root is the layout itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_adverts_quick_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below. With bRetry present and llRetry absent,
    // id holds R.id.llRetry and rvFilters is never looked up.
    missingId: {
      id = R.id.bRetry;
      MaterialButton bRetry = ViewBindings.findChildViewById(rootView, id);
      if (bRetry == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new ItemAdvertsQuickFiltersBinding((LinearLayout) rootView, bRetry, llRetry,
          rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
