/*
 * Binds the image thumbnail item, giving typed access to an image, a play icon and a foreground
 * overlay view inside a FrameLayout root. Inflating routes through bind, which requires all three
 * children to be present before any binding exists.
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

public final class ItemImageThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fadeFg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlay;

  private ItemImageThumbBinding(@NonNull FrameLayout rootView, @NonNull View fadeFg,
      @NonNull ImageView image, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.fadeFg = fadeFg;
    this.image = image;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageThumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in a fixed order, fade_fg, image, iv_play, and the first that returns
    // null breaks out with id still naming it.
    missingId: {
      id = R.id.fade_fg;
      // fadeFg is typed as plain View, so any view class with this ID satisfies the lookup.
      View fadeFg = ViewBindings.findChildViewById(rootView, id);
      if (fadeFg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a FrameLayout.
      return new ItemImageThumbBinding((FrameLayout) rootView, fadeFg, image, ivPlay);
    }
    // Turns the failing ID into its resource name; if only iv_play is missing, the message names
    // the iv_play resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
