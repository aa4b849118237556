/*
 * Binds the item_leave_feedback_images_image layout: a FrameLayout root with a MaterialCardView
 * background, a removal FrameLayout and an AppCompatImageView photo. inflate builds the tree and
 * bind looks up three children, reuses the root as flImage, and constructs the immutable holder.
 * The first missing child ends bind with a NullPointerException naming its id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemLeaveFeedbackImagesImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  /**
   * Same object as rootView and getRoot(), since bind takes it from the root. flRemove, by
   * contrast, is a separate child FrameLayout.
   */
  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private ItemLeaveFeedbackImagesImageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull FrameLayout flImage,
      @NonNull FrameLayout flRemove, @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.flImage = flImage;
    this.flRemove = flRemove;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveFeedbackImagesImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveFeedbackImagesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The view is added below when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_leave_feedback_images_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveFeedbackImagesImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      // Taken from the root between the cvBackground and flRemove checks, so it can never be
      // reported missing. A non-FrameLayout root throws ClassCastException here.
      FrameLayout flImage = (FrameLayout) rootView;

      id = R.id.flRemove;
      FrameLayout flRemove = ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemLeaveFeedbackImagesImageBinding((FrameLayout) rootView, cvBackground, flImage,
          flRemove, ivPhoto);
    }
    // For example, if ivPhoto is the only absent child, cvBackground and flRemove pass, id is left
    // at R.id.ivPhoto, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
