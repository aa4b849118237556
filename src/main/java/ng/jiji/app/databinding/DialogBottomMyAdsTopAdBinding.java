/*
 * Gives typed access to the dialog_bottom_my_ads_top_ad layout: a LinearLayout root with cancel
 * and yes buttons, a close image, a picture, a message and a title. inflate creates the tree and
 * hands it to bind, which looks up the six children in a fixed order. Only a full set of six
 * reaches the private constructor; the first missing child ends the lookup with an exception that
 * names it. The public fields are final and set once, so the references stay the same for the life
 * of the instance.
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

public final class DialogBottomMyAdsTopAdBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmTopAdBCancel;

  @NonNull
  public final MaterialButton confirmTopAdBYes;

  @NonNull
  public final AppCompatImageView confirmTopIvClose;

  @NonNull
  public final AppCompatImageView confirmTopIvImage;

  @NonNull
  public final TextView confirmTopTvMessage;

  @NonNull
  public final TextView confirmTopTvTitle;

  /**
   * Runs only from bind after all six children were found, so every field here is non-null.
   */
  private DialogBottomMyAdsTopAdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmTopAdBCancel, @NonNull MaterialButton confirmTopAdBYes,
      @NonNull AppCompatImageView confirmTopIvClose,
      @NonNull AppCompatImageView confirmTopIvImage, @NonNull TextView confirmTopTvMessage,
      @NonNull TextView confirmTopTvTitle) {
    this.rootView = rootView;
    this.confirmTopAdBCancel = confirmTopAdBCancel;
    this.confirmTopAdBYes = confirmTopAdBYes;
    this.confirmTopIvClose = confirmTopIvClose;
    this.confirmTopIvImage = confirmTopIvImage;
    this.confirmTopTvMessage = confirmTopTvMessage;
    this.confirmTopTvTitle = confirmTopTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsTopAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsTopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that root is the inflated layout itself and not the
    // parent; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_top_ad, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsTopAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If several children are absent, only the first in this order is reported: with the close
    // image and the title both missing, id ends at confirm_top_iv_close.
    missingId: {
      id = R.id.confirm_top_ad_b_cancel;
      MaterialButton confirmTopAdBCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopAdBCancel == null) {
        break missingId;
      }

      id = R.id.confirm_top_ad_b_yes;
      MaterialButton confirmTopAdBYes = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopAdBYes == null) {
        break missingId;
      }

      id = R.id.confirm_top_iv_close;
      AppCompatImageView confirmTopIvClose = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopIvClose == null) {
        break missingId;
      }

      id = R.id.confirm_top_iv_image;
      AppCompatImageView confirmTopIvImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopIvImage == null) {
        break missingId;
      }

      id = R.id.confirm_top_tv_message;
      TextView confirmTopTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopTvMessage == null) {
        break missingId;
      }

      id = R.id.confirm_top_tv_title;
      TextView confirmTopTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTopTvTitle == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other view type throws
      // ClassCastException.
      return new DialogBottomMyAdsTopAdBinding((LinearLayout) rootView, confirmTopAdBCancel,
          confirmTopAdBYes, confirmTopIvClose, confirmTopIvImage, confirmTopTvMessage,
          confirmTopTvTitle);
    }
    // getResourceName turns the stored id into a "<package>:id/name" string, so the failure
    // message says which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
