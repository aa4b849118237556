/*
 * Binds the settings avatar item layout: a ConstraintLayout root holding two image views, a
 * material card and a title. bind looks up each child by id in a fixed order and builds the
 * binding only when all of them are found. The inflate overloads create the view and then delegate
 * to bind, so every path to an instance passes the same checks.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemSettingsAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final MaterialCardView ivAvatarCardView;

  @NonNull
  public final ConstraintLayout llBackground;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingsAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView ivAvatar,
      @NonNull MaterialCardView ivAvatarCardView, @NonNull ConstraintLayout llBackground,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCardView = ivAvatarCardView;
    this.llBackground = llBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match that
    // parent. addView below does the attaching and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_settings_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // set to the first view that was not found. For example, if ivAvatar is absent, id equals
    // R.id.ivAvatar, and ivAvatarCardView and tvTitle are never looked up.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarCardView;
      MaterialCardView ivAvatarCardView = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCardView == null) {
        break missingId;
      }

      // llBackground is the root cast to ConstraintLayout, not a child lookup, so it cannot be
      // missing and is the same object getRoot returns.
      ConstraintLayout llBackground = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSettingsAvatarBinding((ConstraintLayout) rootView, appCompatImageView, ivAvatar,
          ivAvatarCardView, llBackground, tvTitle);
    }
    // This line is reached only through a break, and the message appends the resource name of the
    // id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
