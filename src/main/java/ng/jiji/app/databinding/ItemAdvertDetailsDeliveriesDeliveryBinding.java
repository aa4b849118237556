/*
 * Wraps the item_advert_details_deliveries_delivery layout: a LinearLayout root holding three
 * TextViews. inflate creates the view tree and delegates to bind, which resolves tvDays, tvFee and
 * tvRegionName in that order. It returns a binding only when all three exist; otherwise it throws
 * NullPointerException with the resource name of the first absent one.
 */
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

public final class ItemAdvertDetailsDeliveriesDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvRegionName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAdvertDetailsDeliveriesDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDays, @NonNull TextView tvFee, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.tvDays = tvDays;
    this.tvFee = tvFee;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_advert_details_deliveries_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit. Any break jumps past the return to the throw
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemAdvertDetailsDeliveriesDeliveryBinding((LinearLayout) rootView, tvDays, tvFee,
          tvRegionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
