/*
 * Binds the fragment_agent_kpi_progress layout: a ScrollView root with a LinearLayout, three
 * TextViews and four AgentProgressView children. inflate always routes through bind, which fetches
 * the eight children in declaration order and stops at the first one absent, throwing rather than
 * building a partly filled binding. Every public field is therefore non-null for any instance.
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
import ng.jiji.app.pages.agent.reports.views.AgentProgressView;

public final class FragmentAgentKpiProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout agentProgressOnlyCurrentMonth;

  @NonNull
  public final TextView agentsProgressInfo;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final TextView previousMonth;

  @NonNull
  public final AgentProgressView progressA;

  @NonNull
  public final AgentProgressView progressB;

  @NonNull
  public final AgentProgressView progressC;

  @NonNull
  public final AgentProgressView progressD;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentAgentKpiProgressBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout agentProgressOnlyCurrentMonth, @NonNull TextView agentsProgressInfo,
      @NonNull TextView currentMonth, @NonNull TextView previousMonth,
      @NonNull AgentProgressView progressA, @NonNull AgentProgressView progressB,
      @NonNull AgentProgressView progressC, @NonNull AgentProgressView progressD) {
    this.rootView = rootView;
    this.agentProgressOnlyCurrentMonth = agentProgressOnlyCurrentMonth;
    this.agentsProgressInfo = agentsProgressInfo;
    this.currentMonth = currentMonth;
    this.previousMonth = previousMonth;
    this.progressA = progressA;
    this.progressB = progressB;
    this.progressC = progressC;
    this.progressD = progressD;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentKpiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created detached, without layout params from a
    // parent, and stays outside any hierarchy until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentKpiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the ScrollView root
    // rather than the parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_agent_kpi_progress, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentKpiProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order; if both agent_progress_only_current_month and progress_d are
      // missing, the error names agent_progress_only_current_month, the first one checked.
      id = R.id.agent_progress_only_current_month;
      LinearLayout agentProgressOnlyCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (agentProgressOnlyCurrentMonth == null) {
        break missingId;
      }

      id = R.id.agents_progress_info;
      TextView agentsProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (agentsProgressInfo == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      TextView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.progress_a;
      // findChildViewById is generic, so the result is cast on assignment to AgentProgressView; a
      // view with this id of another type would fail here with ClassCastException.
      AgentProgressView progressA = ViewBindings.findChildViewById(rootView, id);
      if (progressA == null) {
        break missingId;
      }

      id = R.id.progress_b;
      AgentProgressView progressB = ViewBindings.findChildViewById(rootView, id);
      if (progressB == null) {
        break missingId;
      }

      id = R.id.progress_c;
      AgentProgressView progressC = ViewBindings.findChildViewById(rootView, id);
      if (progressC == null) {
        break missingId;
      }

      id = R.id.progress_d;
      AgentProgressView progressD = ViewBindings.findChildViewById(rootView, id);
      if (progressD == null) {
        break missingId;
      }

      // Root must be a ScrollView, or the cast throws ClassCastException.
      return new FragmentAgentKpiProgressBinding((ScrollView) rootView,
          agentProgressOnlyCurrentMonth, agentsProgressInfo, currentMonth, previousMonth, progressA,
          progressB, progressC, progressD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
