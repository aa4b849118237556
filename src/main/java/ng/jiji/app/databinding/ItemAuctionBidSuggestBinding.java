/*
 * Binds the item_auction_bid_suggest layout, whose root is a MaterialCardView, and exposes its
 * single text view as a typed field. Each inflate overload inflates the layout and calls bind,
 * which finds tvBidSuggest or throws.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAuctionBidSuggestBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives callers the card without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvBidSuggest;

  private ItemAuctionBidSuggestBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvBidSuggest) {
    this.rootView = rootView;
    this.tvBidSuggest = tvBidSuggest;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionBidSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionBidSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_auction_bid_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionBidSuggestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvBidSuggest is missing, the block exits with id still set, so the exception below can
      // name it.
      id = R.id.tvBidSuggest;
      TextView tvBidSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvBidSuggest == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after the child is found, so a root of another
      // class throws ClassCastException here.
      return new ItemAuctionBidSuggestBinding((MaterialCardView) rootView, tvBidSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
