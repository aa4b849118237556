/*
 * Binds the auction search suggestion popup layout, whose root is a CardView, to two LinearLayouts
 * and a plain View. Either inflate overload passes the new root to bind. bind resolves the three
 * children in order and builds the binding only when all exist; the first missing one ends binding
 * with a NullPointerException naming its id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PopupAuctionSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llAlreadySearched;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed only as View, so callers get no widget-specific methods from it, and the lookup accepts
   * any view with that id.
   */
  @NonNull
  public final View popupAuctionSearchSuggestVDivider;

  private PopupAuctionSearchSuggestBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llAlreadySearched, @NonNull LinearLayout llContainer,
      @NonNull View popupAuctionSearchSuggestVDivider) {
    this.rootView = rootView;
    this.llAlreadySearched = llAlreadySearched;
    this.llContainer = llContainer;
    this.popupAuctionSearchSuggestVDivider = popupAuctionSearchSuggestVDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAuctionSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws. When given,
   * parent supplies layout params, but the inflater does not attach the root.
   */
  @NonNull
  public static PopupAuctionSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_auction_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAuctionSearchSuggestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.llAlreadySearched;
      LinearLayout llAlreadySearched = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadySearched == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Example: with both LinearLayouts present but no divider, the break leaves id as
      // R.id.popup_auction_search_suggest_v_divider, and the message reports that id.
      id = R.id.popup_auction_search_suggest_v_divider;
      View popupAuctionSearchSuggestVDivider = ViewBindings.findChildViewById(rootView, id);
      if (popupAuctionSearchSuggestVDivider == null) {
        break missingId;
      }

      // A root other than a CardView throws ClassCastException here after all lookups succeed.
      return new PopupAuctionSearchSuggestBinding((CardView) rootView, llAlreadySearched,
          llContainer, popupAuctionSearchSuggestVDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
