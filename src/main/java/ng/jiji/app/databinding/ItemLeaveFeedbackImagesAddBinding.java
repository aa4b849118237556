/*
 * Binds the item_leave_feedback_images_add layout: a LinearLayout root holding a MaterialCardView,
 * cvAddImage, and a TextView, tvText. Both inflate overloads lead to bind, which finds the two
 * children and builds the immutable holder, or throws naming the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemLeaveFeedbackImagesAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child card looked up by id, separate from the root. A caller can set listeners on it without
   * touching the whole row.
   */
  @NonNull
  public final MaterialCardView cvAddImage;

  @NonNull
  public final TextView tvText;

  private ItemLeaveFeedbackImagesAddBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAddImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvAddImage = cvAddImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveFeedbackImagesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveFeedbackImagesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached. attachToParent true adds it
    // below and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_leave_feedback_images_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveFeedbackImagesAddBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // cvAddImage is checked before tvText. If both are missing, the exception names cvAddImage.
    missingId: {
      id = R.id.cvAddImage;
      MaterialCardView cvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (cvAddImage == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout. If the root is another type, this throws
      // ClassCastException after both children were found.
      return new ItemLeaveFeedbackImagesAddBinding((LinearLayout) rootView, cvAddImage, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
