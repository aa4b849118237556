/*
 * Wraps the views of the item_forgot_password_user layout: an avatar, a radio button, two text
 * views and the root row itself. The inflate overloads build the layout and pass its root to bind,
 * which fetches each child by id and returns an instance holding fixed references to them. Unlike
 * the other fields, llBackground is not looked up at all. bind reuses the root for it, so
 * llBackground and getRoot() return the same LinearLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemForgotPasswordUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvContinueAs;

  @NonNull
  public final TextView tvTitle;

  private ItemForgotPasswordUserBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull LinearLayout llBackground,
      @NonNull RadioButton rbSelect, @NonNull TextView tvContinueAs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llBackground = llBackground;
    this.rbSelect = rbSelect;
    this.tvContinueAs = tvContinueAs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForgotPasswordUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForgotPasswordUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout params.
    // Attaching happens on the next lines, so attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.item_forgot_password_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForgotPasswordUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // llBackground is the root view itself, so no lookup or null check is needed here. The cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.rbSelect;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvContinueAs;
      TextView tvContinueAs = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueAs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemForgotPasswordUserBinding((LinearLayout) rootView, ivAvatar, llBackground,
          rbSelect, tvContinueAs, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
