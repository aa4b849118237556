/*
 * Binds the item_field_images_image layout, a ConstraintLayout root holding a photo card and
 * image, a loading frame, a remove frame and a reload icon. The root is also exposed as
 * postThumbImage. Instances come from inflate, which inflates and delegates, or from bind on an
 * existing view. bind resolves five children by id and fails fast on the first missing one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemFieldImagesImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvPhoto;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivReload;

  @NonNull
  public final ConstraintLayout postThumbImage;

  private ItemFieldImagesImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvPhoto, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flRemove, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatImageView ivReload, @NonNull ConstraintLayout postThumbImage) {
    this.rootView = rootView;
    this.cvPhoto = cvPhoto;
    this.flLoading = flLoading;
    this.flRemove = flRemove;
    this.ivPhoto = ivPhoto;
    this.ivReload = ivReload;
    this.postThumbImage = postThumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldImagesImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldImagesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the view can be inflated with the parent's layout
    // parameters but kept detached. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_field_images_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldImagesImageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // The search order is cvPhoto, flLoading, flRemove, ivPhoto, ivReload. If, say, flRemove is
    // absent, id equals R.id.flRemove at the break, and ivPhoto and ivReload are never looked up.
    missingId: {
      id = R.id.cvPhoto;
      MaterialCardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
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

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivReload;
      AppCompatImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      // postThumbImage is taken from the root, not found by id, so it always refers to the same
      // view as getRoot. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout postThumbImage = (ConstraintLayout) rootView;

      // Every argument is non-null at this point because each lookup that returned null broke out
      // of the block before reaching this return.
      return new ItemFieldImagesImageBinding((ConstraintLayout) rootView, cvPhoto, flLoading,
          flRemove, ivPhoto, ivReload, postThumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
