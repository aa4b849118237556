/*
 * Holds typed references to the bid controls of the auction_bid_view layout. There is no detached
 * form: inflate requires a parent, inflates the layout straight into it and then binds from that
 * parent, so the parent itself becomes the root. bind checks eight ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class AuctionBidViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given; after inflate it is the
   * caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton bBid;

  @NonNull
  public final MaterialButton bDecreaseBid;

  @NonNull
  public final MaterialButton bIncreaseBid;

  @NonNull
  public final ConstraintLayout clBid;

  @NonNull
  public final LinearLayout llSuggests;

  @NonNull
  public final TextInputLayout tilBid;

  @NonNull
  public final TextView tvBidError;

  @NonNull
  public final TextView tvMinBidPercentHint;

  private AuctionBidViewBinding(@NonNull View rootView, @NonNull MaterialButton bBid,
      @NonNull MaterialButton bDecreaseBid, @NonNull MaterialButton bIncreaseBid,
      @NonNull ConstraintLayout clBid, @NonNull LinearLayout llSuggests,
      @NonNull TextInputLayout tilBid, @NonNull TextView tvBidError,
      @NonNull TextView tvMinBidPercentHint) {
    this.rootView = rootView;
    this.bBid = bBid;
    this.bDecreaseBid = bDecreaseBid;
    this.bIncreaseBid = bIncreaseBid;
    this.clBid = clBid;
    this.llSuggests = llSuggests;
    this.tilBid = tilBid;
    this.tvBidError = tvBidError;
    this.tvMinBidPercentHint = tvMinBidPercentHint;
  }

  /**
   * Returns the parent given to inflate when built that way, not a root owned by this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form offered, since the layout is always inflated into an existing container.
   */
  @NonNull
  public static AuctionBidViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, because the annotation alone does not stop a
    // null argument; the message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is ignored and parent is bound instead.
    inflater.inflate(R.layout.auction_bid_view, parent);
    // Lookups then search all of parent's descendants, including views that were there before, so
    // an earlier view with one of these ids may be found in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static AuctionBidViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bBid;
      MaterialButton bBid = ViewBindings.findChildViewById(rootView, id);
      if (bBid == null) {
        break missingId;
      }

      id = R.id.bDecreaseBid;
      MaterialButton bDecreaseBid = ViewBindings.findChildViewById(rootView, id);
      if (bDecreaseBid == null) {
        break missingId;
      }

      id = R.id.bIncreaseBid;
      MaterialButton bIncreaseBid = ViewBindings.findChildViewById(rootView, id);
      if (bIncreaseBid == null) {
        break missingId;
      }

      id = R.id.clBid;
      ConstraintLayout clBid = ViewBindings.findChildViewById(rootView, id);
      if (clBid == null) {
        break missingId;
      }

      id = R.id.llSuggests;
      LinearLayout llSuggests = ViewBindings.findChildViewById(rootView, id);
      if (llSuggests == null) {
        break missingId;
      }

      id = R.id.tilBid;
      TextInputLayout tilBid = ViewBindings.findChildViewById(rootView, id);
      if (tilBid == null) {
        break missingId;
      }

      id = R.id.tvBidError;
      TextView tvBidError = ViewBindings.findChildViewById(rootView, id);
      if (tvBidError == null) {
        break missingId;
      }

      id = R.id.tvMinBidPercentHint;
      TextView tvMinBidPercentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBidPercentHint == null) {
        break missingId;
      }

      return new AuctionBidViewBinding(rootView, bBid, bDecreaseBid, bIncreaseBid, clBid,
          llSuggests, tilBid, tvBidError, tvMinBidPercentHint);
    }
    // Reports the first missing id in check order: with both tilBid and tvBidError absent, only
    // tilBid is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
