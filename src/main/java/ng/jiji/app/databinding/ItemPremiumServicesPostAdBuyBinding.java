/*
 * Binds the item_premium_services_post_ad_buy layout, a LinearLayout root holding two
 * MaterialButtons and a SwitchMaterial. The inflate overloads create the tree and pass it to bind.
 * bind resolves the three children by id in field order and returns a holder only if all are
 * present; otherwise it throws naming the first absent one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;

public final class ItemPremiumServicesPostAdBuyBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final MaterialButton bBuy;

  public final MaterialButton bLater;

  public final SwitchMaterial sUseBalance;

  private ItemPremiumServicesPostAdBuyBinding(LinearLayout rootView, MaterialButton bBuy,
      MaterialButton bLater, SwitchMaterial sUseBalance) {
    this.rootView = rootView;
    this.bBuy = bBuy;
    this.bLater = bLater;
    this.sUseBalance = sUseBalance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPremiumServicesPostAdBuyBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPremiumServicesPostAdBuyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so only when attachToParent is true, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_services_post_ad_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPremiumServicesPostAdBuyBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each search, so a break keeps the failed id; if only sUseBalance is
    // absent, the first two lookups succeed and the third check exits with R.id.sUseBalance.
    missingId: {
      id = R.id.bBuy;
      MaterialButton bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy == null) {
        break missingId;
      }

      id = R.id.bLater;
      MaterialButton bLater = ViewBindings.findChildViewById(rootView, id);
      if (bLater == null) {
        break missingId;
      }

      id = R.id.sUseBalance;
      SwitchMaterial sUseBalance = ViewBindings.findChildViewById(rootView, id);
      if (sUseBalance == null) {
        break missingId;
      }

      // The root is cast after all three children are found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ItemPremiumServicesPostAdBuyBinding((LinearLayout) rootView, bBuy, bLater,
          sUseBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
