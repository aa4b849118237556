/*
 * Binds the dialog_auction_confirm_bid_amount layout: a LinearLayout root holding two required
 * MaterialButtons, bNo and bYes, and a close image, ivClose. Both inflate overloads funnel into
 * bind, which finds the three views by ID and only then builds the binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogAuctionConfirmBidAmountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton bNo;

  public final MaterialButton bYes;

  public final AppCompatImageView ivClose;

  private DialogAuctionConfirmBidAmountBinding(LinearLayout rootView, MaterialButton bNo,
      MaterialButton bYes, AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.ivClose = ivClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAuctionConfirmBidAmountBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is inflated on its own and left for the caller to attach.
    return inflate(inflater, null, false);
  }

  public static DialogAuctionConfirmBidAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_auction_confirm_bid_amount, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DialogAuctionConfirmBidAmountBinding bind(View rootView) {
    int id;
    // Lookups run in the order bNo, bYes, ivClose, and id is updated before each one, so a break
    // reports the view that failed; if only ivClose is absent, the first two are found and then
    // dropped.
    missingId: {
      id = R.id.bNo;
      MaterialButton bNo = ViewBindings.findChildViewById(rootView, id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.bYes;
      MaterialButton bYes = ViewBindings.findChildViewById(rootView, id);
      if (bYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type fails here.
      return new DialogAuctionConfirmBidAmountBinding((LinearLayout) rootView, bNo, bYes, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
