/*
 * Binds the item_pro_sales_ads_ad layout: a FrameLayout root holding two image views, a
 * LinearLayout, a SwitchMaterial and four TextViews. inflate builds the view tree and always
 * routes through bind, which collects the eight required children by id and passes them to the
 * private constructor. Every field is final and non-null once bind returns, so holders can keep
 * the instance for the row's whole life. There is no path that yields a partly filled binding; a
 * missing id ends in an exception naming it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;

public final class ItemProSalesAdsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final SwitchMaterial sPromoted;

  @NonNull
  public final TextView tvClicksWeekly;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  private ItemProSalesAdsAdBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout llBackground, @NonNull SwitchMaterial sPromoted,
      @NonNull TextView tvClicksWeekly, @NonNull TextView tvPrice, @NonNull TextView tvRate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.llBackground = llBackground;
    this.sPromoted = sPromoted;
    this.tvClicksWeekly = tvClicksWeekly;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProSalesAdsAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent; they are set only
    // when something later adds it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSalesAdsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pro_sales_ads_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSalesAdsAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in declaration order, from ivArrow to tvTitle. id is updated before
      // each lookup so that the failure path reports exactly the child whose lookup came back
      // null. findChildViewById searches the root's descendants, not the root itself.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.sPromoted;
      SwitchMaterial sPromoted = ViewBindings.findChildViewById(rootView, id);
      if (sPromoted == null) {
        break missingId;
      }

      id = R.id.tvClicksWeekly;
      TextView tvClicksWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvClicksWeekly == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // FrameLayout.
      return new ItemProSalesAdsAdBinding((FrameLayout) rootView, ivArrow, ivImage, llBackground,
          sPromoted, tvClicksWeekly, tvPrice, tvRate, tvTitle);
    }
    // The labeled block is left only by break, so this runs just for a missing view, with id still
    // set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
