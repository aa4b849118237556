/*
 * Binds one item_feedbacks_sent_feedback row, exposing two cards, five rating images, a status
 * info image, three linear layouts for rating, rating-and-in-review and status, an images
 * RecyclerView, seven text views and an AvatarImageView under a LinearLayout root. Compared with
 * the sent-comment binding, it adds the rating row and rating images and lacks the more-replies
 * card, status icon and replies text. Both inflate paths lead into bind, which needs all twenty
 * children and constructs the binding only after the last lookup succeeds. The fields are final
 * and public, set once in the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemFeedbacksSentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final MaterialCardView cvEdit;

  /**
   * The rating images are five separate fields in order 1 to 5, so code that reflects a rating
   * must address each one by name.
   */
  @NonNull
  public final AppCompatImageView ivRate1;

  @NonNull
  public final AppCompatImageView ivRate2;

  @NonNull
  public final AppCompatImageView ivRate3;

  @NonNull
  public final AppCompatImageView ivRate4;

  @NonNull
  public final AppCompatImageView ivRate5;

  @NonNull
  public final ImageView ivStatusInfo;

  @NonNull
  public final LinearLayout llRating;

  /**
   * bind looks up llRatingAndInReview, llRating and tvInReview separately. It checks only that
   * each id exists somewhere under the root, not how the views nest.
   */
  @NonNull
  public final LinearLayout llRatingAndInReview;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * rvImages is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvInReview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AvatarImageView vAvatar;

  private ItemFeedbacksSentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull MaterialCardView cvEdit,
      @NonNull AppCompatImageView ivRate1, @NonNull AppCompatImageView ivRate2,
      @NonNull AppCompatImageView ivRate3, @NonNull AppCompatImageView ivRate4,
      @NonNull AppCompatImageView ivRate5, @NonNull ImageView ivStatusInfo,
      @NonNull LinearLayout llRating, @NonNull LinearLayout llRatingAndInReview,
      @NonNull LinearLayout llStatus, @NonNull RecyclerView rvImages, @NonNull TextView tvDate,
      @NonNull TextView tvEdited, @NonNull TextView tvInReview, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvStatusText, @NonNull TextView tvSubtitle,
      @NonNull AvatarImageView vAvatar) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.cvEdit = cvEdit;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.ivStatusInfo = ivStatusInfo;
    this.llRating = llRating;
    this.llRatingAndInReview = llRatingAndInReview;
    this.llStatus = llStatus;
    this.rvImages = rvImages;
    this.tvDate = tvDate;
    this.tvEdited = tvEdited;
    this.tvInReview = tvInReview;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvStatusText = tvStatusText;
    this.tvSubtitle = tvSubtitle;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacksSentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksSentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is a separate step, so bind
    // always gets the item root. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_feedbacks_sent_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksSentFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks here with id naming the missing view. For example, if ivRate1 and
    // ivRate2 exist but ivRate3 does not, id ends as R.id.ivRate3, and the remaining fifteen
    // lookups and the constructor are skipped.
    missingId: {
      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cvEdit;
      MaterialCardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.ivRate1;
      AppCompatImageView ivRate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.ivRate2;
      AppCompatImageView ivRate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.ivRate3;
      AppCompatImageView ivRate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.ivRate4;
      AppCompatImageView ivRate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.ivRate5;
      AppCompatImageView ivRate5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      id = R.id.ivStatusInfo;
      ImageView ivStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusInfo == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llRatingAndInReview;
      LinearLayout llRatingAndInReview = ViewBindings.findChildViewById(rootView, id);
      if (llRatingAndInReview == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEdited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      id = R.id.tvInReview;
      TextView tvInReview = ViewBindings.findChildViewById(rootView, id);
      if (tvInReview == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      // The result is cast to AvatarImageView on assignment, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
      AvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The arguments must match the constructor parameters exactly. Several neighbours share a
      // type, such as the five AppCompatImageViews or the seven TextViews, so a swap would compile
      // but bind the wrong view. The root must be a LinearLayout for the cast.
      return new ItemFeedbacksSentFeedbackBinding((LinearLayout) rootView, cvBackground, cvEdit,
          ivRate1, ivRate2, ivRate3, ivRate4, ivRate5, ivStatusInfo, llRating, llRatingAndInReview,
          llStatus, rvImages, tvDate, tvEdited, tvInReview, tvMessage, tvName, tvStatusText,
          tvSubtitle, vAvatar);
    }
    // Only reached through a break; the resource name of the missing id makes the
    // NullPointerException name the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
