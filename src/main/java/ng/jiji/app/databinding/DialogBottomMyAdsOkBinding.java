/*
 * Builds a typed holder for the dialog_bottom_my_ads_ok layout, whose root is a LinearLayout
 * holding one button, two images and two texts. Both inflate overloads create the view tree and
 * pass it to bind. bind resolves each child by id and calls the private constructor only when
 * every lookup succeeds, so any instance holds five non-null child references. bind can also wrap
 * a tree that was inflated elsewhere.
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

public final class DialogBottomMyAdsOkBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the five public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsOkBOk;

  @NonNull
  public final AppCompatImageView myAdsOkIvClose;

  @NonNull
  public final AppCompatImageView myAdsOkIvIcon;

  @NonNull
  public final TextView myAdsOkTvMessage;

  @NonNull
  public final TextView myAdsOkTvTitle;

  private DialogBottomMyAdsOkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsOkBOk, @NonNull AppCompatImageView myAdsOkIvClose,
      @NonNull AppCompatImageView myAdsOkIvIcon, @NonNull TextView myAdsOkTvMessage,
      @NonNull TextView myAdsOkTvTitle) {
    this.rootView = rootView;
    this.myAdsOkBOk = myAdsOkBOk;
    this.myAdsOkIvClose = myAdsOkIvClose;
    this.myAdsOkIvIcon = myAdsOkIvIcon;
    this.myAdsOkTvMessage = myAdsOkTvMessage;
    this.myAdsOkTvTitle = myAdsOkTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsOkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the returned
    // view is the layout's own root rather than the parent; attachToParent true therefore needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsOkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so if both the icon and
    // the title are missing, the error names my_ads_ok_iv_icon.
    missingId: {
      id = R.id.my_ads_ok_b_ok;
      MaterialButton myAdsOkBOk = ViewBindings.findChildViewById(rootView, id);
      if (myAdsOkBOk == null) {
        break missingId;
      }

      id = R.id.my_ads_ok_iv_close;
      AppCompatImageView myAdsOkIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsOkIvClose == null) {
        break missingId;
      }

      id = R.id.my_ads_ok_iv_icon;
      AppCompatImageView myAdsOkIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (myAdsOkIvIcon == null) {
        break missingId;
      }

      id = R.id.my_ads_ok_tv_message;
      TextView myAdsOkTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (myAdsOkTvMessage == null) {
        break missingId;
      }

      id = R.id.my_ads_ok_tv_title;
      TextView myAdsOkTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAdsOkTvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new DialogBottomMyAdsOkBinding((LinearLayout) rootView, myAdsOkBOk, myAdsOkIvClose,
          myAdsOkIvIcon, myAdsOkTvMessage, myAdsOkTvTitle);
    }
    // getResourceName returns the full name, for example "<package>:id/my_ads_ok_tv_title", which
    // becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
