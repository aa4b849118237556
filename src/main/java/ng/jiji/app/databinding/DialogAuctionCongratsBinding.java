/*
 * Binds the dialog_auction_congrats layout: a LinearLayout root with two image views, a message
 * and a title TextView, and a MaterialButton for OK, all required. inflate produces the root view,
 * and bind checks the children by ID in order, throwing for the first one missing so callers never
 * see a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogAuctionCongratsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView image;

  public final TextView message;

  public final MaterialButton okButton;

  public final TextView title;

  private DialogAuctionCongratsBinding(LinearLayout rootView, AppCompatImageView closeButton,
      AppCompatImageView image, TextView message, MaterialButton okButton, TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAuctionCongratsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAuctionCongratsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent;
    // attachToParent then adds it by hand and requires parent to be non-null.
    View view = inflater.inflate(R.layout.dialog_auction_congrats, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DialogAuctionCongratsBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup so the throw below can name whichever view broke the
    // chain; if image is missing, only closeButton was resolved and the message reports image.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a LinearLayout or
      // the cast fails.
      return new DialogAuctionCongratsBinding((LinearLayout) rootView, closeButton, image, message,
          okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
