/*
 * Binds the item_advert_details_info layout and exposes the change-phone button and row, the
 * review-estimation row, and several text views. The root LinearLayout is exposed twice, as
 * rootView and as adModerationInfoBlockContainer. The inflate overloads feed bind. bind checks
 * seven child ids in a fixed order and throws at the first one missing, so a returned binding has
 * every field set.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemAdvertDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout adModerationInfoBlockContainer;

  @NonNull
  public final MaterialButton bChangePhone;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llReviewEstimation;

  @NonNull
  public final AppCompatTextView tvCvSent;

  @NonNull
  public final TextView tvMaxEstimation;

  @NonNull
  public final TextView tvModerationTimeLeft;

  @NonNull
  public final TextView tvUsuallyEstimation;

  /**
   * Private. Instances come only from bind once all seven children have been found.
   */
  private ItemAdvertDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adModerationInfoBlockContainer,
      @NonNull MaterialButton bChangePhone, @NonNull LinearLayout llChangePhone,
      @NonNull LinearLayout llReviewEstimation, @NonNull AppCompatTextView tvCvSent,
      @NonNull TextView tvMaxEstimation, @NonNull TextView tvModerationTimeLeft,
      @NonNull TextView tvUsuallyEstimation) {
    this.rootView = rootView;
    this.adModerationInfoBlockContainer = adModerationInfoBlockContainer;
    this.bChangePhone = bChangePhone;
    this.llChangePhone = llChangePhone;
    this.llReviewEstimation = llReviewEstimation;
    this.tvCvSent = tvCvSent;
    this.tvMaxEstimation = tvMaxEstimation;
    this.tvModerationTimeLeft = tvModerationTimeLeft;
    this.tvUsuallyEstimation = tvUsuallyEstimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when attachToParent is true. In that case
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_advert_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Not searched by id: the root itself serves as this container, so it can never be the
      // missing view. The cast throws ClassCastException at once if the root is not a
      // LinearLayout.
      LinearLayout adModerationInfoBlockContainer = (LinearLayout) rootView;

      // The remaining lookups run bChangePhone, llChangePhone, llReviewEstimation, tvCvSent,
      // tvMaxEstimation, tvModerationTimeLeft, tvUsuallyEstimation. If both llChangePhone and
      // tvMaxEstimation are absent, only llChangePhone is reported.
      id = R.id.bChangePhone;
      MaterialButton bChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (bChangePhone == null) {
        break missingId;
      }

      id = R.id.llChangePhone;
      LinearLayout llChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.llReviewEstimation;
      LinearLayout llReviewEstimation = ViewBindings.findChildViewById(rootView, id);
      if (llReviewEstimation == null) {
        break missingId;
      }

      id = R.id.tvCvSent;
      // findChildViewById is generic, so the result is typed as AppCompatTextView without a cast
      // here.
      AppCompatTextView tvCvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCvSent == null) {
        break missingId;
      }

      id = R.id.tvMaxEstimation;
      TextView tvMaxEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxEstimation == null) {
        break missingId;
      }

      id = R.id.tvModerationTimeLeft;
      TextView tvModerationTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvModerationTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvUsuallyEstimation;
      TextView tvUsuallyEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuallyEstimation == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once as
      // adModerationInfoBlockContainer, so both fields hold the same view.
      return new ItemAdvertDetailsInfoBinding((LinearLayout) rootView,
          adModerationInfoBlockContainer, bChangePhone, llChangePhone, llReviewEstimation, tvCvSent,
          tvMaxEstimation, tvModerationTimeLeft, tvUsuallyEstimation);
    }
    // The id left in id at the break is converted to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
