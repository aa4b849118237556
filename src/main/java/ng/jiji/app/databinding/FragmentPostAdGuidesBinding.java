/*
 * Binds the fragment_post_ad_guides layout's RecyclerView, StateView and SwipeRefreshLayout to
 * final fields under a CoordinatorLayout root. Both inflate overloads end in bind, which resolves
 * the three ids in order. bind returns a complete binding or throws, naming the first id it could
 * not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPostAdGuidesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field is named list after its id list, unlike the rvList or rv_list names other layouts
   * here use for their RecyclerView.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentPostAdGuidesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull StateView stateView,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.stateView = stateView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostAdGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostAdGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout root for bind; attaching is done with
    // addView below instead.
    View root = inflater.inflate(R.layout.fragment_post_ad_guides, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostAdGuidesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the cast throws ClassCastException when the
      // root is not a CoordinatorLayout.
      return new FragmentPostAdGuidesBinding((CoordinatorLayout) rootView, list, stateView, swipe);
    }
    // Example: if list is found but state_view is not, id holds R.id.state_view here, the swipe
    // lookup is skipped, and the message names state_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
