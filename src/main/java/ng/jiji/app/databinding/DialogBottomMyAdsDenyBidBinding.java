/*
 * Binds the deny-bid bottom dialog layout to its cancel and deny buttons, close icon and title
 * text. inflate creates the layout and passes its root to bind, or a caller can bind an existing
 * root directly. bind checks the four children in a fixed order and stops at the first one not
 * found, so a returned instance always has every field set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * These layouts can be shown:
 * dialog_bottom_my_ads_deny_bid
 */
public final class DialogBottomMyAdsDenyBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsDenyBidBCancel;

  @NonNull
  public final MaterialButton myAdsDenyBidBDeny;

  @NonNull
  public final AppCompatImageView myAdsDenyBidIvClose;

  @NonNull
  public final TextView myAdsDenyBidTvTitle;

  private DialogBottomMyAdsDenyBidBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsDenyBidBCancel, @NonNull MaterialButton myAdsDenyBidBDeny,
      @NonNull AppCompatImageView myAdsDenyBidIvClose, @NonNull TextView myAdsDenyBidTvTitle) {
    this.rootView = rootView;
    this.myAdsDenyBidBCancel = myAdsDenyBidBCancel;
    this.myAdsDenyBidBDeny = myAdsDenyBidBDeny;
    this.myAdsDenyBidIvClose = myAdsDenyBidIvClose;
    this.myAdsDenyBidTvTitle = myAdsDenyBidTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and keeps the parent's layout parameters. The attach step
    // below is optional.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_deny_bid, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so it must not be null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup. id carries the failing id
    // out of it; for example, a missing deny button leaves id as my_ads_deny_bid_b_deny, and the
    // close icon and title are never looked up.
    missingId: {
      id = R.id.my_ads_deny_bid_b_cancel;
      MaterialButton myAdsDenyBidBCancel = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidBCancel == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_b_deny;
      MaterialButton myAdsDenyBidBDeny = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidBDeny == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_iv_close;
      AppCompatImageView myAdsDenyBidIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidIvClose == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_tv_title;
      TextView myAdsDenyBidTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidTvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout for this cast
      // to work.
      return new DialogBottomMyAdsDenyBidBinding((LinearLayout) rootView, myAdsDenyBidBCancel,
          myAdsDenyBidBDeny, myAdsDenyBidIvClose, myAdsDenyBidTvTitle);
    }
    // Resolving the resource name makes the exception state the missing view's id by name instead
    // of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
