/*
 * Binds the item_chat_my_message layout, whose FrameLayout root carries seven required children:
 * ivStatus, tvMessage, tvTime, vBackground, vCorners, vImages and vLoading. Callers inflate
 * through either overload or bind an existing root. In each case bind resolves the seven ids in
 * that order and passes the views to the private constructor, which stores them in final fields.
 * getRoot returns the same FrameLayout that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;
import ng.jiji.app.views.loaders.LoadingTimeCircle;

public final class ItemChatMyMessageBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as FrameLayout
   * rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout vBackground;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final FrameLayout vImages;

  @NonNull
  public final LoadingTimeCircle vLoading;

  private ItemChatMyMessageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull TextView tvMessage, @NonNull TextView tvTime,
      @NonNull ConstraintLayout vBackground, @NonNull ClipCornersLayout vCorners,
      @NonNull FrameLayout vImages, @NonNull LoadingTimeCircle vLoading) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.vBackground = vBackground;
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
  public static ItemChatMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; addView below does the attaching, so the
    // root passed to bind is the layout's top view.
    View root = inflater.inflate(R.layout.item_chat_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMyMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Seven checks run in field order; if tvTime and vLoading are both missing, tvTime is reported
    // because its check comes first.
    missingId: {
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vBackground is fetched as a ConstraintLayout; a view of a different type under this id
      // fails with ClassCastException when assigned.
      id = R.id.vBackground;
      ConstraintLayout vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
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

      return new ItemChatMyMessageBinding((FrameLayout) rootView, ivStatus, tvMessage, tvTime,
          vBackground, vCorners, vImages, vLoading);
    }
    // getResourceName gives the id's full package:type/entry name; the exception is thrown instead
    // of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
