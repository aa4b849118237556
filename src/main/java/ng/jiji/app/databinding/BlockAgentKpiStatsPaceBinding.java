/*
 * Binds the four stat TextViews (bonus, grade, needed and pay) for the block_agent_kpi_stats_pace
 * layout. inflate attaches the layout's views to the caller's parent, and bind then searches that
 * parent and keeps it as the root, so getRoot hands back the caller's own container. Each bind
 * call creates a new holder, and its fields never change afterwards.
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

public final class BlockAgentKpiStatsPaceBinding implements ViewBinding {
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

  private BlockAgentKpiStatsPaceBinding(@NonNull View rootView, @NonNull TextView statBonus,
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
  public static BlockAgentKpiStatsPaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException labelled
    // parent, instead of a failure later inside the inflater or the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching on inflate is what lets the next line bind parent: the four stat views only become
    // reachable from parent once they have been added to it.
    inflater.inflate(R.layout.block_agent_kpi_stats_pace, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentKpiStatsPaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself. For a missing id, control
      // leaves the labelled block and the exception text carries the resource name of that id.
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

      // Every field passed here has already been checked as non-null, which keeps the @NonNull
      // annotations on the fields true.
      return new BlockAgentKpiStatsPaceBinding(rootView, statBonus, statGrade, statNeeded, statPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
