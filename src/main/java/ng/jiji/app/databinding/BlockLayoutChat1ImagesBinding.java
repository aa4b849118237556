/*
 * Binds block_layout_chat_1_images, whose whole layout is one AppCompatImageView, so the root and
 * image0 are the same view and there is no child lookup.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockLayoutChat1ImagesBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as getRoot().
   */
  @NonNull
  public final AppCompatImageView image0;

  private BlockLayoutChat1ImagesBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView image0) {
    this.rootView = rootView;
    this.image0 = image0;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLayoutChat1ImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLayoutChat1ImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent is done after inflating so that root stays the image view that bind
    // expects.
    View root = inflater.inflate(R.layout.block_layout_chat_1_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLayoutChat1ImagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself; a root of any other type fails with ClassCastException here,
    // and no missing-id error is possible.
    AppCompatImageView image0 = (AppCompatImageView) rootView;

    return new BlockLayoutChat1ImagesBinding((AppCompatImageView) rootView, image0);
  }
}
