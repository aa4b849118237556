/*
 * Wraps the auction-preview layout, a FrameLayout root holding a selection card, a photo, a play
 * background, a play icon and a background view, so callers reach those views through typed final
 * fields instead of repeated lookups. inflate creates the layout and hands it to bind, and bind
 * can also be called on a view tree that already exists. bind looks up each view by id and throws
 * if any is absent, so a binding is only created with all five views present.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAuctionPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvSelected;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ImageView ivPlayBackground;

  @NonNull
  public final AppCompatImageView ivPlayIcon;

  @NonNull
  public final View vBackground;

  private ItemAuctionPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvSelected, @NonNull AppCompatImageView ivPhoto,
      @NonNull ImageView ivPlayBackground, @NonNull AppCompatImageView ivPlayIcon,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.cvSelected = cvSelected;
    this.ivPhoto = ivPhoto;
    this.ivPlayBackground = ivPlayBackground;
    this.ivPlayIcon = ivPlayIcon;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. When a
    // parent is given, it still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_auction_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id holding the first
    // missing view, and later views are not searched.
    missingId: {
      id = R.id.cvSelected;
      MaterialCardView cvSelected = ViewBindings.findChildViewById(rootView, id);
      if (cvSelected == null) {
        break missingId;
      }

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

      // This cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemAuctionPreviewBinding((FrameLayout) rootView, cvSelected, ivPhoto,
          ivPlayBackground, ivPlayIcon, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
