/*
 * Binds the feedbacks list screen: an app bar with back and share icons and a title, a tab layout,
 * a swipe-refresh container, a list, a pull-to-refresh card and a state view. Either inflate
 * overload ends in bind, which resolves nine required children one by one. It keeps the current id
 * so that a failed lookup can be reported by name. The holder is built only when all nine exist,
 * and its root must be a CoordinatorLayout. Fields are final, so a binding never changes which
 * views it points to; a new view tree needs a new inflate or bind.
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

public final class FragmentFeedbacksBinding implements ViewBinding {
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
  public final AppCompatImageView toolbarIvShare;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final MaterialCardView vPullToRefresh;

  private FragmentFeedbacksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull StateView stateView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull AppCompatImageView toolbarIvShare, @NonNull TextView toolbarTvTitle,
      @NonNull MaterialCardView vPullToRefresh) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarIvShare = toolbarIvShare;
    this.toolbarTvTitle = toolbarTvTitle;
    this.vPullToRefresh = vPullToRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returned as CoordinatorLayout; this is the same object bind received.
    return rootView;
  }

  @NonNull
  public static FragmentFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated against parent for its layout params but not attached, so the
    // return value is the root rather than parent.
    View root = inflater.inflate(R.layout.fragment_feedbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbacksBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Suppose the first five lookups succeed and tabLayout is absent: id still holds
    // R.id.tabLayout on the break, the message names it, and the remaining four checks are
    // skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This layout uses the id rvList, while the FAQ layout uses rv_list for a field of the same
      // name.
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

      // The three toolbar ids use underscores, unlike their camel-case fields.
      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_share;
      AppCompatImageView toolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvShare == null) {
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

      return new FragmentFeedbacksBinding((CoordinatorLayout) rootView, appBar, rvList, srlRefresh,
          stateView, tabLayout, toolbarIvBack, toolbarIvShare, toolbarTvTitle, vPullToRefresh);
    }
    // Builds the message from the resource name. The thrown type is NullPointerException, although
    // no reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
