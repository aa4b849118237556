/*
 * Wraps the item_gallery_preview layout: a photo, a play-button background and icon, and two plain
 * View overlays under a FrameLayout root. The inflate overloads create the layout and delegate to
 * bind, which looks up the five children by id and constructs the instance only when all are
 * present. vBackground and vUnselected are typed as View, so callers get no widget-specific API
 * for them and any view class in the layout satisfies the lookup.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemGalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ImageView ivPlayBackground;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vUnselected;

  private ItemGalleryPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPhoto, @NonNull ImageView ivPlayBackground,
      @NonNull AppCompatImageView ivPlayIcon, @NonNull View vBackground,
      @NonNull View vUnselected) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPlayBackground = ivPlayBackground;
    this.ivPlayIcon = ivPlayIcon;
    this.vBackground = vBackground;
    this.vUnselected = vUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only on request, which keeps the returned
    // value the layout root. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_gallery_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so after a break, id names the view that came
    // back null. For example, a missing ivPlayIcon ends the block after ivPhoto and
    // ivPlayBackground were found, and vBackground and vUnselected are never searched.
    missingId: {
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPlayBackground;
      ImageView ivPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBackground == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      AppCompatImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vUnselected;
      View vUnselected = ViewBindings.findChildViewById(rootView, id);
      if (vUnselected == null) {
        break missingId;
      }

      return new ItemGalleryPreviewBinding((FrameLayout) rootView, ivPhoto, ivPlayBackground,
          ivPlayIcon, vBackground, vUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
