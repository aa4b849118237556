/*
 * Binds the item_example_photo layout: a MaterialCardView root holding one required
 * AppCompatImageView, exposed as itemExamplePhotoIvImage. Inflation goes through bind, which looks
 * the image up and fails fast with the view's resource name if it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemExamplePhotoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView itemExamplePhotoIvImage;

  private ItemExamplePhotoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView itemExamplePhotoIvImage) {
    this.rootView = rootView;
    this.itemExamplePhotoIvImage = itemExamplePhotoIvImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamplePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamplePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_example_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamplePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so breaking out of this block leaves it naming the
    // missing view for the message below.
    missingId: {
      id = R.id.item_example_photo_iv_image;
      AppCompatImageView itemExamplePhotoIvImage = ViewBindings.findChildViewById(rootView, id);
      if (itemExamplePhotoIvImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemExamplePhotoBinding((MaterialCardView) rootView, itemExamplePhotoIvImage);
    }
    // getResourceName turns the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
