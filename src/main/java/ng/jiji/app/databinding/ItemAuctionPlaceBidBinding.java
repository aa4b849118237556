/*
 * Binds the item_auction_place_bid layout's six child views and its LinearLayout root to typed
 * fields. inflate builds the tree and passes its root to bind, which looks up each child by id in
 * a set order. bind throws at the first id that is absent, naming it. Two of the fields are found
 * under snake_case ids while the rest share their field names.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.ui.auctions.AuctionBidView;
import ng.jiji.app.ui.view.SemiCircleArcProgressBar;

public final class ItemAuctionPlaceBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is camel case, but bind finds it under R.id.auction_bid_view; quickBidLabel likewise
   * uses R.id.quick_bid_label.
   */
  @NonNull
  public final AuctionBidView auctionBidView;

  @NonNull
  public final LinearLayout llProbability;

  @NonNull
  public final TextView quickBidLabel;

  @NonNull
  public final SemiCircleArcProgressBar scProbabilityProgress;

  @NonNull
  public final AppCompatTextView tvProbabilityPercent;

  @NonNull
  public final AppCompatTextView tvProbabilityText;

  private ItemAuctionPlaceBidBinding(@NonNull LinearLayout rootView,
      @NonNull AuctionBidView auctionBidView, @NonNull LinearLayout llProbability,
      @NonNull TextView quickBidLabel, @NonNull SemiCircleArcProgressBar scProbabilityProgress,
      @NonNull AppCompatTextView tvProbabilityPercent,
      @NonNull AppCompatTextView tvProbabilityText) {
    this.rootView = rootView;
    this.auctionBidView = auctionBidView;
    this.llProbability = llProbability;
    this.quickBidLabel = quickBidLabel;
    this.scProbabilityProgress = scProbabilityProgress;
    this.tvProbabilityPercent = tvProbabilityPercent;
    this.tvProbabilityText = tvProbabilityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static ItemAuctionPlaceBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionPlaceBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching, so inflate returns the layout root rather than parent;
    // bind needs that root.
    View root = inflater.inflate(R.layout.item_auction_place_bid, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all six ids below it. A view that has the right id but
   * the wrong class, such as a non-SemiCircleArcProgressBar under scProbabilityProgress, fails
   * with ClassCastException.
   */
  @NonNull
  public static ItemAuctionPlaceBidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed check breaks here with id naming that view, so the later lookups are skipped. If
    // llProbability is missing, only auction_bid_view has been looked up, and the message names
    // llProbability.
    missingId: {
      id = R.id.auction_bid_view;
      AuctionBidView auctionBidView = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidView == null) {
        break missingId;
      }

      id = R.id.llProbability;
      LinearLayout llProbability = ViewBindings.findChildViewById(rootView, id);
      if (llProbability == null) {
        break missingId;
      }

      id = R.id.quick_bid_label;
      TextView quickBidLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickBidLabel == null) {
        break missingId;
      }

      id = R.id.scProbabilityProgress;
      SemiCircleArcProgressBar scProbabilityProgress = ViewBindings.findChildViewById(rootView, id);
      if (scProbabilityProgress == null) {
        break missingId;
      }

      id = R.id.tvProbabilityPercent;
      AppCompatTextView tvProbabilityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProbabilityPercent == null) {
        break missingId;
      }

      id = R.id.tvProbabilityText;
      AppCompatTextView tvProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (tvProbabilityText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to LinearLayout for getRoot.
      return new ItemAuctionPlaceBidBinding((LinearLayout) rootView, auctionBidView, llProbability,
          quickBidLabel, scProbabilityProgress, tvProbabilityPercent, tvProbabilityText);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
