/*
 * Binds the item_ad_favorite_user layout. inflate builds the tree and hands its root to bind,
 * which finds the avatar and text children by id and wraps them together with the root. The root
 * also serves as startChat, so anything set on startChat, such as a click listener, applies to the
 * whole item. A missing child makes bind throw with the missing id's resource name.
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
import ng.jiji.app.views.image.AvatarImageView;

/**
 * A view binding for the layout R.layout.item_ad_favorite_user.
 */
@SuppressWarnings("unused")
public final class ItemAdFavoriteUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final FrameLayout startChat;

  @NonNull
  public final TextView text;

  private ItemAdFavoriteUserBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull FrameLayout startChat, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.startChat = startChat;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFavoriteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFavoriteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_favorite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFavoriteUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // startChat is not looked up: it is rootView itself, so startChat and getRoot() are the same
      // FrameLayout. The cast fails with ClassCastException if the root is another type. Because
      // this step cannot break out, id still holds avatar's id at this point.
      FrameLayout startChat = (FrameLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAdFavoriteUserBinding((FrameLayout) rootView, avatar, startChat, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
