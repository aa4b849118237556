/*
 * Wraps the item_game_index layout, giving typed access to eight views under a FrameLayout root:
 * an icon card and its image, a status row with icon and text, an inner ConstraintLayout, and
 * detail and title texts. The inflate overloads build the layout and delegate to bind, which
 * resolves every child by id in declaration order before building the instance. A binding
 * therefore either holds all eight references or is never created. Its fields stay tied to the one
 * view tree given to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemGameIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * Typed as ConstraintLayout, not LinearLayout as the prefix of llGame might suggest, so its
   * children take ConstraintLayout layout params.
   */
  @NonNull
  public final ConstraintLayout llGame;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemGameIndexBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivStatus, @NonNull ConstraintLayout llGame,
      @NonNull LinearLayout llStatus, @NonNull TextView tvDetails, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.llGame = llGame;
    this.llStatus = llStatus;
    this.tvDetails = tvDetails;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so inflate returns the layout root for bind instead of
    // the parent. The one-argument overload passes null with no attach, so it never reaches
    // addView.
    View root = inflater.inflate(R.layout.item_game_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With eight sequential lookups, the first null wins. If ivStatus is missing, cvIcon and
    // ivIcon have already been found, id holds ivStatus, and the five later views are not
    // searched.
    missingId: {
      id = R.id.cvIcon;
      MaterialCardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llGame;
      ConstraintLayout llGame = ViewBindings.findChildViewById(rootView, id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGameIndexBinding((FrameLayout) rootView, cvIcon, ivIcon, ivStatus, llGame,
          llStatus, tvDetails, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
