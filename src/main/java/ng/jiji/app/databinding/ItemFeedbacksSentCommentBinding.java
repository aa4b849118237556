/*
 * Gives typed access to the views of one item_feedbacks_sent_comment row: three card views, status
 * icon and info images with their row, an images RecyclerView, eight text views and an
 * AvatarImageView, all below a LinearLayout root. Both inflate overloads inflate the layout and
 * end in bind. bind looks up the sixteen children one at a time and calls the private constructor
 * only when every lookup succeeded. All fields are final and set once by that constructor, so they
 * stay tied to the view tree that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemFeedbacksSentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final MaterialCardView cvEdit;

  @NonNull
  public final MaterialCardView cvMoreReplies;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivStatusInfo;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * rvImages is only located here; this class sets no adapter or layout manager on it, so callers
   * take care of both.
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
  public final TextView tvReplies;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AvatarImageView vAvatar;

  private ItemFeedbacksSentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull MaterialCardView cvEdit,
      @NonNull MaterialCardView cvMoreReplies, @NonNull ImageView ivStatusIcon,
      @NonNull ImageView ivStatusInfo, @NonNull LinearLayout llStatus,
      @NonNull RecyclerView rvImages, @NonNull TextView tvDate, @NonNull TextView tvEdited,
      @NonNull TextView tvInReview, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvReplies, @NonNull TextView tvStatusText, @NonNull TextView tvSubtitle,
      @NonNull AvatarImageView vAvatar) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.cvEdit = cvEdit;
    this.cvMoreReplies = cvMoreReplies;
    this.ivStatusIcon = ivStatusIcon;
    this.ivStatusInfo = ivStatusInfo;
    this.llStatus = llStatus;
    this.rvImages = rvImages;
    this.tvDate = tvDate;
    this.tvEdited = tvEdited;
    this.tvInReview = tvInReview;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReplies = tvReplies;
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
  public static ItemFeedbacksSentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksSentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done separately, so bind always receives
    // the item's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedbacks_sent_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksSentCommentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The labeled block gives one shared exit. Each failed lookup breaks out with id pointing at
    // the missing child, and a full pass returns from inside the block. Lookups follow field
    // order, so if cvEdit and tvName are both missing, the error names cvEdit.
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

      id = R.id.cvMoreReplies;
      MaterialCardView cvMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreReplies == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivStatusInfo;
      ImageView ivStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusInfo == null) {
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

      id = R.id.tvReplies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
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
      // class throws ClassCastException instead of breaking out.
      AvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the eight TextViews, so a swap would still compile but put a view in the wrong
      // field. The cast needs a LinearLayout root.
      return new ItemFeedbacksSentCommentBinding((LinearLayout) rootView, cvBackground, cvEdit,
          cvMoreReplies, ivStatusIcon, ivStatusInfo, llStatus, rvImages, tvDate, tvEdited,
          tvInReview, tvMessage, tvName, tvReplies, tvStatusText, tvSubtitle, vAvatar);
    }
    // Reached only after a break; the resource name of the missing id goes into the
    // NullPointerException, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
