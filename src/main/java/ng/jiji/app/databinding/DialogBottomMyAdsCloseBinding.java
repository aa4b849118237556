/*
 * Binds the close-ad bottom dialog layout to its cancel button, close-ad button and close icon.
 * Callers either inflate the layout through inflate or pass an existing root to bind. Either way,
 * bind must find all three children before it builds the instance, so every public field is
 * non-null once construction succeeds.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * These layouts can be shown:
 * dialog_bottom_my_ads_close
 */
public final class DialogBottomMyAdsCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsCloseBCancel;

  @NonNull
  public final MaterialButton myAdsCloseBCloseAd;

  @NonNull
  public final AppCompatImageView myAdsCloseIvClose;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private DialogBottomMyAdsCloseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsCloseBCancel, @NonNull MaterialButton myAdsCloseBCloseAd,
      @NonNull AppCompatImageView myAdsCloseIvClose) {
    this.rootView = rootView;
    this.myAdsCloseBCancel = myAdsCloseBCancel;
    this.myAdsCloseBCloseAd = myAdsCloseBCloseAd;
    this.myAdsCloseIvClose = myAdsCloseIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned root is the layout's own LinearLayout. Attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_close, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsCloseBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first missing child, so later ids are never looked up. The
    // exception then names that first missing id, taken from the id variable.
    missingId: {
      id = R.id.my_ads_close_b_cancel;
      MaterialButton myAdsCloseBCancel = ViewBindings.findChildViewById(rootView, id);
      if (myAdsCloseBCancel == null) {
        break missingId;
      }

      id = R.id.my_ads_close_b_close_ad;
      MaterialButton myAdsCloseBCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (myAdsCloseBCloseAd == null) {
        break missingId;
      }

      id = R.id.my_ads_close_iv_close;
      AppCompatImageView myAdsCloseIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsCloseIvClose == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A different root type throws
      // ClassCastException.
      return new DialogBottomMyAdsCloseBinding((LinearLayout) rootView, myAdsCloseBCancel,
          myAdsCloseBCloseAd, myAdsCloseIvClose);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
