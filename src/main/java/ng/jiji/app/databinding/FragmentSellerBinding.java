/*
 * Collects the views of the fragment_seller layout into one holder: a CoordinatorLayout root with
 * an app bar, a list, a refresh layout and a state view. It also holds back, follow and more
 * icons, a followers text and a follow container. The inflate overloads create the tree and finish
 * by calling bind, which can also be given a root inflated elsewhere. bind resolves the nine
 * children by id in a fixed order. The first one absent ends the search and is reported by name,
 * so any returned holder has every field set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSellerBinding implements ViewBinding {
  /**
   * The private root, handed out by getRoot already typed as CoordinatorLayout so call sites need
   * no cast.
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
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final AppCompatImageView toolbarIvFollow;

  @NonNull
  public final AppCompatImageView toolbarIvMore;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final LinearLayout vToolbarFollow;

  /**
   * Private, so only bind creates instances, after nine successful lookups.
   */
  private FragmentSellerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull AppCompatImageView toolbarIvFollow, @NonNull AppCompatImageView toolbarIvMore,
      @NonNull TextView tvFollowers, @NonNull LinearLayout vToolbarFollow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarIvFollow = toolbarIvFollow;
    this.toolbarIvMore = toolbarIvMore;
    this.tvFollowers = tvFollowers;
    this.vToolbarFollow = vToolbarFollow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of inflate(inflater, null, false); the result is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_seller, parent, false);
    // Attaching happens by hand and before bind: a null parent with attachToParent true throws
    // from addView, and a bind failure afterwards leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block jumps to the error path with id still set to the lookup
    // that failed, since id is assigned before every findChildViewById call.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This layout's ids mix styles: rv_list and srl_refresh are snake case, while tvFollowers
      // and vToolbarFollow below are camel case; each id must match the XML exactly.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_follow;
      AppCompatImageView toolbarIvFollow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvFollow == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_more;
      AppCompatImageView toolbarIvMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvMore == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.vToolbarFollow;
      LinearLayout vToolbarFollow = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarFollow == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes only after all nine lookups, so a root of another type
      // is reported as a ClassCastException rather than as a missing view.
      return new FragmentSellerBinding((CoordinatorLayout) rootView, appBar, rvList, srlRefresh,
          stateView, toolbarIvBack, toolbarIvFollow, toolbarIvMore, tvFollowers, vToolbarFollow);
    }
    // Only a break reaches here; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
