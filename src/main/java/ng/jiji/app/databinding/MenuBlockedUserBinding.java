/*
 * Binds the menu_blocked_user layout, whose root is a LinearLayout holding five required children,
 * including the AvatarImageView menuPhoto. inflate produces the view tree and hands it to bind.
 * bind looks the children up in a fixed sequence: back, logout, menu_photo, title, top_shadow. It
 * returns a binding only when all are present, otherwise it throws naming the first that is
 * absent. Fields are final and set only by the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class MenuBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView logout;

  /**
   * The lookup result is assigned without a class check inside bind's lookup, so a view of another
   * type under menu_photo fails with ClassCastException when binding.
   */
  @NonNull
  public final AvatarImageView menuPhoto;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topShadow;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private MenuBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView logout,
      @NonNull AvatarImageView menuPhoto, @NonNull TextView title, @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.logout = logout;
    this.menuPhoto = menuPhoto;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.menu_blocked_user, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBlockedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in order and stop at the first failure. With logout and title both missing,
      // only logout is reported, and title is never looked up.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.menu_photo;
      AvatarImageView menuPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException here.
      return new MenuBlockedUserBinding((LinearLayout) rootView, back, logout, menuPhoto, title,
          topShadow);
    }
    // Formats the missing ID as its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
