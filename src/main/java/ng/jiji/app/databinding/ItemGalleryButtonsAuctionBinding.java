/*
 * Wraps the item_gallery_buttons_auction layout, exposing a bid button and a preview image that
 * sit under a FrameLayout root. inflate builds the layout and passes its root to bind, which finds
 * both children by id and builds the instance, or throws if either is absent.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemGalleryButtonsAuctionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bPlaceBid;

  @NonNull
  public final ImageView ivPreview;

  private ItemGalleryButtonsAuctionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bPlaceBid, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.bPlaceBid = bPlaceBid;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryButtonsAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryButtonsAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent means no layout params from a parent are applied. Because attachToParent is
    // false on this path, the null parent is never dereferenced.
    View root = inflater.inflate(R.layout.item_gallery_buttons_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryButtonsAuctionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bPlaceBid;
      MaterialButton bPlaceBid = ViewBindings.findChildViewById(rootView, id);
      if (bPlaceBid == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      return new ItemGalleryButtonsAuctionBinding((FrameLayout) rootView, bPlaceBid, ivPreview);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form so the message names the missing view, for example ivPreview when bPlaceBid was found
    // but ivPreview was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
