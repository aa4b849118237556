/*
 * Inflates the item_advert_grid_no_image layout or takes an existing root, and keeps typed
 * references to its package, label, price, discount, attribute, time and title views. It follows
 * the same path as ItemAdvertGridBinding, without the photo and video containers. Both inflate
 * overloads call bind, which looks up each required child by id in a fixed order and is the only
 * caller of the private constructor. A missing id ends in a NullPointerException naming it. The
 * root doubles as llAdvertBackground, and the loan-price include gets its own nested binding.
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

public final class ItemAdvertGridNoImageBinding implements ViewBinding {
  /**
   * bind stores this same object in llAdvertBackground as well, so the two fields never differ.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvAdvertPackage;

  @NonNull
  public final FlowLimitedLayout flAdvertLabels;

  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  @NonNull
  public final LinearLayout llAdvertBackground;

  @NonNull
  public final LinearLayout llAdvertDiscount;

  /**
   * A nested binding, not a view; the included loan-price root is passed to
   * LoanEstimatePriceLayoutBinding.bind and its children are reached through this object.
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
   * Reachable only through bind, which has already null-checked every argument that came from a
   * lookup; the values are stored as given.
   */
  private ItemAdvertGridNoImageBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the root typed as LinearLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes get no parent from which to build layout
   * params.
   */
  @NonNull
  public static ItemAdvertGridNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertGridNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout root itself for bind; attaching,
    // if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_advert_grid_no_image, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required child must be found; otherwise the method throws instead of returning, so
   * callers never see a binding with null fields.
   */
  @NonNull
  public static ItemAdvertGridNoImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still names the id that was not found.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below; falling
    // off the end is impossible because the block ends in a return.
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

      // The root is reused as llAdvertBackground without a lookup; the cast throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout llAdvertBackground = (LinearLayout) rootView;

      id = R.id.llAdvertDiscount;
      LinearLayout llAdvertDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertDiscount == null) {
        break missingId;
      }

      id = R.id.llLoanPrice;
      // Taken as a plain View since only its nested binding is stored.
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

      return new ItemAdvertGridNoImageBinding((LinearLayout) rootView, cvAdvertPackage,
          flAdvertLabels, ivAdvertPackage, llAdvertBackground, llAdvertDiscount, binding_llLoanPrice,
          tvAdvertAttributes, tvAdvertDiscount, tvAdvertOldPrice, tvAdvertPackage, tvAdvertPrice,
          tvAdvertPricePeriod, tvAdvertTimeLeft, tvAdvertTitle, tvAdvertTitleLabel);
    }
    // Example: a root lacking cvAdvertPackage fails on the very first lookup, so id is
    // R.id.cvAdvertPackage and the message ends with its resource name in
    // package:id/cvAdvertPackage form, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
