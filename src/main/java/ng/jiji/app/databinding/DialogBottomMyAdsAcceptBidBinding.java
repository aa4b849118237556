/*
 * Binds the accept-bid bottom dialog layout to typed references for its accept and cancel buttons,
 * close icon and title text. An instance comes either from inflate, which builds the view tree and
 * then calls bind, or from bind on a root that is already inflated. bind resolves every required
 * child once, and the constructor stores them in final fields, so each reference stays fixed for
 * the life of the instance.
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
 * dialog_bottom_my_ads_accept_bid
 */
public final class DialogBottomMyAdsAcceptBidBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsAcceptBidBAccept;

  @NonNull
  public final MaterialButton myAdsAcceptBidBCancel;

  @NonNull
  public final AppCompatImageView myAdsAcceptBidIvClose;

  @NonNull
  public final TextView myAdsAcceptBidTvTitle;

  private DialogBottomMyAdsAcceptBidBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsAcceptBidBAccept,
      @NonNull MaterialButton myAdsAcceptBidBCancel,
      @NonNull AppCompatImageView myAdsAcceptBidIvClose, @NonNull TextView myAdsAcceptBidTvTitle) {
    this.rootView = rootView;
    this.myAdsAcceptBidBAccept = myAdsAcceptBidBAccept;
    this.myAdsAcceptBidBCancel = myAdsAcceptBidBCancel;
    this.myAdsAcceptBidIvClose = myAdsAcceptBidIvClose;
    this.myAdsAcceptBidTvTitle = myAdsAcceptBidTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsAcceptBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsAcceptBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent only supplies layout parameters.
    // Attaching happens separately below, so bind always receives the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_accept_bid, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsAcceptBidBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so an early exit from the labelled block names the
    // child that was missing. For example, if the close icon is absent, the accept and cancel
    // lookups succeed and id ends as my_ads_accept_bid_iv_close, which goes into the exception
    // message.
    int id;
    missingId: {
      id = R.id.my_ads_accept_bid_b_accept;
      MaterialButton myAdsAcceptBidBAccept = ViewBindings.findChildViewById(rootView, id);
      if (myAdsAcceptBidBAccept == null) {
        break missingId;
      }

      id = R.id.my_ads_accept_bid_b_cancel;
      MaterialButton myAdsAcceptBidBCancel = ViewBindings.findChildViewById(rootView, id);
      if (myAdsAcceptBidBCancel == null) {
        break missingId;
      }

      id = R.id.my_ads_accept_bid_iv_close;
      AppCompatImageView myAdsAcceptBidIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsAcceptBidIvClose == null) {
        break missingId;
      }

      id = R.id.my_ads_accept_bid_tv_title;
      TextView myAdsAcceptBidTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAdsAcceptBidTvTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new DialogBottomMyAdsAcceptBidBinding((LinearLayout) rootView, myAdsAcceptBidBAccept,
          myAdsAcceptBidBCancel, myAdsAcceptBidIvClose, myAdsAcceptBidTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
