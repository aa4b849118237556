/*
 * Binds the item_premium_services_buy layout: a LinearLayout root with a MaterialCardView, a
 * SwitchMaterial and five text views. The inflate overloads create the view tree and hand it to
 * bind. bind resolves each child by id in field order and builds the holder only if all seven
 * exist; otherwise it throws with the name of the first absent view. Callers therefore receive
 * either a fully populated binding or an exception.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;

public final class ItemPremiumServicesBuyBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final MaterialCardView bBuy;

  public final SwitchMaterial sUseBalance;

  public final TextView tvBuyOldPrice;

  public final TextView tvBuyPrice;

  public final TextView tvBuyPriceDiscount;

  public final TextView tvBuyText;

  public final TextView tvFootnotes;

  /**
   * Private constructor, so every instance comes from bind with all views already resolved.
   */
  private ItemPremiumServicesBuyBinding(LinearLayout rootView, MaterialCardView bBuy,
      SwitchMaterial sUseBalance, TextView tvBuyOldPrice, TextView tvBuyPrice,
      TextView tvBuyPriceDiscount, TextView tvBuyText, TextView tvFootnotes) {
    this.rootView = rootView;
    this.bBuy = bBuy;
    this.sUseBalance = sUseBalance;
    this.tvBuyOldPrice = tvBuyOldPrice;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyPriceDiscount = tvBuyPriceDiscount;
    this.tvBuyText = tvBuyText;
    this.tvFootnotes = tvFootnotes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPremiumServicesBuyBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemPremiumServicesBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches the view; attaching is done by addView only when
    // asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_services_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPremiumServicesBuyBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is reassigned before each search, breaking out leaves it holding the failed id.
    // For example, a layout lacking tvBuyPrice exits at the fourth check, and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.bBuy;
      MaterialCardView bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy == null) {
        break missingId;
      }

      id = R.id.sUseBalance;
      SwitchMaterial sUseBalance = ViewBindings.findChildViewById(rootView, id);
      if (sUseBalance == null) {
        break missingId;
      }

      id = R.id.tvBuyOldPrice;
      TextView tvBuyOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOldPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvBuyPriceDiscount;
      TextView tvBuyPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvBuyText;
      TextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
        break missingId;
      }

      id = R.id.tvFootnotes;
      TextView tvFootnotes = ViewBindings.findChildViewById(rootView, id);
      if (tvFootnotes == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new ItemPremiumServicesBuyBinding((LinearLayout) rootView, bBuy, sUseBalance,
          tvBuyOldPrice, tvBuyPrice, tvBuyPriceDiscount, tvBuyText, tvFootnotes);
    }
    // getResourceName yields the full package:type/entry form, such as ng.jiji.app:id/tvFootnotes
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
