/*
 * Binds the item_pro_sales_advert_advert layout: a FrameLayout root with a MaterialCardView, an
 * image view, a SwitchMaterial and five TextViews. inflate creates the tree detached, optionally
 * adds it to the parent, and delegates to bind. bind resolves each of the eight children by id in
 * field order and builds the immutable instance from them. A returned binding never lacks a view,
 * because the first failed lookup ends bind with an exception.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;

public final class ItemProSalesAdvertAdvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final SwitchMaterial sPromoted;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvClicksWeekly;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  private ItemProSalesAdvertAdvertBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull AppCompatImageView ivPhoto,
      @NonNull SwitchMaterial sPromoted, @NonNull TextView tvAlert,
      @NonNull TextView tvClicksWeekly, @NonNull TextView tvPrice, @NonNull TextView tvRate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.ivPhoto = ivPhoto;
    this.sPromoted = sPromoted;
    this.tvAlert = tvAlert;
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
  public static ItemProSalesAdvertAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root carries no layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSalesAdvertAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_pro_sales_advert_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSalesAdvertAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before every lookup, id is set to the child's id, so a null result lets the break report
      // precisely which one was missing. The checks run from cvBackground through tvTitle.
      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.sPromoted;
      SwitchMaterial sPromoted = ViewBindings.findChildViewById(rootView, id);
      if (sPromoted == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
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

      // Only reached when every child was found. The root must be a FrameLayout for this cast to
      // succeed.
      return new ItemProSalesAdvertAdvertBinding((FrameLayout) rootView, cvBackground, ivPhoto,
          sPromoted, tvAlert, tvClicksWeekly, tvPrice, tvRate, tvTitle);
    }
    // Only a break gets here; the resource name of id identifies the missing view in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
