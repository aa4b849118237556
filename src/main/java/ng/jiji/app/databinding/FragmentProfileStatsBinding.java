/*
 * Gives typed access to the profile statistics screen: a chart, a CirclesLoadingView, a hints
 * container, a range row, and three scale choices for day, week and month, each made of a card, an
 * icon and a label. inflate builds the tree from fragment_profile_stats and delegates to bind.
 * bind fetches fourteen children by id and fails fast with a NullPointerException naming the first
 * one not found. The binding only holds references and sets no text, listeners or visibility, so
 * all behaviour lives in the code that uses these fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.pages.profile.profile_stats.ProfileStatsChartView;
import ng.jiji.app.views.loaders.CirclesLoadingView;

/**
 * Every field is final and set once in the constructor, so the views cannot be swapped after bind.
 */
public final class FragmentProfileStatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activeRange;

  @NonNull
  public final ProfileStatsChartView chart;

  /**
   * Day, Month and Week each have a card, an icon and a text field. bind checks all nine, so a
   * layout lacking any one of them cannot be bound.
   */
  @NonNull
  public final MaterialCardView cvScaleDay;

  @NonNull
  public final MaterialCardView cvScaleMonth;

  @NonNull
  public final MaterialCardView cvScaleWeek;

  @NonNull
  public final AppCompatImageView ivScaleDay;

  @NonNull
  public final AppCompatImageView ivScaleMonth;

  @NonNull
  public final AppCompatImageView ivScaleWeek;

  @NonNull
  public final FrameLayout profileStatsHints;

  @NonNull
  public final CirclesLoadingView progressBar;

  @NonNull
  public final LinearLayout rangeLayout;

  @NonNull
  public final TextView tvScaleDay;

  @NonNull
  public final TextView tvScaleMonth;

  @NonNull
  public final TextView tvScaleWeek;

  /**
   * Called only from bind, after all fourteen lookups have succeeded.
   */
  private FragmentProfileStatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activeRange, @NonNull ProfileStatsChartView chart,
      @NonNull MaterialCardView cvScaleDay, @NonNull MaterialCardView cvScaleMonth,
      @NonNull MaterialCardView cvScaleWeek, @NonNull AppCompatImageView ivScaleDay,
      @NonNull AppCompatImageView ivScaleMonth, @NonNull AppCompatImageView ivScaleWeek,
      @NonNull FrameLayout profileStatsHints, @NonNull CirclesLoadingView progressBar,
      @NonNull LinearLayout rangeLayout, @NonNull TextView tvScaleDay,
      @NonNull TextView tvScaleMonth, @NonNull TextView tvScaleWeek) {
    this.rootView = rootView;
    this.activeRange = activeRange;
    this.chart = chart;
    this.cvScaleDay = cvScaleDay;
    this.cvScaleMonth = cvScaleMonth;
    this.cvScaleWeek = cvScaleWeek;
    this.ivScaleDay = ivScaleDay;
    this.ivScaleMonth = ivScaleMonth;
    this.ivScaleWeek = ivScaleWeek;
    this.profileStatsHints = profileStatsHints;
    this.progressBar = progressBar;
    this.rangeLayout = rangeLayout;
    this.tvScaleDay = tvScaleDay;
    this.tvScaleMonth = tvScaleMonth;
    this.tvScaleWeek = tvScaleWeek;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Joining the parent happens through addView
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Fourteen lookups run in declaration order, from activeRange to tvScaleWeek. If the layout
    // lacked both chart and progressBar, the break happens right after the chart lookup with id
    // equal to R.id.chart, and progressBar is never searched.
    missingId: {
      id = R.id.activeRange;
      TextView activeRange = ViewBindings.findChildViewById(rootView, id);
      if (activeRange == null) {
        break missingId;
      }

      id = R.id.chart;
      ProfileStatsChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cvScaleDay;
      MaterialCardView cvScaleDay = ViewBindings.findChildViewById(rootView, id);
      if (cvScaleDay == null) {
        break missingId;
      }

      id = R.id.cvScaleMonth;
      MaterialCardView cvScaleMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvScaleMonth == null) {
        break missingId;
      }

      id = R.id.cvScaleWeek;
      MaterialCardView cvScaleWeek = ViewBindings.findChildViewById(rootView, id);
      if (cvScaleWeek == null) {
        break missingId;
      }

      id = R.id.ivScaleDay;
      AppCompatImageView ivScaleDay = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleDay == null) {
        break missingId;
      }

      id = R.id.ivScaleMonth;
      AppCompatImageView ivScaleMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleMonth == null) {
        break missingId;
      }

      id = R.id.ivScaleWeek;
      AppCompatImageView ivScaleWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleWeek == null) {
        break missingId;
      }

      // The id resource is profile_stats_hints while the field is profileStatsHints; the error
      // message uses the resource name.
      id = R.id.profile_stats_hints;
      FrameLayout profileStatsHints = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsHints == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CirclesLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Likewise range_layout is bound to the field rangeLayout.
      id = R.id.range_layout;
      LinearLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.tvScaleDay;
      TextView tvScaleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleDay == null) {
        break missingId;
      }

      id = R.id.tvScaleMonth;
      TextView tvScaleMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleMonth == null) {
        break missingId;
      }

      id = R.id.tvScaleWeek;
      TextView tvScaleWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleWeek == null) {
        break missingId;
      }

      // Reached only when all fourteen views are non-null; the root must be a CoordinatorLayout or
      // the cast throws.
      return new FragmentProfileStatsBinding((CoordinatorLayout) rootView, activeRange, chart,
          cvScaleDay, cvScaleMonth, cvScaleWeek, ivScaleDay, ivScaleMonth, ivScaleWeek,
          profileStatsHints, progressBar, rangeLayout, tvScaleDay, tvScaleMonth, tvScaleWeek);
    }
    // With a missing tvScaleMonth, the thrown message ends with id/tvScaleMonth, the resource name
    // of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
