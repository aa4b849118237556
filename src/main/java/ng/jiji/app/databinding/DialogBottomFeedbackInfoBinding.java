/*
 * Binds the feedback info bottom dialog: a got-it button, a close icon and a FeedbackRatingView
 * inside a LinearLayout root. inflate creates dialog_bottom_feedback_info and calls bind. bind
 * finds the views by id, checks each for null in turn and passes them to the constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.FeedbackRatingView;

public final class DialogBottomFeedbackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bGotIt;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FeedbackRatingView vRating;

  private DialogBottomFeedbackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bGotIt, @NonNull AppCompatImageView ivClose,
      @NonNull FeedbackRatingView vRating) {
    this.rootView = rootView;
    this.bGotIt = bGotIt;
    this.ivClose = ivClose;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_feedback_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFeedbackInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bGotIt;
      MaterialButton bGotIt = ViewBindings.findChildViewById(rootView, id);
      if (bGotIt == null) {
        break missingId;
      }

      // This view's id is iv_close while the field is ivClose, so the lookup here, not the field
      // name, must match the id in the layout.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vRating;
      // The result is typed as FeedbackRatingView, so the element with this id must be that class
      // or a subclass, or the assignment fails with ClassCastException.
      FeedbackRatingView vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      return new DialogBottomFeedbackInfoBinding((LinearLayout) rootView, bGotIt, ivClose, vRating);
    }
    // For example, if only vRating is missing, the message ends with its id/vRating resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
