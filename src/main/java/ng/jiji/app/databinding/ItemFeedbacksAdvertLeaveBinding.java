/*
 * Wraps the item_feedbacks_advert_leave layout so callers can reach its leave-feedback button, two
 * images, inner advert row and title as typed fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and then hand its root to bind. Callers that already hold the view
 * can call bind directly. bind resolves every child by id and runs the private constructor only
 * when all five were found, so an existing instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemFeedbacksAdvertLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bLeaveFeedback;

  @NonNull
  public final ImageView ivAdvertsLeaveFeedbacks;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llAdvert;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedbacksAdvertLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bLeaveFeedback, @NonNull ImageView ivAdvertsLeaveFeedbacks,
      @NonNull AppCompatImageView ivPhoto, @NonNull LinearLayout llAdvert,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bLeaveFeedback = bLeaveFeedback;
    this.ivAdvertsLeaveFeedbacks = ivAdvertsLeaveFeedbacks;
    this.ivPhoto = ivPhoto;
    this.llAdvert = llAdvert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacksAdvertLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is not attached; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksAdvertLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attaching
    // stays under this method's control. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feedbacks_advert_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksAdvertLeaveBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bLeaveFeedback;
      MaterialButton bLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.ivAdvertsLeaveFeedbacks;
      ImageView ivAdvertsLeaveFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertsLeaveFeedbacks == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llAdvert;
      LinearLayout llAdvert = ViewBindings.findChildViewById(rootView, id);
      if (llAdvert == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbacksAdvertLeaveBinding((LinearLayout) rootView, bLeaveFeedback,
          ivAdvertsLeaveFeedbacks, ivPhoto, llAdvert, tvTitle);
    }
    // Reached only through a break, with id holding the first id that was not found. For example,
    // with bLeaveFeedback present but ivAdvertsLeaveFeedbacks missing, the message names
    // ivAdvertsLeaveFeedbacks and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
