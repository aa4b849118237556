/*
 * Holds typed references to the views of the item_seller_feedbacks_reply layout, with its
 * LinearLayout root kept private and returned by getRoot. Both inflate overloads build the view
 * tree and pass it to bind, the one place where references are resolved and the instance is
 * created. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. A binding that is returned therefore has no null fields,
 * and all of them are final and set once.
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

public final class ItemSellerFeedbacksReplyBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind fills this by casting its argument to LinearLayout, so a
   * root of another type fails with a ClassCastException.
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
   * Not looked up by id: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llUser;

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
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemSellerFeedbacksReplyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvComment, @NonNull MaterialCardView cvEdit,
      @NonNull MaterialCardView cvHide, @NonNull MaterialCardView cvLike,
      @NonNull MaterialCardView cvMoreReplies, @NonNull AppCompatImageView ivLike,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llUser,
      @NonNull RecyclerView rvImages, @NonNull TextView tvDate, @NonNull TextView tvEdited,
      @NonNull TextView tvLike, @NonNull AppCompatTextView tvLikeCount, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvReplies, @NonNull TextView tvSubtitle,
      @NonNull AvatarImageView vAvatar) {
    this.rootView = rootView;
    this.cvComment = cvComment;
    this.cvEdit = cvEdit;
    this.cvHide = cvHide;
    this.cvLike = cvLike;
    this.cvMoreReplies = cvMoreReplies;
    this.ivLike = ivLike;
    this.llBackground = llBackground;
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

  /**
   * With no parent, the root's layout params from the XML are not applied and the view is left
   * unattached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemSellerFeedbacksReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach fixed to false, so parent only supplies layout params and
   * root stays the layout's own top view, which bind needs; attaching would return the parent
   * instead. If attachToParent is true, parent must not be null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemSellerFeedbacksReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seller_feedbacks_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root, because children are searched below it and it
   * is cast to LinearLayout.
   */
  @NonNull
  public static ItemSellerFeedbacksReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step records the id before the lookup, so a null result breaks out with id naming
      // exactly the missing view; for example, if cvEdit is absent, id stays R.id.cvEdit, no later
      // lookup runs and the message names that resource.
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

      // id moves on to llUser before the root cast because the cast needs no lookup and so can
      // never be reported as missing.
      id = R.id.llUser;
      LinearLayout llBackground = (LinearLayout) rootView;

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

      // Reached only when all seventeen lookups returned views, which is what lets every field be
      // marked @NonNull.
      return new ItemSellerFeedbacksReplyBinding((LinearLayout) rootView, cvComment, cvEdit, cvHide,
          cvLike, cvMoreReplies, ivLike, llBackground, llUser, rvImages, tvDate, tvEdited, tvLike,
          tvLikeCount, tvMessage, tvName, tvReplies, tvSubtitle, vAvatar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
