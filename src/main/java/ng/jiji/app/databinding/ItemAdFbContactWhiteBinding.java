/*
 * Binds the item_ad_fb_contact_white layout, a card that holds views from the Facebook Audience
 * Network SDK (MediaView, NativeAdLayout) next to plain text, image and container views. inflate
 * creates the tree and passes its root to bind. bind fetches twelve children by id in a fixed
 * order and either returns a binding holding all of them or throws, naming the first id it could
 * not find. The root must be a FrameLayout, which bind casts and getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ng.jiji.app.R;

/**
 * A view binding for the layout R.layout.item_ad_fb_contact_white.
 */
@SuppressWarnings("unused")
public final class ItemAdFbContactWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final FrameLayout adActionContent;

  @NonNull
  public final FrameLayout adChoicesContainer;

  @NonNull
  public final TextView adDescription;

  /**
   * A plain ImageView here, while ItemAdEditableBinding finds a RetriableImageView under the same
   * R.id.adImage. Ids are shared across layouts, so only the view class declared in each layout
   * decides which type fits.
   */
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
  public final CardView bannerBody;

  /**
   * MediaView is the SDK's own view class. If the layout puts another class under media_view, bind
   * fails with ClassCastException at the lookup rather than breaking out with null.
   */
  @NonNull
  public final MediaView mediaView;

  /**
   * Also an SDK class. Like every field here it is required, so a layout without native_ad_layout
   * can never produce a binding.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  private ItemAdFbContactWhiteBinding(@NonNull FrameLayout rootView, @NonNull TextView adAction,
      @NonNull FrameLayout adActionContent, @NonNull FrameLayout adChoicesContainer,
      @NonNull TextView adDescription, @NonNull ImageView adImage,
      @NonNull LinearLayout adImageCnt, @NonNull TextView adRating, @NonNull TextView adSubtitle,
      @NonNull TextView adTitle, @NonNull CardView bannerBody, @NonNull MediaView mediaView,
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
  public static ItemAdFbContactWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must supply a parent whenever attachToParent is true, because addView is called on
   * it directly.
   */
  @NonNull
  public static ItemAdFbContactWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds the root's layout params from the parent.
    // It also keeps the returned view the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_ad_fb_contact_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first absent one is reported. For example, if banner_body
   * and media_view were both missing, the message names banner_body, since it is checked tenth and
   * media_view eleventh.
   */
  @NonNull
  public static ItemAdFbContactWhiteBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the failing id for
    // the error path below.
    missingId: {
      id = R.id.adAction;
      TextView adAction = ViewBindings.findChildViewById(rootView, id);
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
      CardView bannerBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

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

      // Reached only when all twelve children were found. The cast of rootView throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ItemAdFbContactWhiteBinding((FrameLayout) rootView, adAction, adActionContent,
          adChoicesContainer, adDescription, adImage, adImageCnt, adRating, adSubtitle, adTitle,
          bannerBody, mediaView, nativeAdLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
