/*
 * Holds the views of the dialog_bottom_advert_auction_price layout so that callers reach its two
 * buttons and two texts without lookups. inflate creates the tree, optionally adds it to a parent
 * and passes it to bind. bind checks that all four children exist before the private constructor
 * runs, so every field of an instance is non-null.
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

public final class DialogBottomAdvertAuctionPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bAuction;

  @NonNull
  public final MaterialButton bAuctionGetAccess;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomAdvertAuctionPriceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bAuction, @NonNull MaterialButton bAuctionGetAccess,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAuction = bAuction;
    this.bAuctionGetAccess = bAuctionGetAccess;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAdvertAuctionPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAdvertAuctionPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout's own root; it is added to
    // parent afterwards, and only on request.
    View root = inflater.inflate(R.layout.dialog_bottom_advert_auction_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAdvertAuctionPriceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first miss leaves id set to that view and jumps past the
    // return, so a missing tvMessage is reported as tvMessage while tvTitle goes unchecked.
    missingId: {
      id = R.id.bAuction;
      MaterialButton bAuction = ViewBindings.findChildViewById(rootView, id);
      if (bAuction == null) {
        break missingId;
      }

      id = R.id.bAuctionGetAccess;
      MaterialButton bAuctionGetAccess = ViewBindings.findChildViewById(rootView, id);
      if (bAuctionGetAccess == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogBottomAdvertAuctionPriceBinding((LinearLayout) rootView, bAuction,
          bAuctionGetAccess, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
