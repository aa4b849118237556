/*
 * Holds the views of the item_chat_his_message layout, a FrameLayout root containing tvMessage,
 * tvTime, vCorners and vImages. A caller gets an instance by inflating the layout, with or without
 * attaching it to a parent, or by calling bind on an existing root. Both paths share the same
 * lookup in bind. The four public fields and the private root are final and non-null once
 * construction finishes.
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

public final class ItemChatHisMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final FrameLayout vImages;

  private ItemChatHisMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvTime, @NonNull ClipCornersLayout vCorners,
      @NonNull FrameLayout vImages) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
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
  public static ItemChatHisMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHisMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when attaching, since the inflater is told not to attach
    // and addView runs separately afterwards.
    View root = inflater.inflate(R.layout.item_chat_his_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHisMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Four lookups guard the constructor; the first null result skips the rest, so at most one
    // missing id is reported per call.
    missingId: {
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

      // rootView is cast rather than searched: the layout's root itself must be a FrameLayout,
      // otherwise ClassCastException.
      return new ItemChatHisMessageBinding((FrameLayout) rootView, tvMessage, tvTime, vCorners,
          vImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
