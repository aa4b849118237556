/*
 * Binds the item_discount_ads_limit layout, whose only view is a TextView root, so bind needs no
 * child lookup and has no missing-view case.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

/**
 * tvText and getRoot() return the same TextView.
 */
public final class ItemDiscountAdsLimitBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private ItemDiscountAdsLimitBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountAdsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountAdsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_ads_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView for null explicitly and throws a NullPointerException with the message
   * rootView. A root that is not a TextView throws ClassCastException at the cast. No child is
   * looked up, so bind never fails for a missing child.
   */
  @NonNull
  public static ItemDiscountAdsLimitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvText = (TextView) rootView;
    return new ItemDiscountAdsLimitBinding((TextView) rootView, tvText);
  }
}
