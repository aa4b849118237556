/*
 * Wraps the chat image grid layout. inflate builds the view tree and hands it to bind, which looks
 * up four image views and one text view by id beneath the GridLayout root and keeps them in final
 * fields. Callers then reach the children through these fields and the whole tree through getRoot.
 * Binding fails fast with a NullPointerException naming the first id not found, so a layout that
 * lacks any of these children never yields a partial binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockLayoutChat5ImagesBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AppCompatImageView image0;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final TextView tvMoreImages;

  private BlockLayoutChat5ImagesBinding(@NonNull GridLayout rootView,
      @NonNull AppCompatImageView image0, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull TextView tvMoreImages) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.tvMoreImages = tvMoreImages;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLayoutChat5ImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLayoutChat5ImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout params for the root, while
    // the root is added separately below. So parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.block_layout_chat_5_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLayoutChat5ImagesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order. For example, if image0 and image1 are found but image2 is not,
    // id still holds R.id.image2 when the block is left, so the message names image2.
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
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.tvMoreImages;
      TextView tvMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImages == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a GridLayout.
      return new BlockLayoutChat5ImagesBinding((GridLayout) rootView, image0, image1, image2,
          image3, tvMoreImages);
    }
    // getResourceName gives the id's full package:type/entry name, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
