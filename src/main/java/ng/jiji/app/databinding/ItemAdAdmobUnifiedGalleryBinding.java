/*
 * Binds item_ad_admob_unified_gallery, which has the same children as the layout behind
 * ItemAdAdmobUnifiedBinding plus an ImageView with ID adIcon, nine in all under a FrameLayout
 * root. inflate builds the tree and passes its root to bind. bind checks each child in field order
 * and builds the binding only after the last one is found; otherwise it throws a
 * NullPointerException with the missing ID's resource name. adIcon and adImage are both
 * ImageViews, so only their IDs tell them apart.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ng.jiji.app.R;

/**
 * All fields are final and set once in the private constructor, so a binding always refers to the
 * single tree it was bound from.
 */
public final class ItemAdAdmobUnifiedGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adSubtitle;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView bannerBody;

  private ItemAdAdmobUnifiedGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adAction, @NonNull TextView adDescription, @NonNull ImageView adIcon,
      @NonNull ImageView adImage, @NonNull MediaView adMedia, @NonNull TextView adSubtitle,
      @NonNull TextView adTitle, @NonNull NativeAdView adView, @NonNull CardView bannerBody) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adMedia = adMedia;
    this.adSubtitle = adSubtitle;
    this.adTitle = adTitle;
    this.adView = adView;
    this.bannerBody = bannerBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdAdmobUnifiedGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item is inflated detached and without parent layout params, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdAdmobUnifiedGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_admob_unified_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdAdmobUnifiedGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is adAction, adDescription, adIcon, adImage, adMedia, adSubtitle, adTitle,
    // ad_view, banner_body. With adIcon missing, two lookups succeed, the third returns null, and
    // id is left at R.id.adIcon for the message.
    missingId: {
      id = R.id.adAction;
      TextView adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      // adIcon is the one child this binding requires beyond ItemAdAdmobUnifiedBinding's set; a
      // layout without it makes every bind of this class throw.
      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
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

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.banner_body;
      CardView bannerBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

      return new ItemAdAdmobUnifiedGalleryBinding((FrameLayout) rootView, adAction, adDescription,
          adIcon, adImage, adMedia, adSubtitle, adTitle, adView, bannerBody);
    }
    // getResourceName resolves through rootView's Resources, so the reported name is the full
    // package:type/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
