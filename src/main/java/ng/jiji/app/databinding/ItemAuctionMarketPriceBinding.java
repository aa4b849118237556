/*
 * Binds the item_auction_market_price layout's seven child views, plus its LinearLayout root, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds each child by id
 * in a fixed order and throws at the first one that is missing, naming its id. The binding keeps
 * only these final references and no other state.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Built only through bind, because the constructor is private; each instance wraps exactly one
 * inflated tree.
 */
public final class ItemAuctionMarketPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMarketPriceInfo;

  @NonNull
  public final AppCompatImageView ivSpeedOfSaleInfo;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llSpeedOfSale;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvSpeedOfSale;

  @NonNull
  public final TextView tvViewCars;

  private ItemAuctionMarketPriceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMarketPriceInfo, @NonNull AppCompatImageView ivSpeedOfSaleInfo,
      @NonNull LinearLayout llMarketPrice, @NonNull LinearLayout llSpeedOfSale,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvSpeedOfSale,
      @NonNull TextView tvViewCars) {
    this.rootView = rootView;
    this.ivMarketPriceInfo = ivMarketPriceInfo;
    this.ivSpeedOfSaleInfo = ivSpeedOfSaleInfo;
    this.llMarketPrice = llMarketPrice;
    this.llSpeedOfSale = llSpeedOfSale;
    this.tvMarketPrice = tvMarketPrice;
    this.tvSpeedOfSale = tvSpeedOfSale;
    this.tvViewCars = tvViewCars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container, so the
   * caller must add getRoot() later.
   */
  @NonNull
  public static ItemAuctionMarketPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionMarketPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns this layout's root instead of parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.item_auction_market_price, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all seven ids below it; a missing id ends in
   * NullPointerException, and a wrong view class ends in ClassCastException.
   */
  @NonNull
  public static ItemAuctionMarketPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The break sends control past the constructor call to the throw, with id left at the lookup
    // that failed. For example, if tvViewCars is the only view absent, the six earlier lookups
    // pass and the message names tvViewCars.
    missingId: {
      id = R.id.ivMarketPriceInfo;
      AppCompatImageView ivMarketPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketPriceInfo == null) {
        break missingId;
      }

      id = R.id.ivSpeedOfSaleInfo;
      AppCompatImageView ivSpeedOfSaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedOfSaleInfo == null) {
        break missingId;
      }

      id = R.id.llMarketPrice;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.llSpeedOfSale;
      LinearLayout llSpeedOfSale = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOfSale == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvSpeedOfSale;
      TextView tvSpeedOfSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedOfSale == null) {
        break missingId;
      }

      id = R.id.tvViewCars;
      TextView tvViewCars = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCars == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new ItemAuctionMarketPriceBinding((LinearLayout) rootView, ivMarketPriceInfo,
          ivSpeedOfSaleInfo, llMarketPrice, llSpeedOfSale, tvMarketPrice, tvSpeedOfSale,
          tvViewCars);
    }
    // The resource name, not the raw integer, goes into the message, so a failure points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
