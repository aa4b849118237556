/*
 * Binds the item_seller_feedbacks_opinion_image layout, whose root is a MaterialCardView holding
 * an image. bind casts the root and stores it twice, once as the private root and once as
 * cvBackground. It then looks up the single child ivPhoto and throws when it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemSellerFeedbacksOpinionImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private ItemSellerFeedbacksOpinionImageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground, @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seller_feedbacks_opinion_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellerFeedbacksOpinionImageBinding bind(@NonNull View rootView) {
    // The root itself fills cvBackground, so no lookup is done for it. A root of another type
    // fails here with ClassCastException.
    MaterialCardView cvBackground = (MaterialCardView) rootView;

    int id = R.id.ivPhoto;
    AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the check sits inline instead of in a labeled block. A missing
    // ivPhoto produces the same message format as the other bindings.
    if (ivPhoto == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSellerFeedbacksOpinionImageBinding((MaterialCardView) rootView, cvBackground,
        ivPhoto);
  }
}
