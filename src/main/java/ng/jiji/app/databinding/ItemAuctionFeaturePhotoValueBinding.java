/*
 * Wraps the item_auction_feature_photo_value layout, a FrameLayout root holding one
 * RetriableImageView. The inflate overloads inflate the layout without attaching it and, if asked,
 * add it to the parent by hand. They then pass it to bind, which finds the image view and builds
 * the instance.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAuctionFeaturePhotoValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RetriableImageView imageView;

  private ItemAuctionFeaturePhotoValueBinding(@NonNull FrameLayout rootView,
      @NonNull RetriableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeaturePhotoValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeaturePhotoValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auction_feature_photo_value, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeaturePhotoValueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after the break, the code below can name the missing
    // view in the exception message.
    missingId: {
      id = R.id.imageView;
      RetriableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemAuctionFeaturePhotoValueBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
