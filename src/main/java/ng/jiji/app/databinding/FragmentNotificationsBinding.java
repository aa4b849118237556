/*
 * Binds fragment_notifications, whose root is a CoordinatorLayout, to four required children.
 * Either inflate overload feeds the inflated tree to bind. bind checks flEmpty, rvList, state_view
 * and vRefresh in that order, and builds the binding only when all four exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first absent view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final SwipeRefreshLayout vRefresh;

  /**
   * Reachable only from bind, so each argument has already been checked for null.
   */
  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull SwipeRefreshLayout vRefresh) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.rvList = rvList;
    this.stateView = stateView;
    this.vRefresh = vRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Example: with flEmpty present and rvList absent, id stays R.id.rvList, the message names
    // rvList, and stateView and vRefresh are never looked up.
    missingId: {
      id = R.id.flEmpty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The search is scoped to this rootView, so the state_view id found here belongs to this
      // tree even if other layouts use the same id.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      SwipeRefreshLayout vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a root of another type raises
      // ClassCastException.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, flEmpty, rvList,
          stateView, vRefresh);
    }
    // Converts the int id into its package:type/entry resource name, so the error identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
