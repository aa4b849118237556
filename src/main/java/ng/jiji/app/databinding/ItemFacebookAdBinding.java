/*
 * Binds the item_facebook_ad layout, a FrameLayout root holding a native ad card. Its children are
 * an action button and its container, an ad choices container, text views for title, subtitle,
 * description and rating, an ImageView with the LinearLayout adImageCnt, a ClipCornersLayout body,
 * a MediaView and a NativeAdLayout. All twelve child views are required: bind looks them up in a
 * fixed order and throws on the first one absent. Callers reach the views through the public final
 * fields, none of which is null once construction succeeds.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ItemFacebookAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton adAction;

  @NonNull
  public final FrameLayout adActionContent;

  @NonNull
  public final FrameLayout adChoicesContainer;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout adImageCnt;

  @NonNull
  public final TextView adRating;

  @NonNull
  public final TextView adSubtitle;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ClipCornersLayout bannerBody;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  /**
   * Only bind calls this, after all twelve lookups have succeeded, so every field is set to a
   * found view.
   */
  private ItemFacebookAdBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton adAction,
      @NonNull FrameLayout adActionContent, @NonNull FrameLayout adChoicesContainer,
      @NonNull TextView adDescription, @NonNull ImageView adImage,
      @NonNull LinearLayout adImageCnt, @NonNull TextView adRating, @NonNull TextView adSubtitle,
      @NonNull TextView adTitle, @NonNull ClipCornersLayout bannerBody,
      @NonNull MediaView mediaView, @NonNull NativeAdLayout nativeAdLayout) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adActionContent = adActionContent;
    this.adChoicesContainer = adChoicesContainer;
    this.adDescription = adDescription;
    this.adImage = adImage;
    this.adImageCnt = adImageCnt;
    this.adRating = adRating;
    this.adSubtitle = adSubtitle;
    this.adTitle = adTitle;
    this.bannerBody = bannerBody;
    this.mediaView = mediaView;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacebookAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacebookAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens via addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_facebook_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacebookAdBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When a lookup returns null, the break leaves id at
    // that view, which the exception below reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported. For example, with adAction present and adActionContent absent, adActionContent
      // is reported even if later views are absent too.
      id = R.id.adAction;
      MaterialButton adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.adActionContent;
      FrameLayout adActionContent = ViewBindings.findChildViewById(rootView, id);
      if (adActionContent == null) {
        break missingId;
      }

      id = R.id.ad_choices_container;
      FrameLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adImageCnt;
      LinearLayout adImageCnt = ViewBindings.findChildViewById(rootView, id);
      if (adImageCnt == null) {
        break missingId;
      }

      id = R.id.adRating;
      TextView adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = R.id.adSubtitle;
      TextView adSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adSubtitle == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.banner_body;
      ClipCornersLayout bannerBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

      // MediaView and NativeAdLayout come from com.facebook.ads, yet they are found the same way
      // as platform views, by id under the root.
      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; a different root type throws ClassCastException
      // after all lookups have passed.
      return new ItemFacebookAdBinding((FrameLayout) rootView, adAction, adActionContent,
          adChoicesContainer, adDescription, adImage, adImageCnt, adRating, adSubtitle, adTitle,
          bannerBody, mediaView, nativeAdLayout);
    }
    // getResourceName converts the int id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
