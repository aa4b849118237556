/*
 * Wraps item_search_top_searches, a LinearLayout root with one RecyclerView child, rvTopSearches.
 * The inflate overloads pass the inflated root to bind. bind finds the RecyclerView by ID and
 * returns the binding, or throws a NullPointerException with the resource name of the missing ID.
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

import ng.jiji.app.R;

public final class ItemSearchTopSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTopSearches;

  private ItemSearchTopSearchesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTopSearches) {
    this.rootView = rootView;
    this.rvTopSearches = rvTopSearches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_search_top_searches, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopSearchesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // A break from this block skips the return and falls through to the error path with the
    // failing id.
    missingId: {
      id = R.id.rvTopSearches;
      RecyclerView rvTopSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvTopSearches == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding any other root type throws
      // ClassCastException.
      return new ItemSearchTopSearchesBinding((LinearLayout) rootView, rvTopSearches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
