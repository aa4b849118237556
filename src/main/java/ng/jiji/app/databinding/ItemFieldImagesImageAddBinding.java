/*
 * Wraps the item_field_images_image_add layout and exposes an add icon, a card and the
 * ConstraintLayout root. The root is also published as postAdNewImage. inflate always ends in
 * bind, which looks up the two children by id and either builds the holder or throws, naming the
 * child it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemFieldImagesImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final ConstraintLayout postAdNewImage;

  @NonNull
  public final MaterialCardView vNewImage;

  private ItemFieldImagesImageAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull ConstraintLayout postAdNewImage,
      @NonNull MaterialCardView vNewImage) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.postAdNewImage = postAdNewImage;
    this.vNewImage = vNewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldImagesImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldImagesImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout parameters. Attaching
    // happens below only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_field_images_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldImagesImageAddBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // Only ivAdd and vNewImage are searched for, in that order. So the error can name only one of
    // these two ids.
    missingId: {
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // postAdNewImage is the root view itself, so it needs no lookup and can never cause the
      // missing-view error. It and getRoot return the same object, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout postAdNewImage = (ConstraintLayout) rootView;

      id = R.id.vNewImage;
      MaterialCardView vNewImage = ViewBindings.findChildViewById(rootView, id);
      if (vNewImage == null) {
        break missingId;
      }

      return new ItemFieldImagesImageAddBinding((ConstraintLayout) rootView, ivAdd, postAdNewImage,
          vNewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
