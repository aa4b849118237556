/*
 * Gives callers typed, final references to the views of the fragment_discount layout, so they need
 * no id lookups of their own. A caller either hands an inflated view to bind or lets inflate build
 * one from R.layout.fragment_discount, and both paths end in bind. bind looks up each required id
 * below the root in a fixed order and stops at the first one that is absent. The constructor is
 * private and only bind calls it, so a returned object has a non-null reference in every field.
 * getRoot returns the same root that bind received.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;
import ng.jiji.imageloader.RetriableImageView;

public final class FragmentDiscountBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return that type and callers need no cast; bind
   * checks this type only at construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and is written once by the constructor. bind calls the constructor
   * only after every lookup returned non-null, so no field of a built instance is null.
   */
  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final MaterialCardView cvPackage;

  @NonNull
  public final MaterialCardView cvPhoto;

  @NonNull
  public final MaterialCardView cvVideo;

  @NonNull
  public final TextInputEditText etPercent;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final AppCompatImageView ivPackage;

  @NonNull
  public final RetriableImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivStartDateArrow;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilPercent;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final AppCompatTextView tvAdvertAttributes;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePeriod;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments and checks nothing itself, so the non-null guarantee rests on bind,
   * its only caller in this class.
   */
  private FragmentDiscountBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton bCancel,
      @NonNull MaterialButton bDelete, @NonNull MaterialButton bSave,
      @NonNull MaterialCardView cvPackage, @NonNull MaterialCardView cvPhoto,
      @NonNull MaterialCardView cvVideo, @NonNull TextInputEditText etPercent,
      @NonNull TextInputEditText etPrice, @NonNull AppCompatImageView ivPackage,
      @NonNull RetriableImageView ivPhoto, @NonNull AppCompatImageView ivStartDateArrow,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llStartDate, @NonNull StateView stateView,
      @NonNull TextInputLayout tilPercent, @NonNull TextInputLayout tilPrice,
      @NonNull AppCompatTextView tvAdvertAttributes, @NonNull AppCompatTextView tvDiscount,
      @NonNull TextView tvDuration, @NonNull TextView tvOldPrice, @NonNull TextView tvPackage,
      @NonNull TextView tvPrice, @NonNull TextView tvPricePeriod, @NonNull TextView tvStartDate,
      @NonNull AppCompatTextView tvTimeLeft, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bDelete = bDelete;
    this.bSave = bSave;
    this.cvPackage = cvPackage;
    this.cvPhoto = cvPhoto;
    this.cvVideo = cvVideo;
    this.etPercent = etPercent;
    this.etPrice = etPrice;
    this.ivPackage = ivPackage;
    this.ivPhoto = ivPhoto;
    this.ivStartDateArrow = ivStartDateArrow;
    this.llDiscount = llDiscount;
    this.llDuration = llDuration;
    this.llStartDate = llStartDate;
    this.stateView = stateView;
    this.tilPercent = tilPercent;
    this.tilPrice = tilPrice;
    this.tvAdvertAttributes = tvAdvertAttributes;
    this.tvDiscount = tvDiscount;
    this.tvDuration = tvDuration;
    this.tvOldPrice = tvOldPrice;
    this.tvPackage = tvPackage;
    this.tvPrice = tvPrice;
    this.tvPricePeriod = tvPricePeriod;
    this.tvStartDate = tvStartDate;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTitle = tvTitle;
  }

  /**
   * The fields point into this root's view tree, so adding this root to a parent or removing it
   * carries all bound views with it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent is used only to build the
    // root's layout parameters, and attaching happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so both inflate overloads give the same
    // guarantee as binding an existing view.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error code after it and
    // skips construction. When every lookup succeeds, the return inside the block leaves the
    // method instead.
    missingId: {
      // id is overwritten before each lookup, so at a break it names the view just found missing.
      // For example, if bCancel resolves but bDelete does not, id equals R.id.bDelete and the
      // exception names bDelete. Only the first absent view in this order is reported, even when
      // several are missing.
      id = R.id.bCancel;
      // findChildViewById searches below the root and returns null when no view there has this id.
      // Its generic result is cast to the local's type, so a view with the right id but an
      // incompatible class throws ClassCastException instead of reaching the null check.
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bDelete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cvPackage;
      MaterialCardView cvPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvPackage == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      MaterialCardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      MaterialCardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.etPercent;
      TextInputEditText etPercent = ViewBindings.findChildViewById(rootView, id);
      if (etPercent == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ivPackage;
      AppCompatImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RetriableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivStartDateArrow;
      AppCompatImageView ivStartDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartDateArrow == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.llStartDate;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      // This lookup uses the id state_view, while the local and the field are named stateView.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilPercent;
      TextInputLayout tilPercent = ViewBindings.findChildViewById(rootView, id);
      if (tilPercent == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tvAdvertAttributes;
      AppCompatTextView tvAdvertAttributes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertAttributes == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePeriod;
      TextView tvPricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePeriod == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast happens here, after
      // the lookups, so a root of another type passes every check and then fails with
      // ClassCastException.
      return new FragmentDiscountBinding((CoordinatorLayout) rootView, bCancel, bDelete, bSave,
          cvPackage, cvPhoto, cvVideo, etPercent, etPrice, ivPackage, ivPhoto, ivStartDateArrow,
          llDiscount, llDuration, llStartDate, stateView, tilPercent, tilPrice, tvAdvertAttributes,
          tvDiscount, tvDuration, tvOldPrice, tvPackage, tvPrice, tvPricePeriod, tvStartDate,
          tvTimeLeft, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry,
    // for example one ending in id/bDelete), so the message is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate get either a binding with no null fields or
    // an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
