/*
 * Inflates or wraps the fragment_seller_feedbacks layout and exposes six of its child views, plus
 * the CoordinatorLayout root, as typed final fields. Both inflate overloads end in bind, which
 * looks up each child id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Callers keep the returned instance
 * and read its fields, and no lookup is repeated after bind returns.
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

public final class FragmentSellerFeedbacksBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind, cast to
   * CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivReportAbuse;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and stays non-null.
   */
  private FragmentSellerFeedbacksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView ivReportAbuse,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivReportAbuse = ivReportAbuse;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerFeedbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching stays
    // false here and is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_seller_feedbacks, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerFeedbacksBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Checks run in field order, and a break skips the rest. If both rvList and state_view are
    // absent, the message names rvList because its check comes first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivReportAbuse;
      AppCompatImageView ivReportAbuse = ViewBindings.findChildViewById(rootView, id);
      if (ivReportAbuse == null) {
        break missingId;
      }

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

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout, even when all six
      // children were found.
      return new FragmentSellerFeedbacksBinding((CoordinatorLayout) rootView, appBar,
          ivReportAbuse, rvList, stateView, toolbarIvBack, toolbarTvTitle);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
