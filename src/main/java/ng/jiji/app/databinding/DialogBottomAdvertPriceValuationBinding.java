/*
 * Gives typed access to the seven views of the dialog_bottom_advert_price_valuation layout: three
 * buttons, a close icon and three texts. inflate builds the layout and forwards the root to bind.
 * bind checks every child in a fixed order and only then calls the private constructor, so a
 * returned object holds no null views and a broken layout fails at once.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomAdvertPriceValuationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bFollowPrice;

  @NonNull
  public final MaterialButton bMakeAnOffer;

  @NonNull
  public final MaterialButton bShowAds;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvPriceValuationTitle;

  @NonNull
  public final TextView tvPriceValuationTrend;

  /**
   * Private, so every instance comes from bind, which guarantees that all seven arguments exist.
   */
  private DialogBottomAdvertPriceValuationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bFollowPrice, @NonNull MaterialButton bMakeAnOffer,
      @NonNull MaterialButton bShowAds, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvPriceRange, @NonNull TextView tvPriceValuationTitle,
      @NonNull TextView tvPriceValuationTrend) {
    this.rootView = rootView;
    this.bFollowPrice = bFollowPrice;
    this.bMakeAnOffer = bMakeAnOffer;
    this.bShowAds = bShowAds;
    this.ivClose = ivClose;
    this.tvPriceRange = tvPriceRange;
    this.tvPriceValuationTitle = tvPriceValuationTitle;
    this.tvPriceValuationTrend = tvPriceValuationTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAdvertPriceValuationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: with no parent, no container layout parameters apply and
    // nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAdvertPriceValuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects;
    // attaching happens next, by hand.
    View root = inflater.inflate(R.layout.dialog_bottom_advert_price_valuation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAdvertPriceValuationBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order from bFollowPrice to tvPriceValuationTrend, and the first null
    // breaks out with id set to it. A layout lacking both bShowAds and tvPriceRange reports only
    // bShowAds, and the later views are not searched.
    missingId: {
      id = R.id.bFollowPrice;
      MaterialButton bFollowPrice = ViewBindings.findChildViewById(rootView, id);
      if (bFollowPrice == null) {
        break missingId;
      }

      id = R.id.bMakeAnOffer;
      MaterialButton bMakeAnOffer = ViewBindings.findChildViewById(rootView, id);
      if (bMakeAnOffer == null) {
        break missingId;
      }

      id = R.id.bShowAds;
      MaterialButton bShowAds = ViewBindings.findChildViewById(rootView, id);
      if (bShowAds == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPriceRange;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tvPriceValuationTitle;
      TextView tvPriceValuationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValuationTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceValuationTrend;
      TextView tvPriceValuationTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValuationTrend == null) {
        break missingId;
      }

      // The cast is reached only after all lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogBottomAdvertPriceValuationBinding((LinearLayout) rootView, bFollowPrice,
          bMakeAnOffer, bShowAds, ivClose, tvPriceRange, tvPriceValuationTitle,
          tvPriceValuationTrend);
    }
    // Reached only by a break, so id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
