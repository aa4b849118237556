/*
 * Binds four TextViews, stat_bonus, stat_grade, stat_needed and stat_pay, from a layout that
 * inflate adds directly into a caller's container. That container becomes the binding's root, so
 * getRoot returns parent rather than a freshly created view. bind only needs the four ids to sit
 * somewhere below the view it receives.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAgentKpiStatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView statBonus;

  @NonNull
  public final TextView statGrade;

  @NonNull
  public final TextView statNeeded;

  @NonNull
  public final TextView statPay;

  private BlockAgentKpiStatsBinding(@NonNull View rootView, @NonNull TextView statBonus,
      @NonNull TextView statGrade, @NonNull TextView statNeeded, @NonNull TextView statPay) {
    this.rootView = rootView;
    this.statBonus = statBonus;
    this.statGrade = statGrade;
    this.statNeeded = statNeeded;
    this.statPay = statPay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentKpiStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the annotation at runtime. A null parent would give the inflater nothing to attach
    // the views to and give bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored on purpose: the views land under parent, and parent
    // itself is what gets bound.
    inflater.inflate(R.layout.block_agent_kpi_stats, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentKpiStatsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before searching, so when a view is missing, id still holds that view's
      // id for the resource name below. For example, if stat_grade is absent, the message names
      // stat_grade even though stat_bonus was found.
      id = R.id.stat_bonus;
      TextView statBonus = ViewBindings.findChildViewById(rootView, id);
      if (statBonus == null) {
        break missingId;
      }

      id = R.id.stat_grade;
      TextView statGrade = ViewBindings.findChildViewById(rootView, id);
      if (statGrade == null) {
        break missingId;
      }

      id = R.id.stat_needed;
      TextView statNeeded = ViewBindings.findChildViewById(rootView, id);
      if (statNeeded == null) {
        break missingId;
      }

      id = R.id.stat_pay;
      TextView statPay = ViewBindings.findChildViewById(rootView, id);
      if (statPay == null) {
        break missingId;
      }

      // The root stored here is the view passed to bind; after inflate, that is the caller's
      // parent.
      return new BlockAgentKpiStatsBinding(rootView, statBonus, statGrade, statNeeded, statPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
