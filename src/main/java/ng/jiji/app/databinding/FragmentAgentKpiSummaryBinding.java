/*
 * Binds the fragment_agent_kpi_summary layout: a ScrollView root with nineteen TextView children.
 * inflate creates the tree and passes its root to bind; bind fetches the nineteen views in
 * alphabetical id order and builds the binding only if all are present. A missing view aborts with
 * a NullPointerException naming its id, so every public field of an instance is non-null.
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

public final class FragmentAgentKpiSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activatedFb;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView lowAcquired;

  @NonNull
  public final TextView lowToMedium;

  @NonNull
  public final TextView mediumToLow;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView prevMonth;

  @NonNull
  public final TextView promotedHigh;

  @NonNull
  public final TextView totalClients;

  /**
   * totalClients, totalMoney and totalServices each come with a First and a Recurrent companion
   * field, bound from ids ending in _first and _recurrent.
   */
  @NonNull
  public final TextView totalClientsFirst;

  @NonNull
  public final TextView totalClientsRecurrent;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView totalMoneyFirst;

  @NonNull
  public final TextView totalMoneyRecurrent;

  @NonNull
  public final TextView totalServices;

  @NonNull
  public final TextView totalServicesFirst;

  @NonNull
  public final TextView totalServicesRecurrent;

  @NonNull
  public final TextView trials;

  /**
   * The nineteen TextView parameters follow the lookup order in bind; because a swapped pair still
   * compiles, the constructor call at the end of bind must list them in this same order.
   */
  private FragmentAgentKpiSummaryBinding(@NonNull ScrollView rootView,
      @NonNull TextView activatedFb, @NonNull TextView bonus, @NonNull TextView lowAcquired,
      @NonNull TextView lowToMedium, @NonNull TextView mediumToLow, @NonNull TextView month,
      @NonNull TextView nextMonth, @NonNull TextView prevMonth, @NonNull TextView promotedHigh,
      @NonNull TextView totalClients, @NonNull TextView totalClientsFirst,
      @NonNull TextView totalClientsRecurrent, @NonNull TextView totalMoney,
      @NonNull TextView totalMoneyFirst, @NonNull TextView totalMoneyRecurrent,
      @NonNull TextView totalServices, @NonNull TextView totalServicesFirst,
      @NonNull TextView totalServicesRecurrent, @NonNull TextView trials) {
    // rootView stays private and is exposed only through getRoot, typed as ScrollView so callers
    // need no cast.
    this.rootView = rootView;
    this.activatedFb = activatedFb;
    this.bonus = bonus;
    this.lowAcquired = lowAcquired;
    this.lowToMedium = lowToMedium;
    this.mediumToLow = mediumToLow;
    this.month = month;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.promotedHigh = promotedHigh;
    this.totalClients = totalClients;
    this.totalClientsFirst = totalClientsFirst;
    this.totalClientsRecurrent = totalClientsRecurrent;
    this.totalMoney = totalMoney;
    this.totalMoneyFirst = totalMoneyFirst;
    this.totalMoneyRecurrent = totalMoneyRecurrent;
    this.totalServices = totalServices;
    this.totalServicesFirst = totalServicesFirst;
    this.totalServicesRecurrent = totalServicesRecurrent;
    this.trials = trials;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentKpiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attaching, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentKpiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToParent false, so the returned view is the layout root and bind can
    // cast it, while the parent's layout params still size it.
    View root = inflater.inflate(R.layout.fragment_agent_kpi_summary, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentKpiSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a check breaks out of this block the code
    // after it knows which view failed without a separate variable per view.
    missingId: {
      id = R.id.activated_fb;
      TextView activatedFb = ViewBindings.findChildViewById(rootView, id);
      if (activatedFb == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.low_acquired;
      TextView lowAcquired = ViewBindings.findChildViewById(rootView, id);
      if (lowAcquired == null) {
        break missingId;
      }

      id = R.id.low_to_medium;
      TextView lowToMedium = ViewBindings.findChildViewById(rootView, id);
      if (lowToMedium == null) {
        break missingId;
      }

      id = R.id.medium_to_low;
      TextView mediumToLow = ViewBindings.findChildViewById(rootView, id);
      if (mediumToLow == null) {
        break missingId;
      }

      // month, next_month and prev_month are the same ids the packages and quality poll bindings
      // use; R.id values are shared across layouts, so each lookup only searches this root's own
      // tree.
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

      id = R.id.prev_month;
      TextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.promoted_high;
      TextView promotedHigh = ViewBindings.findChildViewById(rootView, id);
      if (promotedHigh == null) {
        break missingId;
      }

      id = R.id.total_clients;
      TextView totalClients = ViewBindings.findChildViewById(rootView, id);
      if (totalClients == null) {
        break missingId;
      }

      id = R.id.total_clients_first;
      TextView totalClientsFirst = ViewBindings.findChildViewById(rootView, id);
      if (totalClientsFirst == null) {
        break missingId;
      }

      id = R.id.total_clients_recurrent;
      TextView totalClientsRecurrent = ViewBindings.findChildViewById(rootView, id);
      if (totalClientsRecurrent == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.total_money_first;
      TextView totalMoneyFirst = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyFirst == null) {
        break missingId;
      }

      id = R.id.total_money_recurrent;
      TextView totalMoneyRecurrent = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyRecurrent == null) {
        break missingId;
      }

      id = R.id.total_services;
      TextView totalServices = ViewBindings.findChildViewById(rootView, id);
      if (totalServices == null) {
        break missingId;
      }

      id = R.id.total_services_first;
      TextView totalServicesFirst = ViewBindings.findChildViewById(rootView, id);
      if (totalServicesFirst == null) {
        break missingId;
      }

      id = R.id.total_services_recurrent;
      TextView totalServicesRecurrent = ViewBindings.findChildViewById(rootView, id);
      if (totalServicesRecurrent == null) {
        break missingId;
      }

      // trials is the last lookup; reaching the return below means all nineteen views were found.
      id = R.id.trials;
      TextView trials = ViewBindings.findChildViewById(rootView, id);
      if (trials == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for instance when bind
      // is called on a view other than this layout's root.
      return new FragmentAgentKpiSummaryBinding((ScrollView) rootView, activatedFb, bonus,
          lowAcquired, lowToMedium, mediumToLow, month, nextMonth, prevMonth, promotedHigh,
          totalClients, totalClientsFirst, totalClientsRecurrent, totalMoney, totalMoneyFirst,
          totalMoneyRecurrent, totalServices, totalServicesFirst, totalServicesRecurrent, trials);
    }
    // If, say, total_money_first is missing, the lookups before it succeed, id equals
    // R.id.total_money_first, and the message ends with that id's full resource name, such as
    // ng.jiji.app:id/total_money_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
