/*
 * Binds the item_discount_ads_empty_search layout, a LinearLayout root with a MaterialButton and a
 * text view, to typed fields. bind looks both children up by id and throws a NullPointerException
 * naming the first missing one. Both inflate overloads end in bind.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * Holds view references only; callers set up any click handling on the button.
 */
public final class ItemDiscountAdsEmptySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bLearnMore;

  @NonNull
  public final TextView tvNoResults;

  private ItemDiscountAdsEmptySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bLearnMore, @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.bLearnMore = bLearnMore;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountAdsEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it; the
   * inflater itself is never asked to attach.
   */
  @NonNull
  public static ItemDiscountAdsEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_ads_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountAdsEmptySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // bLearnMore is checked first, so a layout lacking both views reports bLearnMore.
    missingId: {
      id = R.id.bLearnMore;
      MaterialButton bLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (bLearnMore == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here
      // after both lookups succeed.
      return new ItemDiscountAdsEmptySearchBinding((LinearLayout) rootView, bLearnMore, tvNoResults);
    }
    // Converts the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
