/*
 * Binds the fragment_agent_kpi_quality_poll layout: a ScrollView root and eleven TextView
 * children. Callers either inflate, which creates the layout and hands its root to bind, or call
 * bind directly on a root they already have. bind looks up the eleven ids one by one and either
 * returns a binding with all of them set or throws naming the first missing id, so no instance
 * holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentAgentKpiQualityPollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView adPollBad;

  @NonNull
  public final TextView adPollGood;

  @NonNull
  public final TextView adPollPercent;

  @NonNull
  public final TextView allVisits;

  @NonNull
  public final TextView checkedVisits;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView pollBad;

  @NonNull
  public final TextView pollGood;

  @NonNull
  public final TextView pollPercent;

  @NonNull
  public final TextView prevMonth;

  /**
   * Parameter order follows the lookup order in bind, which is alphabetical by id; the call at the
   * end of bind must keep the same order, since all arguments after the root share the TextView
   * type and a swap would still compile.
   */
  private FragmentAgentKpiQualityPollBinding(@NonNull ScrollView rootView,
      @NonNull TextView adPollBad, @NonNull TextView adPollGood, @NonNull TextView adPollPercent,
      @NonNull TextView allVisits, @NonNull TextView checkedVisits, @NonNull TextView month,
      @NonNull TextView nextMonth, @NonNull TextView pollBad, @NonNull TextView pollGood,
      @NonNull TextView pollPercent, @NonNull TextView prevMonth) {
    this.rootView = rootView;
    this.adPollBad = adPollBad;
    this.adPollGood = adPollGood;
    this.adPollPercent = adPollPercent;
    this.allVisits = allVisits;
    this.checkedVisits = checkedVisits;
    this.month = month;
    this.nextMonth = nextMonth;
    this.pollBad = pollBad;
    this.pollGood = pollGood;
    this.pollPercent = pollPercent;
    this.prevMonth = prevMonth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentKpiQualityPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentKpiQualityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the call returns the ScrollView itself; passing
    // parent still lets its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_agent_kpi_quality_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentKpiQualityPollBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check break to one shared error path, with id left on the
    // id whose lookup failed.
    missingId: {
      id = R.id.ad_poll_bad;
      TextView adPollBad = ViewBindings.findChildViewById(rootView, id);
      if (adPollBad == null) {
        break missingId;
      }

      id = R.id.ad_poll_good;
      TextView adPollGood = ViewBindings.findChildViewById(rootView, id);
      if (adPollGood == null) {
        break missingId;
      }

      id = R.id.ad_poll_percent;
      TextView adPollPercent = ViewBindings.findChildViewById(rootView, id);
      if (adPollPercent == null) {
        break missingId;
      }

      id = R.id.all_visits;
      TextView allVisits = ViewBindings.findChildViewById(rootView, id);
      if (allVisits == null) {
        break missingId;
      }

      id = R.id.checked_visits;
      TextView checkedVisits = ViewBindings.findChildViewById(rootView, id);
      if (checkedVisits == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.poll_bad;
      TextView pollBad = ViewBindings.findChildViewById(rootView, id);
      if (pollBad == null) {
        break missingId;
      }

      id = R.id.poll_good;
      TextView pollGood = ViewBindings.findChildViewById(rootView, id);
      if (pollGood == null) {
        break missingId;
      }

      id = R.id.poll_percent;
      TextView pollPercent = ViewBindings.findChildViewById(rootView, id);
      if (pollPercent == null) {
        break missingId;
      }

      id = R.id.prev_month;
      TextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new FragmentAgentKpiQualityPollBinding((ScrollView) rootView, adPollBad, adPollGood,
          adPollPercent, allVisits, checkedVisits, month, nextMonth, pollBad, pollGood, pollPercent,
          prevMonth);
    }
    // For example, if poll_good is absent, id is R.id.poll_good and the message reads "Missing
    // required view with ID: ng.jiji.app:id/poll_good".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
