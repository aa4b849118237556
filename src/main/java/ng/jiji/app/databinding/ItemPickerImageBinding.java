/*
 * Gives typed access to the item_picker_image layout: a ConstraintLayout root with two
 * MaterialCardViews, a photo AppCompatImageView and a plain View. inflate builds the tree and
 * hands it to bind, which resolves the four children by ID and throws on the first absent one, so
 * the public fields are set together or not at all.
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

public final class ItemPickerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ivChecked;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final View vChecked;

  @NonNull
  public final MaterialCardView vFrame;

  private ItemPickerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ivChecked, @NonNull AppCompatImageView ivPhoto,
      @NonNull View vChecked, @NonNull MaterialCardView vFrame) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivPhoto = ivPhoto;
    this.vChecked = vChecked;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_picker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and control breaks out,
    // id names that first missing child; later children are not checked.
    missingId: {
      id = R.id.ivChecked;
      MaterialCardView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.vChecked;
      View vChecked = ViewBindings.findChildViewById(rootView, id);
      if (vChecked == null) {
        break missingId;
      }

      id = R.id.vFrame;
      MaterialCardView vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // The root is cast rather than found; a root of another type throws ClassCastException here.
      return new ItemPickerImageBinding((ConstraintLayout) rootView, ivChecked, ivPhoto, vChecked,
          vFrame);
    }
    // Example: ivChecked and ivPhoto are found but vChecked is absent, so the block exits with id
    // = R.id.vChecked and the message ends in id/vChecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
