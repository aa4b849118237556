/*
 * Binds the dialog_invite_friends_help layout to four typed child references: an OK text view, a
 * close image, a terms text view and an HTML text view. inflate builds the hierarchy and delegates
 * to bind. bind checks the children in the order but_ok, close, terms, text and stops at the first
 * one it cannot find.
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

public final class DialogInviteFriendsHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView butOk;

  @NonNull
  public final AppCompatImageView close;

  /**
   * A plain TextView, unlike text below, which is typed as HtmlTextView.
   */
  @NonNull
  public final TextView terms;

  @NonNull
  public final HtmlTextView text;

  private DialogInviteFriendsHelpBinding(@NonNull FrameLayout rootView, @NonNull TextView butOk,
      @NonNull AppCompatImageView close, @NonNull TextView terms, @NonNull HtmlTextView text) {
    this.rootView = rootView;
    this.butOk = butOk;
    this.close = close;
    this.terms = terms;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteFriendsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteFriendsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_friends_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the children of rootView, so the root itself is never matched. The root must be
   * a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogInviteFriendsHelpBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogInviteFriendsHelpBinding((FrameLayout) rootView, butOk, close, terms, text);
    }
    // Fails with a NullPointerException that names the resource rather than returning null. A
    // layout missing any of the four IDs therefore fails at bind time instead of when a field is
    // first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
