/*
 * Inflates the item_advert_grid layout or takes an already inflated root, and keeps typed
 * references to its photo, video, package, label, price, discount, attribute, time and title views
 * in final fields. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind looks up each required child by id in a fixed order. The first id it cannot
 * find ends in a NullPointerException that names that id, so no partial binding is ever returned.
 * The root view doubles as llAdvertBackground, and the included loan-price layout is wrapped in
 * its own nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdvertGridBinding implements ViewBinding {
  /**
   * bind stores the same object here and in llAdvertBackground, so both fields always refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAdvertPhoto;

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

  @NonNull
  public final LinearLayout llAdvertBackground;

  @NonNull
  public final LinearLayout llAdvertDiscount;

  /**
   * Holds a nested binding rather than a view; bind wraps the included loan-price view with
   * LoanEstimatePriceLayoutBinding.bind, so its children are reached through this object.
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
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view; the arguments are stored exactly as given.
   */
  private ItemAdvertGridBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAdvertPhoto, @NonNull MaterialCardView cvAdvertPackage,
      @NonNull MaterialCardView cvAdvertPhoto, @NonNull MaterialCardView cvAdvertVideo,
      @NonNull FlowLimitedLayout flAdvertLabels, @NonNull FrameLayout flAdvertPhoto,
      @NonNull AppCompatImageView ivAdvertPackage, @NonNull RetriableImageView ivAdvertPhoto,
      @NonNull LinearLayout llAdvertBackground, @NonNull LinearLayout llAdvertDiscount,
      @NonNull LoanEstimatePriceLayoutBinding llLoanPrice,
      @NonNull AppCompatTextView tvAdvertAttributes, @NonNull AppCompatTextView tvAdvertDiscount,
      @NonNull TextView tvAdvertOldPrice, @NonNull TextView tvAdvertPackage,
      @NonNull TextView tvAdvertPrice, @NonNull TextView tvAdvertPricePeriod,
      @NonNull AppCompatTextView tvAdvertTimeLeft, @NonNull TextView tvAdvertTitle,
      @NonNull TextView tvAdvertTitleLabel) {
    this.rootView = rootView;
    this.clAdvertPhoto = clAdvertPhoto;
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

  /**
   * Narrows ViewBinding's View return type to LinearLayout; the cast in bind guarantees that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no parent to build layout params for the root's layout
   * attributes until the view is later added somewhere.
   */
  @NonNull
  public static ItemAdvertGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent, which
    // is what bind needs; a non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_advert_grid, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root whose required children must all be present; the lookups run in
   * the order below, and the first one that returns null decides the error.
   */
  @NonNull
  public static ItemAdvertGridBinding bind(@NonNull View rootView) {
    // Always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each null check breaks out of this labelled block, skipping the return and falling through
    // to the throw after it; only a complete set of lookups reaches the constructor.
    missingId: {
      id = R.id.clAdvertPhoto;
      ConstraintLayout clAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clAdvertPhoto == null) {
        break missingId;
      }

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

      // The root itself serves as llAdvertBackground, so it is not looked up; the cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout llAdvertBackground = (LinearLayout) rootView;

      id = R.id.llAdvertDiscount;
      LinearLayout llAdvertDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertDiscount == null) {
        break missingId;
      }

      id = R.id.llLoanPrice;
      // Kept as a plain View because it is handed to LoanEstimatePriceLayoutBinding.bind on the
      // next line rather than stored directly.
      View llLoanPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLoanPrice == null) {
        break missingId;
      }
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

      return new ItemAdvertGridBinding((LinearLayout) rootView, clAdvertPhoto, cvAdvertPackage,
          cvAdvertPhoto, cvAdvertVideo, flAdvertLabels, flAdvertPhoto, ivAdvertPackage, ivAdvertPhoto,
          llAdvertBackground, llAdvertDiscount, binding_llLoanPrice, tvAdvertAttributes,
          tvAdvertDiscount, tvAdvertOldPrice, tvAdvertPackage, tvAdvertPrice, tvAdvertPricePeriod,
          tvAdvertTimeLeft, tvAdvertTitle, tvAdvertTitleLabel);
    }
    // Example: if tvAdvertPrice is absent, every earlier lookup succeeds, id still holds
    // R.id.tvAdvertPrice here, getResourceName turns it into a package:id/tvAdvertPrice style
    // name, and the message reads Missing required view with ID: followed by that name. With
    // several views missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
