/*
 * Binds item_my_ads_reviewing_hint: a LinearLayout root wrapping a MaterialCardView with ID
 * cv_reviewing_hint. inflate returns bind's result for the new root. bind can also be called
 * directly on an inflated view, and it fails with a NullPointerException if the card is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemMyAdsReviewingHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card is a child of the root rather than the root, so bind finds it by ID instead of
   * casting the root as the filter binding does for cvFilter.
   */
  @NonNull
  public final MaterialCardView cvReviewingHint;

  private ItemMyAdsReviewingHintBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvReviewingHint) {
    this.rootView = rootView;
    this.cvReviewingHint = cvReviewingHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAdsReviewingHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to generate layout parameters for
    // the root, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAdsReviewingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_ads_reviewing_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAdsReviewingHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_reviewing_hint;
      MaterialCardView cvReviewingHint = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewingHint == null) {
        break missingId;
      }

      return new ItemMyAdsReviewingHintBinding((LinearLayout) rootView, cvReviewingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
