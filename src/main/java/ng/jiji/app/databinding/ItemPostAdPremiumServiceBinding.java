/*
 * Binds the item_post_ad_premium_service layout, a card for one service with title, subtitle,
 * price and currency, free and most-popular labels, an advantage line, a details block and a
 * FlowLimitedLayout of durations. bind finds ten children by id in a fixed order, then reuses the
 * root card as vCardView, so rootView and vCardView are one object.
 * ItemPostAdPremiumServicesBinding also calls this bind on each of its four service views, so
 * changing the ids or view types here affects that class too.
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
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemPostAdPremiumServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final FlowLimitedLayout llDurations;

  @NonNull
  public final TextView tvAdvantage;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvMostPopular;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same card as rootView, also reachable through getRoot.
   */
  @NonNull
  public final MaterialCardView vCardView;

  private ItemPostAdPremiumServiceBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout frame, @NonNull LinearLayout llDetails,
      @NonNull FlowLimitedLayout llDurations, @NonNull TextView tvAdvantage,
      @NonNull TextView tvCurrency, @NonNull TextView tvFree, @NonNull TextView tvMostPopular,
      @NonNull TextView tvPrice, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull MaterialCardView vCardView) {
    this.rootView = rootView;
    this.frame = frame;
    this.llDetails = llDetails;
    this.llDurations = llDurations;
    this.tvAdvantage = tvAdvantage;
    this.tvCurrency = tvCurrency;
    this.tvFree = tvFree;
    this.tvMostPopular = tvMostPopular;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vCardView = vCardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdPremiumServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_ad_premium_service, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdPremiumServiceBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The lookup order is frame, llDetails, llDurations, then the seven TextViews alphabetically.
    // The first view found absent sets the id in the error.
    missingId: {
      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llDurations;
      // Returned typed as FlowLimitedLayout, so a view of another class under this id fails the
      // generic cast with ClassCastException.
      FlowLimitedLayout llDurations = ViewBindings.findChildViewById(rootView, id);
      if (llDurations == null) {
        break missingId;
      }

      id = R.id.tvAdvantage;
      TextView tvAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantage == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvMostPopular;
      TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Involves no lookup, so it cannot break out. The cast throws ClassCastException when the
      // root is not a MaterialCardView.
      MaterialCardView vCardView = (MaterialCardView) rootView;

      return new ItemPostAdPremiumServiceBinding((MaterialCardView) rootView, frame, llDetails,
          llDurations, tvAdvantage, tvCurrency, tvFree, tvMostPopular, tvPrice, tvSubtitle, tvTitle,
          vCardView);
    }
    // When this class is bound inside the services binding, this exception comes out of that
    // class's bind and names the inner id, such as tvPrice, not service1 to service4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
