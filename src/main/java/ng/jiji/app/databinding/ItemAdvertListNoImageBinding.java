/*
 * Binds the views of the item_advert_list_no_image layout into one object of typed, final fields.
 * It holds the same children as ItemAdvertListBinding, apart from the photo and video cards, the
 * photo frame and the photo image. The inflate methods inflate the layout and pass its root to
 * bind, which looks up each child by id in a fixed order. Only bind calls the private constructor,
 * and only after every lookup has returned a view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemAdvertListNoImageBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts its argument to that type; getRoot returns this view
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvAdvertPackage;

  @NonNull
  public final FlowLimitedLayout flAdvertLabels;

  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  /**
   * Holds the root view itself, assigned in bind from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayout llAdvertBackground;

  @NonNull
  public final LinearLayout llAdvertDiscount;

  /**
   * Wraps the llLoanPrice child in its own binding, so that layout's views are read through this
   * field's fields.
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
   * Private: instances come only from bind, after each argument has passed its null check.
   */
  private ItemAdvertListNoImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAdvertPackage, @NonNull FlowLimitedLayout flAdvertLabels,
      @NonNull AppCompatImageView ivAdvertPackage, @NonNull LinearLayout llAdvertBackground,
      @NonNull LinearLayout llAdvertDiscount, @NonNull LoanEstimatePriceLayoutBinding llLoanPrice,
      @NonNull AppCompatTextView tvAdvertAttributes, @NonNull AppCompatTextView tvAdvertDiscount,
      @NonNull TextView tvAdvertOldPrice, @NonNull TextView tvAdvertPackage,
      @NonNull TextView tvAdvertPrice, @NonNull TextView tvAdvertPricePeriod,
      @NonNull AppCompatTextView tvAdvertTimeLeft, @NonNull TextView tvAdvertTitle,
      @NonNull TextView tvAdvertTitleLabel) {
    this.rootView = rootView;
    this.cvAdvertPackage = cvAdvertPackage;
    this.flAdvertLabels = flAdvertLabels;
    this.ivAdvertPackage = ivAdvertPackage;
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
  public static ItemAdvertListNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams at
    // inflation; the container that later holds the view has to set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertListNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root itself; when
    // requested, it is added to the parent on the next line. A given parent still shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.item_advert_list_no_image, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertListNoImageBinding bind(@NonNull View rootView) {
    // Every missing child view breaks out to the error at the end with its id.
    int id;
    // id is set before every lookup, so after a break it still names the child that was not found.
    missingId: {
      id = R.id.cvAdvertPackage;
      MaterialCardView cvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.flAdvertLabels;
      FlowLimitedLayout flAdvertLabels = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertLabels == null) {
        break missingId;
      }

      id = R.id.ivAdvertPackage;
      AppCompatImageView ivAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPackage == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup, so it can never trigger the break; a root of
      // another type throws ClassCastException instead.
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
      // The found child is handed to the nested binding's bind, which checks its own children and
      // reports its own missing ids.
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

      // Only reached when no lookup broke out; the cast root passed first is the same object as
      // llAdvertBackground.
      return new ItemAdvertListNoImageBinding((LinearLayout) rootView, cvAdvertPackage,
          flAdvertLabels, ivAdvertPackage, llAdvertBackground, llAdvertDiscount, binding_llLoanPrice,
          tvAdvertAttributes, tvAdvertDiscount, tvAdvertOldPrice, tvAdvertPackage, tvAdvertPrice,
          tvAdvertPricePeriod, tvAdvertTimeLeft, tvAdvertTitle, tvAdvertTitleLabel);
    }
    // Only the first missing child in check order is named: with both ivAdvertPackage and
    // tvAdvertTitle absent, the message names ivAdvertPackage. The name comes back in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
