/*
 * Binds block_layout_chat_3_images, a GridLayout root with three AppCompatImageViews exposed as
 * image0 to image2. Both inflate overloads go through bind, which fetches the images by id in
 * index order. It constructs the binding only when all three are present, and the first absent id
 * is named in a NullPointerException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockLayoutChat3ImagesBinding implements ViewBinding {
  /**
   * This is android.widget.GridLayout, as imported, not the androidx one; bind casts the root to
   * this exact class.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AppCompatImageView image0;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  private BlockLayoutChat3ImagesBinding(@NonNull GridLayout rootView,
      @NonNull AppCompatImageView image0, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLayoutChat3ImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLayoutChat3ImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the GridLayout itself, which bind needs;
    // attaching, if asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_layout_chat_3_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLayoutChat3ImagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image0;
      AppCompatImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      // Reaching this lookup means image0 and image1 were found; if image2 is absent, id is
      // R.id.image2 at the break.
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      return new BlockLayoutChat3ImagesBinding((GridLayout) rootView, image0, image1, image2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
