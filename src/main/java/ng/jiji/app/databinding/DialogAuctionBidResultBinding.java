/*
 * Binds the dialog_auction_bid_result layout, a FrameLayout root with five required children:
 * cancel and OK text views, a close image, a message and a title. bind looks them up by ID in the
 * order of the fields and either builds the binding with all five or throws for the first one
 * absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogAuctionBidResultBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView cancelButton;

  public final AppCompatImageView closeButton;

  public final TextView message;

  public final TextView okButton;

  public final TextView title;

  private DialogAuctionBidResultBinding(FrameLayout rootView, TextView cancelButton,
      AppCompatImageView closeButton, TextView message, TextView okButton, TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogAuctionBidResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAuctionBidResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root, not the parent; the parent
    // still shapes its layout parameters, and attachToParent adds the view afterwards.
    View view = inflater.inflate(R.layout.dialog_auction_bid_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DialogAuctionBidResultBinding bind(View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and reaches the throw with id
    // still holding the ID just searched for.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAuctionBidResultBinding((FrameLayout) rootView, cancelButton, closeButton,
          message, okButton, title);
    }
    // The resource name of that ID goes into the message; for instance, a missing title after four
    // successful lookups reports the title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
