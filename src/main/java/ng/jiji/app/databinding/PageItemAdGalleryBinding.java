/*
 * Binds the ad gallery item layout, whose root FrameLayout is exposed twice: as the private root
 * and as the public galleryImage field. Only the two ImageViews are looked up by id. The root
 * itself is taken by cast, because child lookups search below the root and never match its own id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PageItemAdGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind sets it by cast rather than by lookup.
   */
  @NonNull
  public final FrameLayout galleryImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivPlay;

  private PageItemAdGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryImage, @NonNull ImageView imageView, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
    this.imageView = imageView;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemAdGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemAdGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_item_ad_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemAdGalleryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      // The cast comes before any lookup and cannot break out. A root that is not a FrameLayout
      // throws ClassCastException rather than the missing-id error.
      FrameLayout galleryImage = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Example: if imageView is found but iv_play is not, id now holds R.id.iv_play, and the
      // exception names it.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      return new PageItemAdGalleryBinding((FrameLayout) rootView, galleryImage, imageView, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
