/*
 * Inflates or wraps the dialog_bottom_make_offer layout and exposes a send button, a text input
 * field, the layout that wraps it, a close image and a RecyclerView. The inflate overloads build
 * the hierarchy and give its root to bind. bind resolves each of the five children by ID, in a
 * fixed order, before constructing the binding. The first child that cannot be found ends the
 * process with NullPointerException carrying its resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomMakeOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSend;

  @NonNull
  public final TextInputEditText etBid;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final TextInputLayout tilBid;

  private DialogBottomMakeOfferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSend, @NonNull TextInputEditText etBid,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvSuggestions,
      @NonNull TextInputLayout tilBid) {
    this.rootView = rootView;
    this.bSend = bSend;
    this.etBid = etBid;
    this.ivClose = ivClose;
    this.rvSuggestions = rvSuggestions;
    this.tilBid = tilBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMakeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMakeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters; attaching is done by addView
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_make_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMakeOfferBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id happens before its lookup, so on a break id names the view that
    // failed. For example, a layout with bSend and etBid but no ivClose reports ivClose.
    missingId: {
      id = R.id.bSend;
      MaterialButton bSend = ViewBindings.findChildViewById(rootView, id);
      if (bSend == null) {
        break missingId;
      }

      id = R.id.etBid;
      // etBid and tilBid are each looked up directly from rootView, so the binding holds two
      // separate references whatever their nesting in the layout.
      TextInputEditText etBid = ViewBindings.findChildViewById(rootView, id);
      if (etBid == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.tilBid;
      TextInputLayout tilBid = ViewBindings.findChildViewById(rootView, id);
      if (tilBid == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast of the root throws ClassCastException
      // if it is not a LinearLayout.
      return new DialogBottomMakeOfferBinding((LinearLayout) rootView, bSend, etBid, ivClose,
          rvSuggestions, tilBid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the breaks above lead here; the resource name of the failing id becomes part of the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
