/*
 * Binds the same four stat TextViews (bonus, grade, needed and pay), but from the
 * block_agent_kpi_stats_current layout. inflate attaches that layout's views to the given parent
 * and then binds parent, so the binding's root is the caller's container rather than a new view.
 * Calling bind on a view built elsewhere works as long as all four ids are found below it.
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

public final class BlockAgentKpiStatsCurrentBinding implements ViewBinding {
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

  private BlockAgentKpiStatsCurrentBinding(@NonNull View rootView, @NonNull TextView statBonus,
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
  public static BlockAgentKpiStatsCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with a NullPointerException naming the parameter, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null parent is passed, the inflated views are added to parent immediately, and
    // no separate addView step is needed.
    inflater.inflate(R.layout.block_agent_kpi_stats_current, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentKpiStatsCurrentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The search order here decides which id is reported: the first one not found, counting from
      // stat_bonus to stat_pay, is the one named in the exception.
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

      // No cast is applied, because the root field is typed as a plain View and may be any
      // container the views were inflated into.
      return new BlockAgentKpiStatsCurrentBinding(rootView, statBonus, statGrade, statNeeded,
          statPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
