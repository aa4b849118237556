/*
 * Inflates or wraps a FrameLayout-rooted layout and exposes nineteen views, among them a checkbox,
 * a card, several image views, two nested LinearLayouts and many text views, as final fields. Both
 * inflate overloads hand the inflated root to bind, which looks up each child by id in a fixed
 * order and throws on the first one missing, so a constructed instance never has a null field. The
 * root appears twice: privately as rootView for getRoot, and publicly as flRoot. The many text
 * views are only referenced here; what they display is set by callers.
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
import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdvertDiscountAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final MaterialCardView cvAdvertPackage;

  /**
   * flRoot is not looked up by id; it is the root view itself, so flRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  /**
   * Typed as RetriableImageView, so the view with id ivPhoto in the layout must be of that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RetriableImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final TextView tvAdvertPackage;

  @NonNull
  public final TextView tvAdvertPackageCount;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvLabels;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPhotos;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideo;

  /**
   * Declared as plain View, so any view type under id vNotAvailable satisfies the lookup.
   */
  @NonNull
  public final View vNotAvailable;

  private ItemAdvertDiscountAdsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox cbCheck, @NonNull MaterialCardView cvAdvertPackage,
      @NonNull FrameLayout flRoot, @NonNull AppCompatImageView ivAdvertPackage,
      @NonNull RetriableImageView ivPhoto, @NonNull AppCompatImageView ivWhatsapp,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llDiscount,
      @NonNull TextView tvAdvertPackage, @NonNull TextView tvAdvertPackageCount,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvLabels,
      @NonNull TextView tvOldPrice, @NonNull AppCompatTextView tvPhotos, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceInfo, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvVideo,
      @NonNull View vNotAvailable) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.cvAdvertPackage = cvAdvertPackage;
    this.flRoot = flRoot;
    this.ivAdvertPackage = ivAdvertPackage;
    this.ivPhoto = ivPhoto;
    this.ivWhatsapp = ivWhatsapp;
    this.llBackground = llBackground;
    this.llDiscount = llDiscount;
    this.tvAdvertPackage = tvAdvertPackage;
    this.tvAdvertPackageCount = tvAdvertPackageCount;
    this.tvDiscount = tvDiscount;
    this.tvLabels = tvLabels;
    this.tvOldPrice = tvOldPrice;
    this.tvPhotos = tvPhotos;
    this.tvPrice = tvPrice;
    this.tvPriceInfo = tvPriceInfo;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.vNotAvailable = vNotAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDiscountAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, giving a detached root with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDiscountAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; the attach flag is
    // honoured by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_advert_discount_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDiscountAdsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the declared order, so with several views missing the message names the
      // earliest, e.g. cbCheck absent together with tvTitle reports cbCheck.
      id = R.id.cbCheck;
      MaterialCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cvAdvertPackage;
      MaterialCardView cvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPackage == null) {
        break missingId;
      }

      // Taking flRoot by a cast instead of a lookup leaves id unchanged, so if the next lookup
      // fails the message still names ivAdvertPackage, not the root; a root that is not a
      // FrameLayout throws ClassCastException at this point, before the remaining views are
      // checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivAdvertPackage;
      AppCompatImageView ivAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPackage == null) {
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

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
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

      id = R.id.tvLabels;
      AppCompatTextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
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

      // vNotAvailable is the last lookup; passing it means every one of the eighteen looked-up
      // children was found.
      id = R.id.vNotAvailable;
      View vNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (vNotAvailable == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; flRoot, from the same cast, is passed
      // alongside it, so both fields refer to the root.
      return new ItemAdvertDiscountAdsBinding((FrameLayout) rootView, cbCheck, cvAdvertPackage,
          flRoot, ivAdvertPackage, ivPhoto, ivWhatsapp, llBackground, llDiscount, tvAdvertPackage,
          tvAdvertPackageCount, tvDiscount, tvLabels, tvOldPrice, tvPhotos, tvPrice, tvPriceInfo,
          tvTitle, tvVideo, vNotAvailable);
    }
    // id holds the last id assigned before the break, and getResourceName converts that number to
    // its resource name; an id with no name would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
