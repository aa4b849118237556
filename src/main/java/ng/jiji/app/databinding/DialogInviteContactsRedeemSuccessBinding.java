/*
 * Binds the dialog_invite_contacts_redeem_success layout to an OK text view, a close image and an
 * HTML text view, with a FrameLayout as the root. inflate creates the hierarchy and passes it to
 * bind. bind resolves the three children in a fixed order and refuses to build the object if any
 * one is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class DialogInviteContactsRedeemSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView butOk;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final HtmlTextView text;

  private DialogInviteContactsRedeemSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView butOk, @NonNull AppCompatImageView close, @NonNull HtmlTextView text) {
    this.rootView = rootView;
    this.butOk = butOk;
    this.close = close;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteContactsRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteContactsRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Adding the root to it
    // happens afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_contacts_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteContactsRedeemSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so breaking out leaves id set to the first missing
    // view. For example, if close is absent, the lookup for text never runs and the error names
    // close.
    missingId: {
      id = R.id.but_ok;
      TextView butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogInviteContactsRedeemSuccessBinding((FrameLayout) rootView, butOk, close,
          text);
    }
    // getResourceName returns the full package:type/name form, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
