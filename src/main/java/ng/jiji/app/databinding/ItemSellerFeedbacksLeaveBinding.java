/*
 * Wraps the item_seller_feedbacks_leave layout, giving typed access to its two buttons, one image
 * view and a FeedbackRatingView. inflate builds the tree and hands it to bind. bind resolves each
 * child in a fixed order and constructs the binding only when all four are found, with the root
 * cast to FrameLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.FeedbackRatingView;

public final class ItemSellerFeedbacksLeaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bCopyLink;

  @NonNull
  public final MaterialButton bLeaveFeedback;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final FeedbackRatingView vRating;

  private ItemSellerFeedbacksLeaveBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bCopyLink, @NonNull MaterialButton bLeaveFeedback,
      @NonNull AppCompatImageView ivInfo, @NonNull FeedbackRatingView vRating) {
    this.rootView = rootView;
    this.bCopyLink = bCopyLink;
    this.bLeaveFeedback = bLeaveFeedback;
    this.ivInfo = ivInfo;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerFeedbacksLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerFeedbacksLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling addView after inflating, rather than letting the inflater attach, keeps root as the
    // returned view, because an attaching inflate returns the parent instead. A true flag with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.item_seller_feedbacks_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerFeedbacksLeaveBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, the break skips the constructor while id still holds that view's
    // id. For example, a layout lacking both bLeaveFeedback and vRating reports only
    // bLeaveFeedback, because it is checked first.
    missingId: {
      id = R.id.bCopyLink;
      MaterialButton bCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (bCopyLink == null) {
        break missingId;
      }

      id = R.id.bLeaveFeedback;
      MaterialButton bLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.vRating;
      FeedbackRatingView vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails here with ClassCastException.
      return new ItemSellerFeedbacksLeaveBinding((FrameLayout) rootView, bCopyLink, bLeaveFeedback,
          ivInfo, vRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
