/*
 * Binds the item_chat_my_images layout: a FrameLayout root with ivStatus, tvTime, vCorners,
 * vImages and vLoading. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the view; both return bind's result. bind is the one place that checks the
 * layout really declares the five ids. A returned binding always has all five fields set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;
import ng.jiji.app.views.loaders.LoadingTimeCircle;

public final class ItemChatMyImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final FrameLayout vImages;

  @NonNull
  public final LoadingTimeCircle vLoading;

  private ItemChatMyImagesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull TextView tvTime,
      @NonNull ClipCornersLayout vCorners, @NonNull FrameLayout vImages,
      @NonNull LoadingTimeCircle vLoading) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvTime = tvTime;
    this.vCorners = vCorners;
    this.vImages = vImages;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMyImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMyImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, but attaching is left to the next step
    // so the returned View is the layout root.
    View root = inflater.inflate(R.layout.item_chat_my_images, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here when attachToParent is true without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMyImagesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The block ends either in the return below or in a break; falling out of it always means a
    // lookup returned null.
    missingId: {
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vCorners;
      ClipCornersLayout vCorners = ViewBindings.findChildViewById(rootView, id);
      if (vCorners == null) {
        break missingId;
      }

      id = R.id.vImages;
      FrameLayout vImages = ViewBindings.findChildViewById(rootView, id);
      if (vImages == null) {
        break missingId;
      }

      id = R.id.vLoading;
      LoadingTimeCircle vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // This cast needs the layout root, not a child, to be a FrameLayout.
      return new ItemChatMyImagesBinding((FrameLayout) rootView, ivStatus, tvTime, vCorners, vImages,
          vLoading);
    }
    // Built from the id of the first missing view in lookup order, so fixing that one may reveal
    // the next missing id on the following call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
