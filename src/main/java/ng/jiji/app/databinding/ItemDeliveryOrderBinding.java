/*
 * Binds the item_delivery_order layout, a FrameLayout root holding four text views, to typed
 * fields. Both inflate overloads inflate the layout and pass the result to bind. bind resolves
 * each text view by id and reuses the root for the frame field. It throws a NullPointerException
 * naming the first id it cannot find.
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

/**
 * Immutable after construction; the private constructor is reached only from bind.
 */
public final class ItemDeliveryOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deliveryFee;

  /**
   * The root itself, identical to getRoot(), set by a cast in bind.
   */
  @NonNull
  public final FrameLayout deliveryOrder;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView packageLabel;

  private ItemDeliveryOrderBinding(@NonNull FrameLayout rootView, @NonNull TextView deliveryFee,
      @NonNull FrameLayout deliveryOrder, @NonNull TextView orderId,
      @NonNull TextView orderStatusText, @NonNull TextView packageLabel) {
    this.rootView = rootView;
    this.deliveryFee = deliveryFee;
    this.deliveryOrder = deliveryOrder;
    this.orderId = orderId;
    this.orderStatusText = orderStatusText;
    this.packageLabel = packageLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. When given, parent also supplies the root's
   * layout params even if the view is not attached.
   */
  @NonNull
  public static ItemDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is delivery_fee, order_id, order_status_text, package_label, and when several are
   * missing the error names the earliest. The root must be a FrameLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemDeliveryOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delivery_fee;
      TextView deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      // Casting the root here instead of looking it up means this step never breaks out.
      FrameLayout deliveryOrder = (FrameLayout) rootView;

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.package_label;
      TextView packageLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      return new ItemDeliveryOrderBinding((FrameLayout) rootView, deliveryFee, deliveryOrder,
          orderId, orderStatusText, packageLabel);
    }
    // Reached only after a break, so id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
