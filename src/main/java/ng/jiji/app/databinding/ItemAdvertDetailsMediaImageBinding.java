/*
 * Binds the item_advert_details_media_image layout and exposes a background FrameLayout and the
 * photo ImageView. The background field is the root view itself, and only ivPhoto is searched by
 * id. The inflate overloads inflate the layout unattached, optionally add it to the parent, and
 * pass it to bind, which returns a full binding or throws.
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

public final class ItemAdvertDetailsMediaImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root here rather than looking
   * up a child.
   */
  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivPhoto;

  private ItemAdvertDetailsMediaImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is attached by
    // parent.addView.
    View root = inflater.inflate(R.layout.item_advert_details_media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsMediaImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is taken as the background, so this view can never be reported missing. A
      // root that is not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout flBackground = (FrameLayout) rootView;

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // rootView fills both the root and the flBackground arguments, so getRoot and flBackground
      // return the same view.
      return new ItemAdvertDetailsMediaImageBinding((FrameLayout) rootView, flBackground, ivPhoto);
    }
    // ivPhoto is the only id that can be missing, so this message always names ivPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
