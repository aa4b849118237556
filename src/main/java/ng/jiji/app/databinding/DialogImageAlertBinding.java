/*
 * Binds the dialog_image_alert layout: a LinearLayout root with an image view, an OK text, and two
 * HtmlTextView labels for the header and footer. bind looks up the four IDs in order, advert_image
 * first and header_text last. Only when all are found does it pass them to the private
 * constructor, and the first absent one produces a NullPointerException naming it. Both inflate
 * overloads inflate the tree and then delegate to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class DialogImageAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final TextView butOk;

  @NonNull
  public final HtmlTextView footerText;

  @NonNull
  public final HtmlTextView headerText;

  private DialogImageAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView advertImage,
      @NonNull TextView butOk, @NonNull HtmlTextView footerText,
      @NonNull HtmlTextView headerText) {
    this.rootView = rootView;
    this.advertImage = advertImage;
    this.butOk = butOk;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached, with no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_image_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageAlertBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's ID,
    // which skips the constructor.
    missingId: {
      id = R.id.advert_image;
      ImageView advertImage = ViewBindings.findChildViewById(rootView, id);
      if (advertImage == null) {
        break missingId;
      }

      id = R.id.but_ok;
      TextView butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      id = R.id.footer_text;
      HtmlTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header_text;
      HtmlTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new DialogImageAlertBinding((LinearLayout) rootView, advertImage, butOk, footerText,
          headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
