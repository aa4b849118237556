/*
 * Binds the views of the item_advert_list layout into one object so callers reach each child
 * through a typed field instead of repeated id lookups. Callers either inflate the layout through
 * an inflate method, which then calls bind, or call bind directly on a view they already have.
 * bind looks up each required child in a fixed order and stops at the first one missing. Only bind
 * calls the private constructor, and only once every lookup has returned a view, so every public
 * field is set and final.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdvertListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it is given, so getRoot hands back that
   * exact view with no further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvAdvertPackage;

  @NonNull
  public final MaterialCardView cvAdvertPhoto;

  @NonNull
  public final MaterialCardView cvAdvertVideo;

  @NonNull
  public final FlowLimitedLayout flAdvertLabels;

  @NonNull
  public final FrameLayout flAdvertPhoto;

  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  @NonNull
  public final RetriableImageView ivAdvertPhoto;

  /**
   * Same object as the root view, not a separate child: bind assigns it from the cast root and
   * never looks it up by id.
   */
  @NonNull
  public final LinearLayout llAdvertBackground;

  @NonNull
  public final LinearLayout llAdvertDiscount;

  /**
   * A nested binding rather than a plain view, so the loan price layout's own children are reached
   * through this field's fields.
   */
  @NonNull
  public final LoanEstimatePriceLayoutBinding llLoanPrice;

  @NonNull
  public final AppCompatTextView tvAdvertAttributes;

  @NonNull
  public final AppCompatTextView tvAdvertDiscount;

  @NonNull
  public final TextView tvAdvertOldPrice;

  @NonNull
  public final TextView tvAdvertPackage;

  @NonNull
  public final TextView tvAdvertPrice;

  @NonNull
  public final TextView tvAdvertPricePeriod;

  @NonNull
  public final AppCompatTextView tvAdvertTimeLeft;

  @NonNull
  public final TextView tvAdvertTitle;

  @NonNull
  public final TextView tvAdvertTitleLabel;

  /**
   * Private so bind is the only way in; each argument has already passed its null check there.
   */
  private ItemAdvertListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAdvertPackage, @NonNull MaterialCardView cvAdvertPhoto,
      @NonNull MaterialCardView cvAdvertVideo, @NonNull FlowLimitedLayout flAdvertLabels,
      @NonNull FrameLayout flAdvertPhoto, @NonNull AppCompatImageView ivAdvertPackage,
      @NonNull RetriableImageView ivAdvertPhoto, @NonNull LinearLayout llAdvertBackground,
      @NonNull LinearLayout llAdvertDiscount, @NonNull LoanEstimatePriceLayoutBinding llLoanPrice,
      @NonNull AppCompatTextView tvAdvertAttributes, @NonNull AppCompatTextView tvAdvertDiscount,
      @NonNull TextView tvAdvertOldPrice, @NonNull TextView tvAdvertPackage,
      @NonNull TextView tvAdvertPrice, @NonNull TextView tvAdvertPricePeriod,
      @NonNull AppCompatTextView tvAdvertTimeLeft, @NonNull TextView tvAdvertTitle,
      @NonNull TextView tvAdvertTitleLabel) {
    this.rootView = rootView;
    this.cvAdvertPackage = cvAdvertPackage;
    this.cvAdvertPhoto = cvAdvertPhoto;
    this.cvAdvertVideo = cvAdvertVideo;
    this.flAdvertLabels = flAdvertLabels;
    this.flAdvertPhoto = flAdvertPhoto;
    this.ivAdvertPackage = ivAdvertPackage;
    this.ivAdvertPhoto = ivAdvertPhoto;
    this.llAdvertBackground = llAdvertBackground;
    this.llAdvertDiscount = llAdvertDiscount;
    this.llLoanPrice = llLoanPrice;
    this.tvAdvertAttributes = tvAdvertAttributes;
    this.tvAdvertDiscount = tvAdvertDiscount;
    this.tvAdvertOldPrice = tvAdvertOldPrice;
    this.tvAdvertPackage = tvAdvertPackage;
    this.tvAdvertPrice = tvAdvertPrice;
    this.tvAdvertPricePeriod = tvAdvertPricePeriod;
    this.tvAdvertTimeLeft = tvAdvertTimeLeft;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvAdvertTitleLabel = tvAdvertTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater does not turn the root's layout_* attributes into
    // LayoutParams, so whoever adds this view to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, because
    // inflating with attach true returns the parent, not the layout root that bind needs. A
    // non-null parent still gives the root LayoutParams that fit that parent.
    View root = inflater.inflate(R.layout.item_advert_list, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertListBinding bind(@NonNull View rootView) {
    // Every missing child view breaks out to the error at the end with its id.
    int id;
    // Each lookup sets id before it runs, so on a break id holds the exact resource that failed.
    missingId: {
      id = R.id.cvAdvertPackage;
      MaterialCardView cvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.cvAdvertPhoto;
      MaterialCardView cvAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPhoto == null) {
        break missingId;
      }

      id = R.id.cvAdvertVideo;
      MaterialCardView cvAdvertVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertVideo == null) {
        break missingId;
      }

      id = R.id.flAdvertLabels;
      FlowLimitedLayout flAdvertLabels = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertLabels == null) {
        break missingId;
      }

      id = R.id.flAdvertPhoto;
      FrameLayout flAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertPhoto == null) {
        break missingId;
      }

      id = R.id.ivAdvertPackage;
      AppCompatImageView ivAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPackage == null) {
        break missingId;
      }

      id = R.id.ivAdvertPhoto;
      RetriableImageView ivAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPhoto == null) {
        break missingId;
      }

      // Cast with no lookup and no null check, so this step never breaks out; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout llAdvertBackground = (LinearLayout) rootView;

      id = R.id.llAdvertDiscount;
      LinearLayout llAdvertDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertDiscount == null) {
        break missingId;
      }

      id = R.id.llLoanPrice;
      View llLoanPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLoanPrice == null) {
        break missingId;
      }
      // The child is found as a plain View and wrapped by the nested binding's own bind; a missing
      // view inside that layout is reported by that call, not by this block's error.
      LoanEstimatePriceLayoutBinding binding_llLoanPrice = LoanEstimatePriceLayoutBinding.bind(llLoanPrice);

      id = R.id.tvAdvertAttributes;
      AppCompatTextView tvAdvertAttributes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertAttributes == null) {
        break missingId;
      }

      id = R.id.tvAdvertDiscount;
      AppCompatTextView tvAdvertDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertDiscount == null) {
        break missingId;
      }

      id = R.id.tvAdvertOldPrice;
      TextView tvAdvertOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertOldPrice == null) {
        break missingId;
      }

      id = R.id.tvAdvertPackage;
      TextView tvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.tvAdvertPrice;
      TextView tvAdvertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPrice == null) {
        break missingId;
      }

      id = R.id.tvAdvertPricePeriod;
      TextView tvAdvertPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPricePeriod == null) {
        break missingId;
      }

      id = R.id.tvAdvertTimeLeft;
      AppCompatTextView tvAdvertTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvAdvertTitle;
      TextView tvAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitle == null) {
        break missingId;
      }

      id = R.id.tvAdvertTitleLabel;
      TextView tvAdvertTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitleLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again, giving the same object that
      // is already held in llAdvertBackground.
      return new ItemAdvertListBinding((LinearLayout) rootView, cvAdvertPackage, cvAdvertPhoto,
          cvAdvertVideo, flAdvertLabels, flAdvertPhoto, ivAdvertPackage, ivAdvertPhoto,
          llAdvertBackground, llAdvertDiscount, binding_llLoanPrice, tvAdvertAttributes,
          tvAdvertDiscount, tvAdvertOldPrice, tvAdvertPackage, tvAdvertPrice, tvAdvertPricePeriod,
          tvAdvertTimeLeft, tvAdvertTitle, tvAdvertTitleLabel);
    }
    // The message names only the first missing view in check order: if tvAdvertPrice and
    // tvAdvertTitle are both absent, it names tvAdvertPrice, because that lookup runs first.
    // getResourceName returns the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
