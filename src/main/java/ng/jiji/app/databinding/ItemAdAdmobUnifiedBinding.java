/*
 * Binds item_ad_admob_unified: a FrameLayout root containing a Google Mobile Ads NativeAdView, a
 * MediaView, an image, four text views and a CardView. inflate creates the tree and hands the root
 * to bind, which resolves the eight children in field order. It returns a binding whose public
 * fields are all non-null. If any child is absent, bind throws a NullPointerException naming the
 * first missing ID, so no partly filled binding escapes. Nothing here registers the asset views
 * with the NativeAdView; bind only collects references.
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

public final class ItemAdAdmobUnifiedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adSubtitle;

  @NonNull
  public final TextView adTitle;

  /**
   * adView is found among rootView's descendants like the other children and is not used as the
   * search root, so the text and media views need only lie somewhere under rootView.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView bannerBody;

  private ItemAdAdmobUnifiedBinding(@NonNull FrameLayout rootView, @NonNull TextView adAction,
      @NonNull TextView adDescription, @NonNull ImageView adImage, @NonNull MediaView adMedia,
      @NonNull TextView adSubtitle, @NonNull TextView adTitle, @NonNull NativeAdView adView,
      @NonNull CardView bannerBody) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adDescription = adDescription;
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
  public static ItemAdAdmobUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdAdmobUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the item take the parent's layout params while
    // inflate still returns the item's own root. addView runs only on request and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_ad_admob_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdAdmobUnifiedBinding bind(@NonNull View rootView) {
    int id;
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

      // Arguments follow the constructor's parameter order, which matches the field order. The
      // FrameLayout cast fails with ClassCastException if the layout root is of another type.
      return new ItemAdAdmobUnifiedBinding((FrameLayout) rootView, adAction, adDescription, adImage,
          adMedia, adSubtitle, adTitle, adView, bannerBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
