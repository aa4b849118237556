/*
 * Binds the item_premium_services_post_ad_package layout, a LinearLayout root with a ChipGroup, a
 * ConstraintLayout, a MaterialCardView and five text views. It holds the same kinds of views as
 * ItemPremiumServicesPackageBinding but has no tvPriceForItem. The inflate overloads produce the
 * tree and pass it to bind. bind resolves each of the eight children by id in field order and
 * returns a holder only when every one is found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import ng.jiji.app.R;

public final class ItemPremiumServicesPostAdPackageBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; it is a different view from cvRoot.
   */
  private final LinearLayout rootView;

  public final ChipGroup cgPackages;

  public final ConstraintLayout clBackground;

  /**
   * A child looked up by id, not the layout root, which is held separately in rootView.
   */
  public final MaterialCardView cvRoot;

  public final TextView tvCurrency;

  public final TextView tvPrice;

  public final TextView tvRecommendationText;

  public final TextView tvSaleText;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private ItemPremiumServicesPostAdPackageBinding(LinearLayout rootView, ChipGroup cgPackages,
      ConstraintLayout clBackground, MaterialCardView cvRoot, TextView tvCurrency, TextView tvPrice,
      TextView tvRecommendationText, TextView tvSaleText, TextView tvTitle) {
    this.rootView = rootView;
    this.cgPackages = cgPackages;
    this.clBackground = clBackground;
    this.cvRoot = cvRoot;
    this.tvCurrency = tvCurrency;
    this.tvPrice = tvPrice;
    this.tvRecommendationText = tvRecommendationText;
    this.tvSaleText = tvSaleText;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPremiumServicesPostAdPackageBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPremiumServicesPostAdPackageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below attaches only on request and throws a
    // NullPointerException if the flag is true but parent is null.
    View root = inflater.inflate(R.layout.item_premium_services_post_ad_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPremiumServicesPostAdPackageBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it on the view that failed; if
    // tvCurrency is absent, the block exits at the fourth check and the remaining four views are
    // never searched.
    missingId: {
      id = R.id.cgPackages;
      ChipGroup cgPackages = ViewBindings.findChildViewById(rootView, id);
      if (cgPackages == null) {
        break missingId;
      }

      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      MaterialCardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendationText;
      TextView tvRecommendationText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendationText == null) {
        break missingId;
      }

      id = R.id.tvSaleText;
      TextView tvSaleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast waits until all children are found; a root of another type throws
      // ClassCastException here.
      return new ItemPremiumServicesPostAdPackageBinding((LinearLayout) rootView, cgPackages, clBackground,
          cvRoot, tvCurrency, tvPrice, tvRecommendationText, tvSaleText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
