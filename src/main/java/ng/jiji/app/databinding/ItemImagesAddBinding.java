/*
 * Binds the image-add item, whose FrameLayout root holds two material buttons, camera and gallery.
 * Both inflate overloads delegate to bind, which resolves the buttons by ID and throws if either
 * is absent, so a returned binding always has both buttons.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemImagesAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bCamera;

  @NonNull
  public final MaterialButton bGallery;

  private ItemImagesAddBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bCamera,
      @NonNull MaterialButton bGallery) {
    this.rootView = rootView;
    this.bCamera = bCamera;
    this.bGallery = bGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens once, via addView, only when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_images_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagesAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bCamera is checked before bGallery, so when both are missing the error names the camera
    // button's ID.
    missingId: {
      id = R.id.bCamera;
      MaterialButton bCamera = ViewBindings.findChildViewById(rootView, id);
      if (bCamera == null) {
        break missingId;
      }

      id = R.id.bGallery;
      MaterialButton bGallery = ViewBindings.findChildViewById(rootView, id);
      if (bGallery == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new ItemImagesAddBinding((FrameLayout) rootView, bCamera, bGallery);
    }
    // Each failed lookup exits at once, so id holds exactly the one ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
