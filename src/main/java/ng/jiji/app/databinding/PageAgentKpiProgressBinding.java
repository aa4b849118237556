/*
 * Holds typed references to the views of the agent KPI progress page layout, whose root is a
 * ScrollView. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * twelve child views by id, one after another, and builds the instance only when all of them are
 * found. The first id that finds nothing stops the lookups and is named in a NullPointerException,
 * so a partly bound instance never exists. After construction every field is final and non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.pages.agent.reports.views.AgentKPIStatsView;

public final class PageAgentKpiProgressBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. Unlike the child views it is private, so callers reach it
   * only through the ViewBinding interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView allowance1;

  @NonNull
  public final TextView allowance2;

  @NonNull
  public final TextView allowance3;

  @NonNull
  public final TextView allowance4;

  @NonNull
  public final LinearLayout categorySales;

  @NonNull
  public final AgentKPIStatsView currentKpiHeader;

  @NonNull
  public final AgentKPIStatsView currentKpiStats;

  @NonNull
  public final TextView discountsLeft;

  @NonNull
  public final TextView discountsTotal;

  @NonNull
  public final LinearLayout targetKpiBlock;

  @NonNull
  public final TextView trialsLeft;

  @NonNull
  public final TextView trialsTotal;

  /**
   * Private so that an instance comes only from bind, after each reference has passed its null
   * check.
   */
  private PageAgentKpiProgressBinding(@NonNull ScrollView rootView, @NonNull TextView allowance1,
      @NonNull TextView allowance2, @NonNull TextView allowance3, @NonNull TextView allowance4,
      @NonNull LinearLayout categorySales, @NonNull AgentKPIStatsView currentKpiHeader,
      @NonNull AgentKPIStatsView currentKpiStats, @NonNull TextView discountsLeft,
      @NonNull TextView discountsTotal, @NonNull LinearLayout targetKpiBlock,
      @NonNull TextView trialsLeft, @NonNull TextView trialsTotal) {
    this.rootView = rootView;
    this.allowance1 = allowance1;
    this.allowance2 = allowance2;
    this.allowance3 = allowance3;
    this.allowance4 = allowance4;
    this.categorySales = categorySales;
    this.currentKpiHeader = currentKpiHeader;
    this.currentKpiStats = currentKpiStats;
    this.discountsLeft = discountsLeft;
    this.discountsTotal = discountsTotal;
    this.targetKpiBlock = targetKpiBlock;
    this.trialsLeft = trialsLeft;
    this.trialsTotal = trialsTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static PageAgentKpiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater with attachToRoot false, so the root gets
   * layout params suited to that parent while attaching stays a separate addView step. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static PageAgentKpiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_agent_kpi_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView, not rootView itself. A root that is not a
   * ScrollView fails the cast at construction with a ClassCastException, even when every child was
   * found.
   */
  @NonNull
  public static PageAgentKpiProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      // Example: if allowance_1 and allowance_2 are found but allowance_3 is not, id still holds
      // R.id.allowance_3 at the break. The remaining nine ids are never searched, and the message
      // ends with that id's resource name.
      id = R.id.allowance_1;
      TextView allowance1 = ViewBindings.findChildViewById(rootView, id);
      if (allowance1 == null) {
        break missingId;
      }

      id = R.id.allowance_2;
      TextView allowance2 = ViewBindings.findChildViewById(rootView, id);
      if (allowance2 == null) {
        break missingId;
      }

      id = R.id.allowance_3;
      TextView allowance3 = ViewBindings.findChildViewById(rootView, id);
      if (allowance3 == null) {
        break missingId;
      }

      id = R.id.allowance_4;
      TextView allowance4 = ViewBindings.findChildViewById(rootView, id);
      if (allowance4 == null) {
        break missingId;
      }

      id = R.id.category_sales;
      LinearLayout categorySales = ViewBindings.findChildViewById(rootView, id);
      if (categorySales == null) {
        break missingId;
      }

      id = R.id.current_kpi_header;
      AgentKPIStatsView currentKpiHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentKpiHeader == null) {
        break missingId;
      }

      id = R.id.current_kpi_stats;
      AgentKPIStatsView currentKpiStats = ViewBindings.findChildViewById(rootView, id);
      if (currentKpiStats == null) {
        break missingId;
      }

      id = R.id.discounts_left;
      TextView discountsLeft = ViewBindings.findChildViewById(rootView, id);
      if (discountsLeft == null) {
        break missingId;
      }

      id = R.id.discounts_total;
      TextView discountsTotal = ViewBindings.findChildViewById(rootView, id);
      if (discountsTotal == null) {
        break missingId;
      }

      id = R.id.target_kpi_block;
      LinearLayout targetKpiBlock = ViewBindings.findChildViewById(rootView, id);
      if (targetKpiBlock == null) {
        break missingId;
      }

      id = R.id.trials_left;
      TextView trialsLeft = ViewBindings.findChildViewById(rootView, id);
      if (trialsLeft == null) {
        break missingId;
      }

      id = R.id.trials_total;
      TextView trialsTotal = ViewBindings.findChildViewById(rootView, id);
      if (trialsTotal == null) {
        break missingId;
      }

      return new PageAgentKpiProgressBinding((ScrollView) rootView, allowance1, allowance2,
          allowance3, allowance4, categorySales, currentKpiHeader, currentKpiStats, discountsLeft,
          discountsTotal, targetKpiBlock, trialsLeft, trialsTotal);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It is
    // reached only on failure, so a successful bind never reads the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
