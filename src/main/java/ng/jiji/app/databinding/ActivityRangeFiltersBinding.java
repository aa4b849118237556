/*
 * Gives typed access to the range-filter screen's layout, rooted in a ConstraintLayout that holds
 * an app bar, a frame, a range input, a list, an apply-filter text, toolbar pieces and a loading
 * circle. inflate builds the tree and hands it to bind. bind resolves ten required children in a
 * fixed sequence and throws, naming the first missing ID, before any binding exists. The root is
 * exposed twice: once through getRoot and once as the public activityView field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.ranges.FilterRangeInputView;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class ActivityRangeFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view. bind never searches for it; it passes the cast root here, so
   * this field can never be missing on its own.
   */
  @NonNull
  public final ConstraintLayout activityView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FilterRangeInputView rangeInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tApplyFilter;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final MaterialButton toolbarBClear;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final LoadingCircle vLoadingCircle;

  private ActivityRangeFiltersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout activityView, @NonNull final AppBarLayout appBar,
      @NonNull final FrameLayout frameLayout, @NonNull final FilterRangeInputView rangeInput,
      @NonNull final RecyclerView rvList, @NonNull final TextView tApplyFilter,
      @NonNull final LinearLayout toolbar, @NonNull final MaterialButton toolbarBClear,
      @NonNull final AppCompatImageView toolbarIvBack, @NonNull final TextView toolbarTvTitle,
      @NonNull final LoadingCircle vLoadingCircle) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.appBar = appBar;
    this.frameLayout = frameLayout;
    this.rangeInput = rangeInput;
    this.rvList = rvList;
    this.tApplyFilter = tApplyFilter;
    this.toolbar = toolbar;
    this.toolbarBClear = toolbarBClear;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.vLoadingCircle = vLoadingCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRangeFiltersBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRangeFiltersBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the call returns the layout's own root; attachToParent is
    // honoured afterwards by adding that root to parent.
    final View root = inflater.inflate(R.layout.activity_range_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRangeFiltersBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before every lookup, so when control breaks out of this block it holds
    // exactly the ID that failed and the code below can report it.
    missingId: {
      // The root doubles as activityView, so it is taken by cast rather than by ID search, which
      // looks among the root's children. A root of another type makes this cast throw
      // ClassCastException before any lookup runs.
      final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.app_bar;
      // Lookups run in this order and stop at the first miss, so only one absent view is ever
      // reported. If both rvList and toolbar are absent, the message names rvList.
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rangeInput;
      final FilterRangeInputView rangeInput = ViewBindings.findChildViewById(rootView, id);
      if (rangeInput == null) {
        break missingId;
      }

      id = R.id.rvList;
      final RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tApplyFilter;
      final TextView tApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (tApplyFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_b_clear;
      final MaterialButton toolbarBClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBClear == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      final AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      final TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingCircle;
      final LoadingCircle vLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingCircle == null) {
        break missingId;
      }

      // The cast root is passed both as the private root and as activityView, which is why the two
      // fields refer to one view.
      return new ActivityRangeFiltersBinding((ConstraintLayout) rootView, constraintLayout, appBar,
          frameLayout, rangeInput, rvList, tApplyFilter, toolbar, toolbarBClear, toolbarIvBack,
          toolbarTvTitle, vLoadingCircle);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable,
    // for example ending in id/tApplyFilter.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
