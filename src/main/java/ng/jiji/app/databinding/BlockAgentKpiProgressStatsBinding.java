/*
 * Binds three TextViews (label, stats_info and stats_percent) from a layout that inflate puts
 * straight into a caller's container instead of under a root of its own. inflate adds the views to
 * parent and then binds parent itself, so getRoot returns that container. bind also works on any
 * view that already holds the three ids among its descendants.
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

public final class BlockAgentKpiProgressStatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView statsInfo;

  @NonNull
  public final TextView statsPercent;

  private BlockAgentKpiProgressStatsBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView statsInfo, @NonNull TextView statsPercent) {
    this.rootView = rootView;
    this.label = label;
    this.statsInfo = statsInfo;
    this.statsPercent = statsPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentKpiProgressStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The runtime check backs up the @NonNull annotation for callers that ignore it, because
    // without a parent there would be no container to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That makes them children of parent, so the following bind searches parent for them.
    inflater.inflate(R.layout.block_agent_kpi_progress_stats, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentKpiProgressStatsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first id that is not found, so the exception
      // reports only that id even if later ones are missing too.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.stats_info;
      TextView statsInfo = ViewBindings.findChildViewById(rootView, id);
      if (statsInfo == null) {
        break missingId;
      }

      id = R.id.stats_percent;
      TextView statsPercent = ViewBindings.findChildViewById(rootView, id);
      if (statsPercent == null) {
        break missingId;
      }

      return new BlockAgentKpiProgressStatsBinding(rootView, label, statsInfo, statsPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
