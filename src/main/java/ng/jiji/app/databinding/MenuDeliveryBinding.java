/*
 * Binds the menu_delivery layout, a LinearLayout root with back, a title Button, a topShadow View,
 * and two Buttons for buyer purchases and seller orders. inflate creates the layout and passes its
 * root to bind. bind looks up each required view in turn and either builds the binding from all
 * five or throws with the first missing ID. The binding's fields are final, so the view references
 * stay fixed for its lifetime.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * This and sellerOrders are separate Buttons, each found by its own ID. Swapping the IDs in the
   * layout would silently swap them here.
   */
  @NonNull
  public final Button buyerPurchases;

  @NonNull
  public final Button sellerOrders;

  @NonNull
  public final Button title;

  @NonNull
  public final View topShadow;

  /**
   * Parameter order must match the call in bind. buyerPurchases, sellerOrders and title are all
   * Buttons, so a reordering would compile and misassign.
   */
  private MenuDeliveryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull Button buyerPurchases, @NonNull Button sellerOrders, @NonNull Button title,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.buyerPurchases = buyerPurchases;
    this.sellerOrders = sellerOrders;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, so the addView below is the only place attaching
    // happens.
    View root = inflater.inflate(R.layout.menu_delivery, parent, false);
    // A null parent with attachToParent true reaches addView on null, so callers must pass a
    // container when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buyer_purchases;
      Button buyerPurchases = ViewBindings.findChildViewById(rootView, id);
      if (buyerPurchases == null) {
        break missingId;
      }

      // If buyer_purchases is found and seller_orders is not, the break leaves id set to
      // R.id.seller_orders for the message.
      id = R.id.seller_orders;
      Button sellerOrders = ViewBindings.findChildViewById(rootView, id);
      if (sellerOrders == null) {
        break missingId;
      }

      id = R.id.title;
      Button title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the root must be a LinearLayout for the cast.
      return new MenuDeliveryBinding((LinearLayout) rootView, back, buyerPurchases, sellerOrders,
          title, topShadow);
    }
    // Converts the numeric ID to its resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
