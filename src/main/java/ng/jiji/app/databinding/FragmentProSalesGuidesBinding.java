/*
 * Binds the fragment_pro_sales_guides layout to fields for its app bar, the rvTips list, a
 * StateView and the toolbar's back icon, title and subtitle. inflate produces the tree and
 * forwards its root to bind, which finds the six children in order and passes them to the private
 * constructor. The binding is complete or not created at all: a missing id aborts bind with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Only bind and inflate can create instances, since the constructor is private.
 */
public final class FragmentProSalesGuidesBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout must use that class as its top
   * element.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from the id rvTips, while appBar, stateView and the toolbar fields come from snake_case
   * ids such as app_bar.
   */
  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvSubtitle;

  @NonNull
  public final TextView toolbarTvTitle;

  private FragmentProSalesGuidesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvTips, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvSubtitle,
      @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvTips = rvTips;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvSubtitle = toolbarTvSubtitle;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProSalesGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to derive LayoutParams, then attaches by hand so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.fragment_pro_sales_guides, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProSalesGuidesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break exits with id naming the first view not found. For example, if rvTips is missing,
    // only appBar has been found, id is R.id.rvTips at the break, and the four remaining views are
    // skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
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

      id = R.id.toolbar_tv_subtitle;
      TextView toolbarTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      return new FragmentProSalesGuidesBinding((CoordinatorLayout) rootView, appBar, rvTips,
          stateView, toolbarIvBack, toolbarTvSubtitle, toolbarTvTitle);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
