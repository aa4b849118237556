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
 * Binds a LinearLayout-rooted layout with three required TextView children: create_order,
 * delivery_fees and estimation_hint. inflate creates the view and delegates to bind. bind checks
 * the children one at a time in that order. It throws on the first missing one with a message
 * naming its id; otherwise it returns a binding holding the root and all three views.
 */
public final class BlockDeliveryOrderFeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createOrder;

  @NonNull
  public final TextView deliveryFees;

  @NonNull
  public final TextView estimationHint;

  private BlockDeliveryOrderFeesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createOrder, @NonNull TextView deliveryFees,
      @NonNull TextView estimationHint) {
    this.rootView = rootView;
    this.createOrder = createOrder;
    this.deliveryFees = deliveryFees;
    this.estimationHint = estimationHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeliveryOrderFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeliveryOrderFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_delivery_order_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeliveryOrderFeesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one shared failure path below. A normal exit
    // always goes through the return inside.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id of the view that was
      // not found.
      id = R.id.create_order;
      TextView createOrder = ViewBindings.findChildViewById(rootView, id);
      if (createOrder == null) {
        break missingId;
      }

      id = R.id.delivery_fees;
      TextView deliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFees == null) {
        break missingId;
      }

      // If create_order and delivery_fees exist but estimation_hint does not, the break leaves id
      // at R.id.estimation_hint, and that name appears in the exception.
      id = R.id.estimation_hint;
      TextView estimationHint = ViewBindings.findChildViewById(rootView, id);
      if (estimationHint == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has a different type.
      return new BlockDeliveryOrderFeesBinding((LinearLayout) rootView, createOrder, deliveryFees,
          estimationHint);
    }
    // getResourceName maps id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
