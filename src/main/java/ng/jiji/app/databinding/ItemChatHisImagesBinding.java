/*
 * Wraps the item_chat_his_images layout: a FrameLayout root with tvTime, vCorners and a
 * FrameLayout vImages. The inflate overloads only create the tree and optionally attach it. All
 * view lookup and validation happen in bind, which either returns a fully populated binding or
 * throws.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ItemChatHisImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final FrameLayout vImages;

  private ItemChatHisImagesBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTime,
      @NonNull ClipCornersLayout vCorners, @NonNull FrameLayout vImages) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vCorners = vCorners;
    this.vImages = vImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHisImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHisImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_his_images, parent, false);
    // attachToParent true with a null parent throws NullPointerException, so callers that attach
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHisImagesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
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
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view of another type under this id fails with ClassCastException here.
      FrameLayout vImages = ViewBindings.findChildViewById(rootView, id);
      if (vImages == null) {
        break missingId;
      }

      return new ItemChatHisImagesBinding((FrameLayout) rootView, tvTime, vCorners, vImages);
    }
    // Only reached through a break; for example, when tvTime is found but vCorners is not, the
    // message ends with the resource name of vCorners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
