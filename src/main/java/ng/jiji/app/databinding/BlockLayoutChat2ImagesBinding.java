/*
 * Binds block_layout_chat_2_images, a LinearLayout holding two AppCompatImageViews, to the fields
 * image0 and image1. inflate creates the tree and optionally attaches it, then calls bind. bind
 * looks up both images under the root and returns a binding only when both exist, otherwise
 * throwing a NullPointerException naming the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockLayoutChat2ImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image0;

  @NonNull
  public final AppCompatImageView image1;

  private BlockLayoutChat2ImagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image0, @NonNull AppCompatImageView image1) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLayoutChat2ImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLayoutChat2ImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_layout_chat_2_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLayoutChat2ImagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run image0 then image1, so if both are missing only image0 is reported.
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

      // The cast happens after both images are found; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      return new BlockLayoutChat2ImagesBinding((LinearLayout) rootView, image0, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
