/*
 * Binds the filters screen layout, rooted in a CoordinatorLayout, to typed views including the
 * app's LoadingCircle. Both inflate overloads end in bind, which takes the root as activityView
 * and then resolves seven required descendants in a fixed order. The first one not found stops the
 * search and produces a NullPointerException carrying its resource name. The constructor is
 * reached only after every lookup succeeds, so no partly bound instance is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same CoordinatorLayout as rootView, since bind passes the one root for both.
   */
  @NonNull
  public final CoordinatorLayout activityView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView applyFilterBtn;

  @NonNull
  public final LinearLayout filterAttrsPanel;

  /**
   * A view with ID loading_count that is not a LoadingCircle would make the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LoadingCircle loadingCount;

  @NonNull
  public final MaterialButton toolbarBClear;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  private ActivityFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityView, @NonNull AppBarLayout appBar,
      @NonNull TextView applyFilterBtn, @NonNull LinearLayout filterAttrsPanel,
      @NonNull LoadingCircle loadingCount, @NonNull MaterialButton toolbarBClear,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.appBar = appBar;
    this.applyFilterBtn = applyFilterBtn;
    this.filterAttrsPanel = filterAttrsPanel;
    this.loadingCount = loadingCount;
    this.toolbarBClear = toolbarBClear;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false returns the layout root, which bind needs; the parent,
    // when given, only shapes layout params.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it has no missing-ID case. A root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout activityView = (CoordinatorLayout) rootView;
      // Setting id ahead of each lookup means a break leaves id on the view that was missing,
      // which the code after the block reports.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apply_filter_btn;
      TextView applyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.filter_attrs_panel;
      LinearLayout filterAttrsPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterAttrsPanel == null) {
        break missingId;
      }

      id = R.id.loading_count;
      LoadingCircle loadingCount = ViewBindings.findChildViewById(rootView, id);
      if (loadingCount == null) {
        break missingId;
      }

      id = R.id.toolbar_b_clear;
      MaterialButton toolbarBClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBClear == null) {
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

      return new ActivityFiltersBinding((CoordinatorLayout) rootView, activityView, appBar,
          applyFilterBtn, filterAttrsPanel, loadingCount, toolbarBClear, toolbarIvBack,
          toolbarTvTitle);
    }
    // Example: if toolbar_b_clear is missing, app_bar through loading_count are found, the break
    // leaves id on toolbar_b_clear, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
