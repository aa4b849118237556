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
 * Binds a FrameLayout-rooted layout holding two required TextViews with ids tab_new_order and
 * tab_order_list. inflate builds the view and passes it to bind. bind looks up the two children in
 * that order and either returns a binding with both and the root, or throws a NullPointerException
 * naming the first id that has no matching view.
 */
public final class BlockDeliveryHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabNewOrder;

  @NonNull
  public final TextView tabOrderList;

  private BlockDeliveryHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tabNewOrder,
      @NonNull TextView tabOrderList) {
    this.rootView = rootView;
    this.tabNewOrder = tabNewOrder;
    this.tabOrderList = tabOrderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. addView below attaches it only on request and needs parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.block_delivery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeliveryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block for the throw below. Reaching the return means both lookups
    // succeeded.
    missingId: {
      id = R.id.tab_new_order;
      TextView tabNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabNewOrder == null) {
        break missingId;
      }

      // Reached only when tab_new_order exists. If this lookup then fails, id equals
      // R.id.tab_order_list and the message names it.
      id = R.id.tab_order_list;
      TextView tabOrderList = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderList == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a FrameLayout.
      return new BlockDeliveryHeaderBinding((FrameLayout) rootView, tabNewOrder, tabOrderList);
    }
    // The error text is built from the full resource name of id, not from the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
