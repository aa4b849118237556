/*
 * Wraps the item_verify_identity_image layout, a LinearLayout root holding cards, frames, image
 * views and texts. inflate creates the tree and hands it to bind. bind looks up ten children by ID
 * in a fixed order, takes the root itself as llImage, and builds the holder only when every lookup
 * succeeds. The first ID not found is reported by resource name in a NullPointerException, and no
 * later lookup runs.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemVerifyIdentityImageBinding implements ViewBinding {
  /**
   * Same object as llImage; both are the LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvAddImage;

  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivReload;

  /**
   * Not a child lookup: bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvImageRestrictions;

  private ItemVerifyIdentityImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAddImage, @NonNull MaterialCardView cvImage,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flLoading, @NonNull FrameLayout flRemove,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivReload,
      @NonNull LinearLayout llImage, @NonNull TextView tvError, @NonNull TextView tvImage,
      @NonNull TextView tvImageRestrictions) {
    this.rootView = rootView;
    this.cvAddImage = cvAddImage;
    this.cvImage = cvImage;
    this.flImage = flImage;
    this.flLoading = flLoading;
    this.flRemove = flRemove;
    this.ivImage = ivImage;
    this.ivReload = ivReload;
    this.llImage = llImage;
    this.tvError = tvError;
    this.tvImage = tvImage;
    this.tvImageRestrictions = tvImageRestrictions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater derive layout params; attaching happens in the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verify_identity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentityImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Lookups run top to bottom and each miss breaks out with id still set. For example, if
    // cvAddImage, cvImage and flImage are found but flLoading is not, id is R.id.flLoading, so the
    // message names that view and flRemove and the later IDs are never searched.
    missingId: {
      id = R.id.cvAddImage;
      // The lookup is by ID inside rootView, so the matching view may sit at any depth of the
      // layout.
      MaterialCardView cvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (cvAddImage == null) {
        break missingId;
      }

      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.flImage;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.flRemove;
      FrameLayout flRemove = ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivReload;
      AppCompatImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the seven earlier IDs were all found.
      LinearLayout llImage = (LinearLayout) rootView;

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvImageRestrictions;
      TextView tvImageRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (tvImageRestrictions == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result has already left the block.
      return new ItemVerifyIdentityImageBinding((LinearLayout) rootView, cvAddImage, cvImage,
          flImage, flLoading, flRemove, ivImage, ivReload, llImage, tvError, tvImage,
          tvImageRestrictions);
    }
    // Only reached through a break, where id is the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
