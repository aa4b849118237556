/*
 * Binds the dialog_auction_doc_submitted layout: a FrameLayout root with four required children,
 * namely a close image, an image, a message and an OK text view. bind resolves them by ID in that
 * order and either returns a full binding or throws naming the first absent ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogAuctionDocSubmittedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView closeButton;

  public final ImageView image;

  public final TextView message;

  public final TextView okButton;

  private DialogAuctionDocSubmittedBinding(FrameLayout rootView, AppCompatImageView closeButton,
      ImageView image, TextView message, TextView okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.message = message;
    this.okButton = okButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogAuctionDocSubmittedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAuctionDocSubmittedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; the parent only informs
    // layout parameters until attachToParent adds the view, which then needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_auction_doc_submitted, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DialogAuctionDocSubmittedBinding bind(View rootView) {
    int id;
    // Each found view is local to this block; breaking out drops them and leaves id on the ID that
    // failed, for example message when closeButton and image were found.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      return new DialogAuctionDocSubmittedBinding((FrameLayout) rootView, closeButton, image,
          message, okButton);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
