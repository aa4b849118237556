/*
 * Binds item_pick_image: a FrameLayout root containing a FrameLayout chkImage and an ImageView
 * imgThumb. bind finds the two children by ID and throws with the missing one's resource name. It
 * exposes the root again as pickImage, so getRoot() and pickImage are the same object.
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

public final class ItemPickImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chkImage;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout pickImage;

  private ItemPickImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout chkImage,
      @NonNull ImageView imgThumb, @NonNull FrameLayout pickImage) {
    this.rootView = rootView;
    this.chkImage = chkImage;
    this.imgThumb = imgThumb;
    this.pickImage = pickImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The root is attached solely through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // chkImage is searched first, then imgThumb. id tracks the current search so a break can
    // report it.
    missingId: {
      id = R.id.chkImage;
      FrameLayout chkImage = ViewBindings.findChildViewById(rootView, id);
      if (chkImage == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      // This is an alias of the root rather than a lookup, so it cannot be missing. The cast
      // requires a FrameLayout.
      FrameLayout pickImage = (FrameLayout) rootView;

      return new ItemPickImageBinding((FrameLayout) rootView, chkImage, imgThumb, pickImage);
    }
    // Example: if chkImage is found and imgThumb is absent, id is R.id.imgThumb here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
