/*
 * Wraps the dialog_favorites_soon_auction layout, whose root must be a ConstraintLayout. It keeps
 * final references to eight child views: one MaterialButton, two image views, three text views and
 * two MaterialCardViews. Callers either inflate a new tree or pass an existing root to bind, and
 * both paths end in bind. bind checks the IDs one after another and returns a binding only when
 * every view exists. Any absent view stops construction with a NullPointerException carrying that
 * view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class DialogFavoritesSoonAuctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bShowAll;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNotifyMe;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvNotifyMe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialCardView vImage;

  @NonNull
  public final MaterialCardView vNotifyMe;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * passed its null check first.
   */
  private DialogFavoritesSoonAuctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bShowAll, @NonNull ImageView ivImage,
      @NonNull AppCompatImageView ivNotifyMe, @NonNull TextView tvDetails,
      @NonNull TextView tvNotifyMe, @NonNull TextView tvTitle, @NonNull MaterialCardView vImage,
      @NonNull MaterialCardView vNotifyMe) {
    this.rootView = rootView;
    this.bShowAll = bShowAll;
    this.ivImage = ivImage;
    this.ivNotifyMe = ivNotifyMe;
    this.tvDetails = tvDetails;
    this.tvNotifyMe = tvNotifyMe;
    this.tvTitle = tvTitle;
    this.vImage = vImage;
    this.vNotifyMe = vNotifyMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoritesSoonAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoritesSoonAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_favorites_soon_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoritesSoonAuctionBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks straight to the error path below and skips
    // the constructor. Lookups run in the listed order, so if both tvTitle and vNotifyMe are
    // absent, the exception names tvTitle.
    missingId: {
      id = R.id.bShowAll;
      MaterialButton bShowAll = ViewBindings.findChildViewById(rootView, id);
      if (bShowAll == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivNotifyMe;
      AppCompatImageView ivNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyMe == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvNotifyMe;
      TextView tvNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyMe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vImage;
      MaterialCardView vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.vNotifyMe;
      MaterialCardView vNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (vNotifyMe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all eight child IDs were found.
      return new DialogFavoritesSoonAuctionBinding((ConstraintLayout) rootView, bShowAll, ivImage,
          ivNotifyMe, tvDetails, tvNotifyMe, tvTitle, vImage, vNotifyMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
