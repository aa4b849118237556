/*
 * Gives typed access to the views of the item_auction_bids layout, which holds the bids section: a
 * container, a RecyclerView and three text views under a LinearLayout root. The inflate overloads
 * build the tree and pass it to bind, and bind resolves the five required children in a fixed
 * order. The first child it cannot find ends the lookup, and bind throws a NullPointerException
 * naming that id. A returned binding holds final references and never changes.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionBidsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's top element to be a LinearLayout because it
   * casts to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBids;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBids;

  @NonNull
  public final TextView tvBidders;

  @NonNull
  public final TextView tvBids;

  @NonNull
  public final TextView tvShowBids;

  private ItemAuctionBidsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBids,
      @NonNull RecyclerView rvBids, @NonNull TextView tvBidders, @NonNull TextView tvBids,
      @NonNull TextView tvShowBids) {
    this.rootView = rootView;
    this.llBids = llBids;
    this.rvBids = rvBids;
    this.tvBidders = tvBidders;
    this.tvBids = tvBids;
    this.tvShowBids = tvShowBids;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done
    // separately and calls addView on parent, so it must not be null then.
    View root = inflater.inflate(R.layout.item_auction_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionBidsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the view just sought, which the code after the
    // block turns into the error text; later ids are not looked up.
    missingId: {
      id = R.id.llBids;
      LinearLayout llBids = ViewBindings.findChildViewById(rootView, id);
      if (llBids == null) {
        break missingId;
      }

      id = R.id.rvBids;
      RecyclerView rvBids = ViewBindings.findChildViewById(rootView, id);
      if (rvBids == null) {
        break missingId;
      }

      id = R.id.tvBidders;
      TextView tvBidders = ViewBindings.findChildViewById(rootView, id);
      if (tvBidders == null) {
        break missingId;
      }

      id = R.id.tvBids;
      TextView tvBids = ViewBindings.findChildViewById(rootView, id);
      if (tvBids == null) {
        break missingId;
      }

      id = R.id.tvShowBids;
      TextView tvShowBids = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBids == null) {
        break missingId;
      }

      // All five children exist at this point; only the root cast can still fail.
      return new ItemAuctionBidsBinding((LinearLayout) rootView, llBids, rvBids, tvBidders, tvBids,
          tvShowBids);
    }
    // The id is resolved to its resource name so the exception names the missing view, e.g.
    // "package:id/rvBids".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
