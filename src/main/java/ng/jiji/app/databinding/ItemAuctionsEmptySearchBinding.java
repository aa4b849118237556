/*
 * Binds the empty-search auctions layout, a LinearLayout root holding a search-on-marketplace
 * MaterialButton and a no-results TextView. Callers get an instance from inflate, which inflates
 * the layout without auto-attaching and passes it to bind, or by calling bind on an existing tree.
 * bind throws if either child is missing.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemAuctionsEmptySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton auctionsBSearchOnMarketplace;

  @NonNull
  public final TextView auctionsTvNoResultsFor;

  /**
   * The constructor is private, so instances come only from bind, after both views have been
   * found.
   */
  private ItemAuctionsEmptySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton auctionsBSearchOnMarketplace,
      @NonNull TextView auctionsTvNoResultsFor) {
    this.rootView = rootView;
    this.auctionsBSearchOnMarketplace = auctionsBSearchOnMarketplace;
    this.auctionsTvNoResultsFor = auctionsTvNoResultsFor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionsEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionsEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Auto-attach stays off so that the inflated view itself is returned. When requested, an
    // explicit addView follows, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_auctions_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionsEmptySearchBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, so if both children are absent the error names
    // auctions_b_search_on_marketplace.
    missingId: {
      id = R.id.auctions_b_search_on_marketplace;
      MaterialButton auctionsBSearchOnMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (auctionsBSearchOnMarketplace == null) {
        break missingId;
      }

      id = R.id.auctions_tv_no_results_for;
      TextView auctionsTvNoResultsFor = ViewBindings.findChildViewById(rootView, id);
      if (auctionsTvNoResultsFor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAuctionsEmptySearchBinding((LinearLayout) rootView,
          auctionsBSearchOnMarketplace, auctionsTvNoResultsFor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
