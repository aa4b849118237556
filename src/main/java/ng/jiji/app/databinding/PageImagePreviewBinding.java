/*
 * Binds the image preview page layout, whose root is a FrameLayout, to five typed children: a
 * MaterialButton, a FrameLayout, a RotatableImageView, an ImageView and a TextView. Either inflate
 * overload passes the inflated root to bind. bind resolves the children in field order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.windows.image.RotatableImageView;

public final class PageImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bMessage;

  @NonNull
  public final FrameLayout flCta;

  @NonNull
  public final RotatableImageView image;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvVideoInfo;

  /**
   * Reached only through bind, so each stored reference has passed its null check.
   */
  private PageImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bMessage,
      @NonNull FrameLayout flCta, @NonNull RotatableImageView image, @NonNull ImageView ivPlay,
      @NonNull TextView tvVideoInfo) {
    this.rootView = rootView;
    this.bMessage = bMessage;
    this.flCta = flCta;
    this.image = image;
    this.ivPlay = ivPlay;
    this.tvVideoInfo = tvVideoInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes addView throw before bind runs. With false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static PageImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageImagePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.bMessage;
      MaterialButton bMessage = ViewBindings.findChildViewById(rootView, id);
      if (bMessage == null) {
        break missingId;
      }

      id = R.id.flCta;
      FrameLayout flCta = ViewBindings.findChildViewById(rootView, id);
      if (flCta == null) {
        break missingId;
      }

      id = R.id.image;
      RotatableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Example: a layout lacking iv_play leaves id equal to R.id.iv_play. tv_video_info is then
      // never searched, and the message names iv_play.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new PageImagePreviewBinding((FrameLayout) rootView, bMessage, flCta, image, ivPlay,
          tvVideoInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
