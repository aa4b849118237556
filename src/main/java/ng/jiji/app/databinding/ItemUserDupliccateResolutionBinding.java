/*
 * Binds the item_user_dupliccate_resolution layout: a MaterialCardView root holding an arrow
 * image, an icon image, an avatar, two linear layouts and three text views. bind casts the root
 * first, then looks up eight children by id in a fixed order. It stops at the first one missing
 * and throws with its resource name. Otherwise it builds a binding where rootView and cvResolution
 * are the same card.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemUserDupliccateResolutionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvResolution;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llDecline;

  @NonNull
  public final TextView tvDeclineReason;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvText;

  private ItemUserDupliccateResolutionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvResolution, @NonNull AppCompatImageView ivArrow,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llDecline,
      @NonNull TextView tvDeclineReason, @NonNull TextView tvDescription, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvResolution = cvResolution;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.llBackground = llBackground;
    this.llDecline = llDecline;
    this.tvDeclineReason = tvDeclineReason;
    this.tvDescription = tvDescription;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDupliccateResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDupliccateResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params. Attaching is done by addView below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_user_dupliccate_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDupliccateResolutionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when children are also missing.
      MaterialCardView cvResolution = (MaterialCardView) rootView;

      // Lookups follow field order. If llDecline and tvText are both absent, the message names
      // llDecline and the later ids are never searched.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      // llBackground and llDecline are separate lookups and each is required, so a layout with
      // only one of them still fails.
      id = R.id.llDecline;
      LinearLayout llDecline = ViewBindings.findChildViewById(rootView, id);
      if (llDecline == null) {
        break missingId;
      }

      id = R.id.tvDeclineReason;
      TextView tvDeclineReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineReason == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Both the root and cvResolution come from the one cast card, so changes made through either
      // field affect the same view.
      return new ItemUserDupliccateResolutionBinding((MaterialCardView) rootView, cvResolution,
          ivArrow, ivAvatar, ivIcon, llBackground, llDecline, tvDeclineReason, tvDescription,
          tvText);
    }
    // Reached only via break, with id holding the id whose lookup returned null; the message is
    // built from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
