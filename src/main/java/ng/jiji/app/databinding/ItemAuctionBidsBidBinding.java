/*
 * Gives typed access to the views of the item_auction_bids_bid layout: a LinearLayout root holding
 * four text views and an image view. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id, stops at the first one that is absent and
 * throws a NullPointerException naming it. bind can also be called on a view inflated elsewhere.
 * All fields are final, so a binding never changes after bind returns it.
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

public final class ItemAuctionBidsBidBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot; bind casts to LinearLayout, so the layout must
   * have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBidAmount;

  @NonNull
  public final TextView tvBidTime;

  @NonNull
  public final TextView tvBidTitle;

  @NonNull
  public final TextView tvBidder;

  @NonNull
  public final AppCompatImageView vSplitter;

  private ItemAuctionBidsBidBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBidAmount,
      @NonNull TextView tvBidTime, @NonNull TextView tvBidTitle, @NonNull TextView tvBidder,
      @NonNull AppCompatImageView vSplitter) {
    this.rootView = rootView;
    this.tvBidAmount = tvBidAmount;
    this.tvBidTime = tvBidTime;
    this.tvBidTitle = tvBidTitle;
    this.tvBidder = tvBidder;
    this.vSplitter = vSplitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionBidsBidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML get no params object until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionBidsBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent, while the add below stays under this method's control; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auction_bids_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionBidsBidBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before the lookup, so breaking out on a null leaves id naming the
    // missing view; lookups run in a fixed order, so if both tvBidTime and tvBidder are absent the
    // error names tvBidTime.
    missingId: {
      id = R.id.tvBidAmount;
      TextView tvBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidAmount == null) {
        break missingId;
      }

      id = R.id.tvBidTime;
      TextView tvBidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTime == null) {
        break missingId;
      }

      id = R.id.tvBidTitle;
      TextView tvBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTitle == null) {
        break missingId;
      }

      id = R.id.tvBidder;
      TextView tvBidder = ViewBindings.findChildViewById(rootView, id);
      if (tvBidder == null) {
        break missingId;
      }

      id = R.id.vSplitter;
      AppCompatImageView vSplitter = ViewBindings.findChildViewById(rootView, id);
      if (vSplitter == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemAuctionBidsBidBinding((LinearLayout) rootView, tvBidAmount, tvBidTime,
          tvBidTitle, tvBidder, vSplitter);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // "Missing required view with ID: package:id/tvBidder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
