/*
 * Gives the fragment_saved screen typed access to its views: a CoordinatorLayout root plus nine
 * required children, such as the list, the refresh layout, the tab bar and the toolbar icons. The
 * two inflate overloads build the view tree and pass its root to bind, while bind alone can be
 * used on a tree inflated elsewhere. bind checks the nine children in a fixed order. It either
 * returns a fully filled holder or throws with the name of the first missing id. The holder keeps
 * the references in final fields and adds no behaviour of its own.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSavedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final AppCompatImageView toolbarIvMore;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final MaterialCardView vPullToRefresh;

  private FragmentSavedBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull StateView stateView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull AppCompatImageView toolbarIvMore,
      @NonNull TextView toolbarTvTitle, @NonNull MaterialCardView vPullToRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarIvMore = toolbarIvMore;
    this.toolbarTvTitle = toolbarTvTitle;
    this.vPullToRefresh = vPullToRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): with no container the root's layout_
    // attributes have nothing to apply to, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs; parent,
    // when given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    // When attaching, parent must not be null or addView throws; the root is added before bind
    // runs, so a missing child still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaking out of this block leaves id naming
    // the missing view; for example, if app_bar and rvList are present but srlRefresh is not, id
    // holds R.id.srlRefresh at the break.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The layout id here is rvList, while the search and seller bindings look up rv_list for
      // their field of the same name; the id must match this layout's XML, not the field.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_more;
      AppCompatImageView toolbarIvMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvMore == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.vPullToRefresh;
      MaterialCardView vPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vPullToRefresh == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all nine children were found, so a
      // root of another type fails with ClassCastException only when every child exists.
      return new FragmentSavedBinding((CoordinatorLayout) rootView, appBar, rvList, srlRefresh,
          stateView, tabLayout, toolbarIvBack, toolbarIvMore, toolbarTvTitle, vPullToRefresh);
    }
    // Only reached by a break; getResourceName gives the stored id's package:type/entry name, and
    // the exception leaves the caller with no partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
