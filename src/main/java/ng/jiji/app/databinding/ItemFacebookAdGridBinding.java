/*
 * Binds the item_facebook_ad_grid layout, a FrameLayout root whose twelve required children match
 * the native ad views bound for item_facebook_ad, with the same ids, types and lookup order. bind
 * walks the ids in sequence and throws on the first missing one; the inflate overloads just create
 * the tree and defer to bind. The two classes differ in which layout they inflate, so ad-filling
 * code sees identically named and typed fields in either.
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

public final class ItemFacebookAdGridBinding implements ViewBinding {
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
   * Called only from bind with every view already found, so no field is null after construction.
   */
  private ItemFacebookAdGridBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton adAction, @NonNull FrameLayout adActionContent,
      @NonNull FrameLayout adChoicesContainer, @NonNull TextView adDescription,
      @NonNull ImageView adImage, @NonNull LinearLayout adImageCnt, @NonNull TextView adRating,
      @NonNull TextView adSubtitle, @NonNull TextView adTitle,
      @NonNull ClipCornersLayout bannerBody, @NonNull MediaView mediaView,
      @NonNull NativeAdLayout nativeAdLayout) {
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
  public static ItemFacebookAdGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacebookAdGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; addView below does it instead, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_facebook_ad_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacebookAdGridBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks here with id holding the id just tried, skipping the
    // constructor and reaching the throw.
    missingId: {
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

      // If adImage is absent, the break happens with id set to R.id.adImage, so the message names
      // it and the seven later lookups are skipped.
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

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view exists.
      id = R.id.native_ad_layout;
      NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root type; the cast is reached only after all
      // twelve views are found.
      return new ItemFacebookAdGridBinding((FrameLayout) rootView, adAction, adActionContent,
          adChoicesContainer, adDescription, adImage, adImageCnt, adRating, adSubtitle, adTitle,
          bannerBody, mediaView, nativeAdLayout);
    }
    // Resolves the id to its resource name for the message, so the NullPointerException names the
    // required view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
