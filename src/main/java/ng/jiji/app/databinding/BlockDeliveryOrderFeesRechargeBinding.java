package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Binds a LinearLayout-rooted layout with four required TextView children: delivery_fees,
 * estimation_hint, my_balance_fees and recharge_balance. inflate builds the view and passes it to
 * bind. bind looks up each child in that fixed order and stops at the first that is absent,
 * throwing a NullPointerException naming its id. When all four are present, it returns a binding
 * holding them with the root.
 */
public final class BlockDeliveryOrderFeesRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryFees;

  @NonNull
  public final TextView estimationHint;

  @NonNull
  public final TextView myBalanceFees;

  @NonNull
  public final TextView rechargeBalance;

  private BlockDeliveryOrderFeesRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryFees, @NonNull TextView estimationHint,
      @NonNull TextView myBalanceFees, @NonNull TextView rechargeBalance) {
    this.rootView = rootView;
    this.deliveryFees = deliveryFees;
    this.estimationHint = estimationHint;
    this.myBalanceFees = myBalanceFees;
    this.rechargeBalance = rechargeBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeliveryOrderFeesRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeliveryOrderFeesRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. The addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.block_delivery_order_fees_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeliveryOrderFeesRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared throw after this block, and only a full run of the
    // block returns.
    missingId: {
      // id tracks the lookup in progress, so the error message always matches the view that was
      // missing.
      id = R.id.delivery_fees;
      TextView deliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFees == null) {
        break missingId;
      }

      id = R.id.estimation_hint;
      TextView estimationHint = ViewBindings.findChildViewById(rootView, id);
      if (estimationHint == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported. For example, if
      // my_balance_fees and recharge_balance are both absent, the message names my_balance_fees.
      id = R.id.my_balance_fees;
      TextView myBalanceFees = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceFees == null) {
        break missingId;
      }

      id = R.id.recharge_balance;
      TextView rechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BlockDeliveryOrderFeesRechargeBinding((LinearLayout) rootView, deliveryFees,
          estimationHint, myBalanceFees, rechargeBalance);
    }
    // The integer id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
