/*
 * Wraps the auction screen's view tree so that callers reach its app bar, list, state view and
 * swipe layout through typed fields instead of repeated id lookups. Both inflate overloads build
 * the tree and pass it to bind. bind can also be called on its own for a view that was inflated
 * elsewhere. bind resolves every required child before it calls the private constructor, so the
 * instance keeps only final references that are set once.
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

public final class FragmentAuctionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  private FragmentAuctionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull SwipeRefreshLayout vSwipe) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.stateView = stateView;
    this.vSwipe = vSwipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent.
    // Passing parent only supplies layout params. Attaching is done below, and when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is wrapped in its own AppBarBinding before the remaining lookups run, so
      // callers get its typed views rather than a raw View.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentAuctionBinding((CoordinatorLayout) rootView, binding_appBar, rvList,
          stateView, vSwipe);
    }
    // This line is reached only through a break. Lookups run in field order and stop at the first
    // null, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
