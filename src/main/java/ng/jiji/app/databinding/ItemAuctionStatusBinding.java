/*
 * Holds typed references to the views of the auction status layout under a LinearLayout root: a
 * notify-me button, a bid badge, highest-bid text, a timer icon, an AuctionTimerView, the bid
 * ConstraintLayout, a splitter, a status card with its text, and a your-bid label. inflate builds
 * the layout and delegates to bind, and bind can also be called on an existing tree. bind resolves
 * the ten child views in a fixed order and either returns a fully populated binding or throws, so
 * no field is null after construction.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.auctions.AuctionTimerView;

public final class ItemAuctionStatusBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bNotifyMe;

  @NonNull
  public final TextView bidBadge;

  @NonNull
  public final TextView highestBid;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ConstraintLayout llAuctionBid;

  @NonNull
  public final View splitter1;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MaterialCardView vStatus;

  @NonNull
  public final AuctionTimerView vTimer;

  @NonNull
  public final TextView yourBidLabel;

  private ItemAuctionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bNotifyMe, @NonNull TextView bidBadge, @NonNull TextView highestBid,
      @NonNull ImageView ivTimer, @NonNull ConstraintLayout llAuctionBid, @NonNull View splitter1,
      @NonNull TextView tvStatus, @NonNull MaterialCardView vStatus,
      @NonNull AuctionTimerView vTimer, @NonNull TextView yourBidLabel) {
    this.rootView = rootView;
    this.bNotifyMe = bNotifyMe;
    this.bidBadge = bidBadge;
    this.highestBid = highestBid;
    this.ivTimer = ivTimer;
    this.llAuctionBid = llAuctionBid;
    this.splitter1 = splitter1;
    this.tvStatus = tvStatus;
    this.vStatus = vStatus;
    this.vTimer = vTimer;
    this.yourBidLabel = yourBidLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is passed false, it returns the inflated view itself rather than the
    // parent. When attaching is requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auction_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionStatusBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order listed, and id is overwritten before each lookup, so the
    // error names the first absent view. For example, if bid_badge and vTimer are both missing,
    // bNotifyMe is found, the block breaks at bid_badge, and only bid_badge is reported.
    missingId: {
      id = R.id.bNotifyMe;
      MaterialButton bNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (bNotifyMe == null) {
        break missingId;
      }

      // Layout ids with underscores, such as bid_badge, are held in camel-case fields, such as
      // bidBadge.
      id = R.id.bid_badge;
      TextView bidBadge = ViewBindings.findChildViewById(rootView, id);
      if (bidBadge == null) {
        break missingId;
      }

      id = R.id.highest_bid;
      TextView highestBid = ViewBindings.findChildViewById(rootView, id);
      if (highestBid == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.llAuctionBid;
      ConstraintLayout llAuctionBid = ViewBindings.findChildViewById(rootView, id);
      if (llAuctionBid == null) {
        break missingId;
      }

      id = R.id.splitter1;
      View splitter1 = ViewBindings.findChildViewById(rootView, id);
      if (splitter1 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vStatus;
      MaterialCardView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTimer;
      AuctionTimerView vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      id = R.id.your_bid_label;
      TextView yourBidLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourBidLabel == null) {
        break missingId;
      }

      return new ItemAuctionStatusBinding((LinearLayout) rootView, bNotifyMe, bidBadge, highestBid,
          ivTimer, llAuctionBid, splitter1, tvStatus, vStatus, vTimer, yourBidLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
