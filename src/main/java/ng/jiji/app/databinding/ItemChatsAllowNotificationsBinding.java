/*
 * Holds typed references to the item_chats_allow_notifications layout: a MaterialCardView root
 * with a button, two text views and a close image. The two inflate methods inflate the layout and
 * end in bind. bind looks up the four children in declaration order and passes them to the private
 * constructor, or throws naming the first child not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemChatsAllowNotificationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bAllow;

  /**
   * Bound to the child with ID item_chats_allow_notifications_tv_text; the field name is that ID
   * in camel case.
   */
  @NonNull
  public final TextView itemChatsAllowNotificationsTvText;

  /**
   * Bound to the child with ID item_chats_allow_notifications_tv_title.
   */
  @NonNull
  public final TextView itemChatsAllowNotificationsTvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  private ItemChatsAllowNotificationsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bAllow,
      @NonNull TextView itemChatsAllowNotificationsTvText,
      @NonNull TextView itemChatsAllowNotificationsTvTitle,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bAllow = bAllow;
    this.itemChatsAllowNotificationsTvText = itemChatsAllowNotificationsTvText;
    this.itemChatsAllowNotificationsTvTitle = itemChatsAllowNotificationsTvTitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks, so the parent only lends layout params;
    // attaching is the next step.
    View root = inflater.inflate(R.layout.item_chats_allow_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsAllowNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // A break leaves the block past its return, so the lines after the block run only when a child
    // is missing. For example, if bAllow is found but the text view is not, the message names
    // item_chats_allow_notifications_tv_text.
    missingId: {
      id = R.id.bAllow;
      MaterialButton bAllow = ViewBindings.findChildViewById(rootView, id);
      if (bAllow == null) {
        break missingId;
      }

      id = R.id.item_chats_allow_notifications_tv_text;
      TextView itemChatsAllowNotificationsTvText = ViewBindings.findChildViewById(rootView, id);
      if (itemChatsAllowNotificationsTvText == null) {
        break missingId;
      }

      id = R.id.item_chats_allow_notifications_tv_title;
      TextView itemChatsAllowNotificationsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatsAllowNotificationsTvTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView as the top view.
      return new ItemChatsAllowNotificationsBinding((MaterialCardView) rootView, bAllow,
          itemChatsAllowNotificationsTvText, itemChatsAllowNotificationsTvTitle, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
