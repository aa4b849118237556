/*
 * Binds the dialog_soon_auction layout to typed fields. inflate builds the view tree, bind finds
 * seven required children by id, and the private constructor stores them with the ConstraintLayout
 * root. Both inflate overloads end in bind, and bind is the only caller of the constructor, so
 * each field of a returned binding refers to a found view. The first missing child ends binding
 * with a NullPointerException that names its resource id.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class DialogSoonAuctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private DialogSoonAuctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull AppCompatImageView ivNotifyMe, @NonNull TextView tvDetails,
      @NonNull TextView tvNotifyMe, @NonNull TextView tvTitle, @NonNull MaterialCardView vImage,
      @NonNull MaterialCardView vNotifyMe) {
    this.rootView = rootView;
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
  public static DialogSoonAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes produce no LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoonAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and attaching
    // happens in the next step. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_soon_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoonAuctionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If ivImage is found but ivNotifyMe is not, id stays R.id.ivNotifyMe and the message
    // reports that view, with no later lookup run.
    missingId: {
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

      // The cast runs only after all seven children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new DialogSoonAuctionBinding((ConstraintLayout) rootView, ivImage, ivNotifyMe,
          tvDetails, tvNotifyMe, tvTitle, vImage, vNotifyMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
