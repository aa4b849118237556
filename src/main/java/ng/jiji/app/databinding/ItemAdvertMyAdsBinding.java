/*
 * Gives screen code typed, ready-made references to the buttons, images, containers and text views
 * of the item_advert_my_ads layout, whose root is a FrameLayout, so no view lookups are needed
 * later. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or calls bind on a view tree that already exists. bind looks up every child by id
 * and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException that names the first missing id. Every field is final and set once by the
 * private constructor, so a binding keeps pointing at the same views for its whole life.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot while screen code
 * reads the public fields; instances come only from bind, because the constructor is private.
 */
public final class ItemAdvertMyAdsBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; bind casts the view it receives to this type, so a
   * layout with another root type fails with ClassCastException when the binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three action buttons are declared in name order One, Three, Two, and the constructor and
   * the call in bind follow that same order, so a button's place in the argument list does not
   * match the number in its name.
   */
  @NonNull
  public final MaterialButton bActionOne;

  @NonNull
  public final MaterialButton bActionThree;

  @NonNull
  public final MaterialButton bActionTwo;

  @NonNull
  public final MaterialCardView cvAdvertPackage;

  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final FlowLimitedLayout fllDeclineReasons;

  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RetriableImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final LinearLayout llAdvert;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountSoon;

  @NonNull
  public final TextView tvAdvertPackage;

  @NonNull
  public final TextView tvAdvertPackageCount;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvDiscountSoon;

  @NonNull
  public final AppCompatTextView tvDiscountSoonStartTime;

  @NonNull
  public final AppCompatTextView tvDiscountTimeLeft;

  @NonNull
  public final TextView tvDraftReason;

  @NonNull
  public final AppCompatTextView tvLabels;

  @NonNull
  public final AppCompatTextView tvMaxBid;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPhotos;

  @NonNull
  public final TextView tvPlaceDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideo;

  /**
   * Receives every view that bind has already found. Many neighbouring parameters share a type, so
   * swapping two of them still compiles and silently points a field at the wrong view; the
   * argument order in bind must stay identical to this list.
   */
  private ItemAdvertMyAdsBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bActionOne,
      @NonNull MaterialButton bActionThree, @NonNull MaterialButton bActionTwo,
      @NonNull MaterialCardView cvAdvertPackage, @NonNull MaterialCardView cvBackground,
      @NonNull FlowLimitedLayout fllDeclineReasons, @NonNull AppCompatImageView ivAdvertPackage,
      @NonNull AppCompatImageView ivMore, @NonNull RetriableImageView ivPhoto,
      @NonNull AppCompatImageView ivWhatsapp, @NonNull LinearLayout llAdvert,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llDiscountSoon, @NonNull TextView tvAdvertPackage,
      @NonNull TextView tvAdvertPackageCount, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvDiscountSoon, @NonNull AppCompatTextView tvDiscountSoonStartTime,
      @NonNull AppCompatTextView tvDiscountTimeLeft, @NonNull TextView tvDraftReason,
      @NonNull AppCompatTextView tvLabels, @NonNull AppCompatTextView tvMaxBid,
      @NonNull TextView tvOldPrice, @NonNull AppCompatTextView tvPhotos,
      @NonNull TextView tvPlaceDate, @NonNull TextView tvPrice, @NonNull TextView tvPriceInfo,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvVideo) {
    this.rootView = rootView;
    this.bActionOne = bActionOne;
    this.bActionThree = bActionThree;
    this.bActionTwo = bActionTwo;
    this.cvAdvertPackage = cvAdvertPackage;
    this.cvBackground = cvBackground;
    this.fllDeclineReasons = fllDeclineReasons;
    this.ivAdvertPackage = ivAdvertPackage;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.ivWhatsapp = ivWhatsapp;
    this.llAdvert = llAdvert;
    this.llButtons = llButtons;
    this.llDiscount = llDiscount;
    this.llDiscountSoon = llDiscountSoon;
    this.tvAdvertPackage = tvAdvertPackage;
    this.tvAdvertPackageCount = tvAdvertPackageCount;
    this.tvDiscount = tvDiscount;
    this.tvDiscountSoon = tvDiscountSoon;
    this.tvDiscountSoonStartTime = tvDiscountSoonStartTime;
    this.tvDiscountTimeLeft = tvDiscountTimeLeft;
    this.tvDraftReason = tvDraftReason;
    this.tvLabels = tvLabels;
    this.tvMaxBid = tvMaxBid;
    this.tvOldPrice = tvOldPrice;
    this.tvPhotos = tvPhotos;
    this.tvPlaceDate = tvPlaceDate;
    this.tvPrice = tvPrice;
    this.tvPriceInfo = tvPriceInfo;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use layout-specific methods
   * without a cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the XML root are not applied; use
   * the three-argument form when the view will be placed in a known container.
   */
  @NonNull
  public static ItemAdvertMyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertMyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: parent only supplies layout
    // parameters for the root here. Attaching is done by hand below so that bind receives the
    // inflated root; asking the inflater to attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.item_advert_my_ads, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one created elsewhere; either
   * every child lookup succeeds or no binding is returned.
   */
  @NonNull
  public static ItemAdvertMyAdsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break the variable holds exactly the
      // id that failed. Checks run from top to bottom, so if both ivPhoto and tvTitle are absent,
      // only ivPhoto is reported.
      id = R.id.bActionOne;
      // findChildViewById searches the views below rootView, so children may sit at any depth, and
      // it returns null instead of throwing when no view has the id.
      MaterialButton bActionOne = ViewBindings.findChildViewById(rootView, id);
      if (bActionOne == null) {
        break missingId;
      }

      id = R.id.bActionThree;
      MaterialButton bActionThree = ViewBindings.findChildViewById(rootView, id);
      if (bActionThree == null) {
        break missingId;
      }

      id = R.id.bActionTwo;
      MaterialButton bActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (bActionTwo == null) {
        break missingId;
      }

      id = R.id.cvAdvertPackage;
      MaterialCardView cvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.fllDeclineReasons;
      FlowLimitedLayout fllDeclineReasons = ViewBindings.findChildViewById(rootView, id);
      if (fllDeclineReasons == null) {
        break missingId;
      }

      id = R.id.ivAdvertPackage;
      AppCompatImageView ivAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPackage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RetriableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      AppCompatImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.llAdvert;
      LinearLayout llAdvert = ViewBindings.findChildViewById(rootView, id);
      if (llAdvert == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDiscountSoon;
      LinearLayout llDiscountSoon = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountSoon == null) {
        break missingId;
      }

      id = R.id.tvAdvertPackage;
      TextView tvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.tvAdvertPackageCount;
      TextView tvAdvertPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPackageCount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountSoon;
      AppCompatTextView tvDiscountSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSoon == null) {
        break missingId;
      }

      id = R.id.tvDiscountSoonStartTime;
      AppCompatTextView tvDiscountSoonStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSoonStartTime == null) {
        break missingId;
      }

      id = R.id.tvDiscountTimeLeft;
      AppCompatTextView tvDiscountTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvDraftReason;
      TextView tvDraftReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftReason == null) {
        break missingId;
      }

      id = R.id.tvLabels;
      AppCompatTextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
        break missingId;
      }

      id = R.id.tvMaxBid;
      AppCompatTextView tvMaxBid = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBid == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      AppCompatTextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvPlaceDate;
      TextView tvPlaceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceDate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceInfo;
      TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast only here, after all
      // children were found, so a wrong root type shows up as ClassCastException rather than as
      // the missing-view message.
      return new ItemAdvertMyAdsBinding((FrameLayout) rootView, bActionOne, bActionThree,
          bActionTwo, cvAdvertPackage, cvBackground, fllDeclineReasons, ivAdvertPackage, ivMore,
          ivPhoto, ivWhatsapp, llAdvert, llButtons, llDiscount, llDiscountSoon, tvAdvertPackage,
          tvAdvertPackageCount, tvDiscount, tvDiscountSoon, tvDiscountSoonStartTime,
          tvDiscountTimeLeft, tvDraftReason, tvLabels, tvMaxBid, tvOldPrice, tvPhotos, tvPlaceDate,
          tvPrice, tvPriceInfo, tvStatus, tvTitle, tvVideo);
    }
    // Turns the numeric id into its full resource name, for example a string of the form
    // package:id/tvTitle for the tvTitle id, so the message names the view instead of showing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's non-null contract: a missing view is
    // reported when binding happens rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
