/*
 * Binds the item_seller_feedbacks_opinion layout, exposing twenty-three child views plus the
 * LinearLayout root as public final fields. Both inflate overloads end in bind, which searches the
 * root for each child by id, one after another. bind calls the private constructor only after
 * every lookup has succeeded. The constructor just stores its arguments, so the fields never
 * change after construction and holders of the binding need no further lookups. If the layout
 * lacks any of these ids, or its root is not a LinearLayout, bind throws instead of returning a
 * partial binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemSellerFeedbacksOpinionBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvComment;

  @NonNull
  public final MaterialCardView cvEdit;

  @NonNull
  public final MaterialCardView cvHide;

  @NonNull
  public final MaterialCardView cvLike;

  @NonNull
  public final MaterialCardView cvMoreReplies;

  @NonNull
  public final AppCompatImageView ivLike;

  /**
   * ivRate1 to ivRate5 are five separate fields resolved through five separate ids. bind requires
   * all five, so a layout that carries fewer fails to bind.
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
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Stored as a plain RecyclerView reference; nothing in this class sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplies;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AvatarImageView vAvatar;

  /**
   * Parameters follow the alphabetical order used in bind's constructor call. Swapping two of the
   * same type, such as two MaterialCardViews, would still compile but wire the wrong views.
   */
  private ItemSellerFeedbacksOpinionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvComment, @NonNull MaterialCardView cvEdit,
      @NonNull MaterialCardView cvHide, @NonNull MaterialCardView cvLike,
      @NonNull MaterialCardView cvMoreReplies, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivRate1, @NonNull AppCompatImageView ivRate2,
      @NonNull AppCompatImageView ivRate3, @NonNull AppCompatImageView ivRate4,
      @NonNull AppCompatImageView ivRate5, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llUser, @NonNull RecyclerView rvImages, @NonNull TextView tvDate,
      @NonNull TextView tvEdited, @NonNull TextView tvLike, @NonNull AppCompatTextView tvLikeCount,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvReplies,
      @NonNull TextView tvSubtitle, @NonNull AvatarImageView vAvatar) {
    this.rootView = rootView;
    this.cvComment = cvComment;
    this.cvEdit = cvEdit;
    this.cvHide = cvHide;
    this.cvLike = cvLike;
    this.cvMoreReplies = cvMoreReplies;
    this.ivLike = ivLike;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.llRating = llRating;
    this.llUser = llUser;
    this.rvImages = rvImages;
    this.tvDate = tvDate;
    this.tvEdited = tvEdited;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReplies = tvReplies;
    this.tvSubtitle = tvSubtitle;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. If attachToParent is true with a null parent,
    // addView throws a NullPointerException. The manual addView keeps root, not parent, as the
    // view handed to bind.
    View root = inflater.inflate(R.layout.item_seller_feedbacks_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call. Because id
    // is overwritten before each search, it holds the id of the lookup that failed.
    missingId: {
      id = R.id.cvComment;
      MaterialCardView cvComment = ViewBindings.findChildViewById(rootView, id);
      if (cvComment == null) {
        break missingId;
      }

      id = R.id.cvEdit;
      MaterialCardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.cvHide;
      MaterialCardView cvHide = ViewBindings.findChildViewById(rootView, id);
      if (cvHide == null) {
        break missingId;
      }

      id = R.id.cvLike;
      MaterialCardView cvLike = ViewBindings.findChildViewById(rootView, id);
      if (cvLike == null) {
        break missingId;
      }

      id = R.id.cvMoreReplies;
      MaterialCardView cvMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreReplies == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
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

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      // findChildViewById returns its result typed to whatever the variable asks for. A view of
      // another class under this id would therefore fail with ClassCastException at this
      // assignment.
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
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

      id = R.id.tvReplies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vAvatar;
      AvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root is a different ViewGroup.
      return new ItemSellerFeedbacksOpinionBinding((LinearLayout) rootView, cvComment, cvEdit,
          cvHide, cvLike, cvMoreReplies, ivLike, ivRate1, ivRate2, ivRate3, ivRate4, ivRate5,
          llRating, llUser, rvImages, tvDate, tvEdited, tvLike, tvLikeCount, tvMessage, tvName,
          tvReplies, tvSubtitle, vAvatar);
    }
    // Worked case: if the layout has no ivRate3, that lookup returns null and id equals
    // R.id.ivRate3. The message then ends with its resource name, of the form package:id/ivRate3,
    // and later ids such as ivRate4 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
