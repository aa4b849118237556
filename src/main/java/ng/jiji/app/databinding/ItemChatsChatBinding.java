/*
 * Binds the item_chats_chat layout, a ConstraintLayout root with eleven required children: a card,
 * two image views, an avatar and seven text views. Both inflate methods end in bind, which exposes
 * the root twice, as rootView and as cvBackground. bind then looks up each child by ID in a fixed
 * order. It throws a NullPointerException naming the first child that is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemChatsChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout cvBackground;

  /**
   * Bound to the child with ID item_chats_chat_cv_advert_image.
   */
  @NonNull
  public final MaterialCardView itemChatsChatCvAdvertImage;

  @NonNull
  public final ImageView ivAdvertImage;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSeen;

  @NonNull
  public final TextView tvAdvertStatus;

  @NonNull
  public final TextView tvAdvertTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private ItemChatsChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvBackground,
      @NonNull MaterialCardView itemChatsChatCvAdvertImage, @NonNull ImageView ivAdvertImage,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivSeen,
      @NonNull TextView tvAdvertStatus, @NonNull TextView tvAdvertTitle, @NonNull TextView tvDate,
      @NonNull TextView tvMessage, @NonNull AppCompatTextView tvUnreadCount,
      @NonNull TextView tvUserName, @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.itemChatsChatCvAdvertImage = itemChatsChatCvAdvertImage;
    this.ivAdvertImage = ivAdvertImage;
    this.ivAvatar = ivAvatar;
    this.ivSeen = ivSeen;
    this.tvAdvertStatus = tvAdvertStatus;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top ConstraintLayout, which is also cvBackground.
    return rootView;
  }

  @NonNull
  public static ItemChatsChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_chats_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsChatBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Each lookup sets id before its null check, and a null breaks past the return into the lines
    // after the block.
    missingId: {
      // Taken before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout cvBackground = (ConstraintLayout) rootView;

      id = R.id.item_chats_chat_cv_advert_image;
      MaterialCardView itemChatsChatCvAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (itemChatsChatCvAdvertImage == null) {
        break missingId;
      }

      id = R.id.ivAdvertImage;
      ImageView ivAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSeen;
      AppCompatImageView ivSeen = ViewBindings.findChildViewById(rootView, id);
      if (ivSeen == null) {
        break missingId;
      }

      id = R.id.tvAdvertStatus;
      TextView tvAdvertStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertStatus == null) {
        break missingId;
      }

      id = R.id.tvAdvertTitle;
      TextView tvAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      // The lookup is generic, so a view with this ID of another class fails the assignment with
      // ClassCastException rather than the missing-view error.
      AppCompatTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // rootView and cvBackground receive the same object, so getRoot and cvBackground refer to
      // one view.
      return new ItemChatsChatBinding((ConstraintLayout) rootView, cvBackground,
          itemChatsChatCvAdvertImage, ivAdvertImage, ivAvatar, ivSeen, tvAdvertStatus, tvAdvertTitle,
          tvDate, tvMessage, tvUnreadCount, tvUserName, tvUserStatus);
    }
    // For example, if ivAvatar is absent, the eight lookups after it never run and the message
    // ends with ivAvatar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
