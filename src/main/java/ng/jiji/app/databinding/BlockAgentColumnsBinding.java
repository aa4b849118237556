/*
 * Binds the block_agent_columns layout, whose views are inflated straight into a caller-supplied
 * parent instead of under a root of their own. The binding's root is that parent. So inflate needs
 * a non-null parent and always attaches, and bind then finds the four stat TextViews beneath it.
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

public final class BlockAgentColumnsBinding implements ViewBinding {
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

  private BlockAgentColumnsBinding(@NonNull View rootView, @NonNull TextView statBonus,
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
  public static BlockAgentColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added directly into it; without it there is
    // nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent and not the return value.
    inflater.inflate(R.layout.block_agent_columns, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentColumnsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so after a break id names the first stat view not
    // found.
    missingId: {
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

      // rootView is kept as a plain View with no cast, since it is whatever parent the views were
      // added to.
      return new BlockAgentColumnsBinding(rootView, statBonus, statGrade, statNeeded, statPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
