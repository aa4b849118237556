/*
 * Binds the fragment_agent_company_stats layout, whose root is a CoordinatorLayout, to fourteen
 * typed fields: a ProfileStatsChartView, a CirclesLoadingView, the profile_stats_hints
 * FrameLayout, the activeRange TextView, the range_layout LinearLayout, and a MaterialCardView,
 * AppCompatImageView and TextView for each of Day, Week and Month. Callers get an instance from
 * inflate, which inflates the layout and passes it to bind, or from bind directly. bind looks up
 * each id in declaration order and builds the binding only when all fourteen are present;
 * otherwise it throws NullPointerException naming the first missing id.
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

public final class FragmentAgentCompanyStatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activeRange;

  @NonNull
  public final ProfileStatsChartView chart;

  /**
   * Each of the Day, Week and Month scales has three fields sharing a suffix, with cv, iv and tv
   * prefixes. All are looked up independently, and the binding does not link a card to its image
   * or text, so any grouping is up to the caller.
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

  /**
   * Looked up by R.id.profile_stats_hints; like range_layout, the snake_case id maps to a
   * camelCase field.
   */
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
   * Private; bind is its only caller and passes fourteen non-null views in the same order as the
   * field declarations.
   */
  private FragmentAgentCompanyStatsBinding(@NonNull CoordinatorLayout rootView,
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
    // Returns the CoordinatorLayout that bind received, the top of the bound tree; every field
    // lies beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentAgentCompanyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no container layout params, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentCompanyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens through addView so that bind
    // always sees the inflated root, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_agent_company_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCompanyStatsBinding bind(@NonNull View rootView) {
    int id;
    // The order below fixes which id is reported when several are missing. For example, if both
    // chart and tvScaleWeek are absent, the break happens at chart and tvScaleWeek is never
    // searched.
    missingId: {
      id = R.id.activeRange;
      TextView activeRange = ViewBindings.findChildViewById(rootView, id);
      if (activeRange == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic lookup casts to ProfileStatsChartView, so a view of another class under this
      // id throws ClassCastException here rather than breaking out of the block.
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

      id = R.id.profile_stats_hints;
      FrameLayout profileStatsHints = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsHints == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // As with chart, the result is cast to the CirclesLoadingView class from the app's
      // views.loaders package; a null result still takes the missing-id path.
      CirclesLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentAgentCompanyStatsBinding((CoordinatorLayout) rootView, activeRange, chart,
          cvScaleDay, cvScaleMonth, cvScaleWeek, ivScaleDay, ivScaleMonth, ivScaleWeek,
          profileStatsHints, progressBar, rangeLayout, tvScaleDay, tvScaleMonth, tvScaleWeek);
    }
    // id still holds the failing id from the last assignment before the break, and getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
