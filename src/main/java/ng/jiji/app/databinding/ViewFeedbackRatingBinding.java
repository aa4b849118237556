/*
 * Binds the five rating image views and the two text views of the view_feedback_rating layout to
 * typed final fields. inflate places the layout's views inside the caller's parent and binds
 * against that parent, so getRoot returns the parent. bind checks ivRate1 through ivRate5, then
 * tvCount and tvRate, and throws on the first one that is absent, so no field of a returned
 * binding is null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewFeedbackRatingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's container rather than a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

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
  public final TextView tvCount;

  @NonNull
  public final TextView tvRate;

  private ViewFeedbackRatingBinding(@NonNull View rootView, @NonNull AppCompatImageView ivRate1,
      @NonNull AppCompatImageView ivRate2, @NonNull AppCompatImageView ivRate3,
      @NonNull AppCompatImageView ivRate4, @NonNull AppCompatImageView ivRate5,
      @NonNull TextView tvCount, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.tvCount = tvCount;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced while running, so a null parent is rejected here
    // with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches whenever parent is non-null, so the views end up inside
    // parent and the return value is discarded.
    inflater.inflate(R.layout.view_feedback_rating, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedbackRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rating images are looked up in numeric order, so if ivRate3 and ivRate5 are both
      // absent the error names ivRate3.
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new ViewFeedbackRatingBinding(rootView, ivRate1, ivRate2, ivRate3, ivRate4, ivRate5,
          tvCount, tvRate);
    }
    // getResourceName gives the full package:type/name form of the missing ID, which becomes the
    // end of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
