/*
 * Wraps the dialog_invite_contacts_hint layout and holds typed references to its OK text view, its
 * close image and its HTML text view. Callers either inflate the layout through an inflate
 * overload or pass an already inflated view to bind. Both paths end in bind, which finds each
 * child by ID and builds the object only when all three are present.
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

public final class DialogInviteContactsHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView butOk;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final HtmlTextView text;

  /**
   * Private, so every instance comes from bind, which checks each reference for null first.
   */
  private DialogInviteContactsHintBinding(@NonNull FrameLayout rootView, @NonNull TextView butOk,
      @NonNull AppCompatImageView close, @NonNull HtmlTextView text) {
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
  public static DialogInviteContactsHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteContactsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attaching is requested, so the inflated root itself
    // is what gets added and bound. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_invite_contacts_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteContactsHintBinding bind(@NonNull View rootView) {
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

      id = R.id.text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogInviteContactsHintBinding((FrameLayout) rootView, butOk, close, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
