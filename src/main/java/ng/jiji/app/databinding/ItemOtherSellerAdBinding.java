/*
 * Binds the item_other_seller_ad layout: a FrameLayout root holding a RetriableImageView and a
 * TextView. bind finds those two children by ID and throws if either is missing. It exposes the
 * root a second time as itemAdHolder.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemOtherSellerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RetriableImageView adImage;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final FrameLayout itemAdHolder;

  private ItemOtherSellerAdBinding(@NonNull FrameLayout rootView,
      @NonNull RetriableImageView adImage, @NonNull TextView adPrice,
      @NonNull FrameLayout itemAdHolder) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adPrice = adPrice;
    this.itemAdHolder = itemAdHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherSellerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherSellerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching, when requested, is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_seller_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherSellerAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only adImage and adPrice are looked up, in that order. itemAdHolder is the root itself, so
    // it can never be reported missing.
    missingId: {
      id = R.id.adImage;
      RetriableImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      // This is an alias of rootView, not a child. The cast throws if the root is not a
      // FrameLayout.
      FrameLayout itemAdHolder = (FrameLayout) rootView;

      return new ItemOtherSellerAdBinding((FrameLayout) rootView, adImage, adPrice, itemAdHolder);
    }
    // Example: a layout without adPrice passes the adImage lookup, then breaks with id equal to
    // R.id.adPrice, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
