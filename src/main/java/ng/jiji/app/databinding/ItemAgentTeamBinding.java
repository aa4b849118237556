/*
 * Binds the item_agent_team layout, which holds fifteen views: fourteen plain text views and
 * salary, an HtmlTextView. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each child in the order the fields are declared and builds the binding only when
 * every lookup succeeds. That keeps all fields non-null for as long as the binding exists, and it
 * means callers can write to any field without checking it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ItemAgentTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allowance;

  @NonNull
  public final TextView bonusActivated;

  @NonNull
  public final TextView bonusBasic;

  @NonNull
  public final TextView bonusBestInGroup;

  @NonNull
  public final TextView bonusGrade;

  @NonNull
  public final TextView bonusSales;

  @NonNull
  public final TextView managerGroup;

  @NonNull
  public final TextView managerId;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView moneyAll;

  @NonNull
  public final TextView moneyInfo;

  @NonNull
  public final TextView payments;

  @NonNull
  public final TextView paymentsInfo;

  /**
   * Typed as HtmlTextView rather than TextView, so the view with the salary id must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final HtmlTextView salary;

  @NonNull
  public final TextView trials;

  /**
   * Private, and its parameters follow the order in which bind looks up the views. bind is
   * therefore the only place that can supply all fifteen checked views.
   */
  private ItemAgentTeamBinding(@NonNull FrameLayout rootView, @NonNull TextView allowance,
      @NonNull TextView bonusActivated, @NonNull TextView bonusBasic,
      @NonNull TextView bonusBestInGroup, @NonNull TextView bonusGrade,
      @NonNull TextView bonusSales, @NonNull TextView managerGroup, @NonNull TextView managerId,
      @NonNull TextView managerName, @NonNull TextView moneyAll, @NonNull TextView moneyInfo,
      @NonNull TextView payments, @NonNull TextView paymentsInfo, @NonNull HtmlTextView salary,
      @NonNull TextView trials) {
    this.rootView = rootView;
    this.allowance = allowance;
    this.bonusActivated = bonusActivated;
    this.bonusBasic = bonusBasic;
    this.bonusBestInGroup = bonusBestInGroup;
    this.bonusGrade = bonusGrade;
    this.bonusSales = bonusSales;
    this.managerGroup = managerGroup;
    this.managerId = managerId;
    this.managerName = managerName;
    this.moneyAll = moneyAll;
    this.moneyInfo = moneyInfo;
    this.payments = payments;
    this.paymentsInfo = paymentsInfo;
    this.salary = salary;
    this.trials = trials;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params taken from the
    // parent. The addView below attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentTeamBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block holds all fifteen lookups, each followed by a null check that breaks out.
    // id is overwritten before every lookup, so after a break it holds the id of the first missing
    // view. For example, if allowance and trials are both present but bonus_sales is missing, the
    // lookups stop at bonus_sales. The exception then names bonus_sales, and the lookups after it
    // never run.
    missingId: {
      id = R.id.allowance;
      TextView allowance = ViewBindings.findChildViewById(rootView, id);
      if (allowance == null) {
        break missingId;
      }

      id = R.id.bonus_activated;
      TextView bonusActivated = ViewBindings.findChildViewById(rootView, id);
      if (bonusActivated == null) {
        break missingId;
      }

      id = R.id.bonus_basic;
      TextView bonusBasic = ViewBindings.findChildViewById(rootView, id);
      if (bonusBasic == null) {
        break missingId;
      }

      id = R.id.bonus_best_in_group;
      TextView bonusBestInGroup = ViewBindings.findChildViewById(rootView, id);
      if (bonusBestInGroup == null) {
        break missingId;
      }

      id = R.id.bonus_grade;
      TextView bonusGrade = ViewBindings.findChildViewById(rootView, id);
      if (bonusGrade == null) {
        break missingId;
      }

      id = R.id.bonus_sales;
      TextView bonusSales = ViewBindings.findChildViewById(rootView, id);
      if (bonusSales == null) {
        break missingId;
      }

      id = R.id.manager_group;
      TextView managerGroup = ViewBindings.findChildViewById(rootView, id);
      if (managerGroup == null) {
        break missingId;
      }

      id = R.id.manager_id;
      TextView managerId = ViewBindings.findChildViewById(rootView, id);
      if (managerId == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.money_all;
      TextView moneyAll = ViewBindings.findChildViewById(rootView, id);
      if (moneyAll == null) {
        break missingId;
      }

      id = R.id.money_info;
      TextView moneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (moneyInfo == null) {
        break missingId;
      }

      id = R.id.payments;
      TextView payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.payments_info;
      TextView paymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentsInfo == null) {
        break missingId;
      }

      id = R.id.salary;
      // findChildViewById is generic, so the result is cast to HtmlTextView as it is assigned. A
      // plain TextView with the salary id would throw ClassCastException here instead of taking
      // the missing-view path.
      HtmlTextView salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.trials;
      TextView trials = ViewBindings.findChildViewById(rootView, id);
      if (trials == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups are non-null. The root must be a FrameLayout, or the
      // cast throws.
      return new ItemAgentTeamBinding((FrameLayout) rootView, allowance, bonusActivated, bonusBasic,
          bonusBestInGroup, bonusGrade, bonusSales, managerGroup, managerId, managerName, moneyAll,
          moneyInfo, payments, paymentsInfo, salary, trials);
    }
    // Reached only through a break, so id is always one of the fifteen ids above, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
