/*
 * Binds the item_business_details_store layout, a MaterialCardView holding a store's name, region,
 * address, address status, working days and working time, each in its own LinearLayout row, plus
 * two image views. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each child id in turn, stops at the first absent one and reports it by resource name.
 * The card root is exposed twice, as getRoot and as the cvAdd field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemBusinessDetailsStoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView10;

  @NonNull
  public final LinearLayout clBackground;

  /**
   * Refers to the same object as rootView, not to a separate child card, so changes made through
   * cvAdd act on the whole item.
   */
  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final AppCompatImageView ivAddressStatus;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressStatus;

  @NonNull
  public final LinearLayout llWorkingDays;

  @NonNull
  public final LinearLayout llWorkingTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final TextView tvWorkingDays;

  @NonNull
  public final TextView tvWorkingTime;

  private ItemBusinessDetailsStoreBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appCompatImageView10, @NonNull LinearLayout clBackground,
      @NonNull MaterialCardView cvAdd, @NonNull AppCompatImageView ivAddressStatus,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAddressStatus,
      @NonNull LinearLayout llWorkingDays, @NonNull LinearLayout llWorkingTime,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressStatus, @NonNull TextView tvName,
      @NonNull TextView tvRegionName, @NonNull TextView tvWorkingDays,
      @NonNull TextView tvWorkingTime) {
    this.rootView = rootView;
    this.appCompatImageView10 = appCompatImageView10;
    this.clBackground = clBackground;
    this.cvAdd = cvAdd;
    this.ivAddressStatus = ivAddressStatus;
    this.llAddress = llAddress;
    this.llAddressStatus = llAddressStatus;
    this.llWorkingDays = llWorkingDays;
    this.llWorkingTime = llWorkingTime;
    this.tvAddress = tvAddress;
    this.tvAddressStatus = tvAddressStatus;
    this.tvName = tvName;
    this.tvRegionName = tvRegionName;
    this.tvWorkingDays = tvWorkingDays;
    this.tvWorkingTime = tvWorkingTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessDetailsStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no container and does not attach; the caller adds
    // getRoot to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessDetailsStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself and not the parent; passing
    // parent still lets the inflater build matching layout params for the card.
    View root = inflater.inflate(R.layout.item_business_details_store, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessDetailsStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id always holds the one being searched for, so breaking
    // out of this block carries the failing id to the error code below.
    missingId: {
      // Despite its name, clBackground is typed here as a LinearLayout, and the lookup result is
      // assigned to that type.
      id = R.id.appCompatImageView10;
      AppCompatImageView appCompatImageView10 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView10 == null) {
        break missingId;
      }

      id = R.id.clBackground;
      LinearLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // cvAdd is the root, so it is cast rather than searched for, and id keeps its previous value
      // because this step cannot fail.
      MaterialCardView cvAdd = (MaterialCardView) rootView;

      // Each of the remaining twelve lookups follows the same pattern; a null result from any of
      // them skips every later lookup.
      id = R.id.ivAddressStatus;
      AppCompatImageView ivAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStatus == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAddressStatus;
      LinearLayout llAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAddressStatus == null) {
        break missingId;
      }

      id = R.id.llWorkingDays;
      LinearLayout llWorkingDays = ViewBindings.findChildViewById(rootView, id);
      if (llWorkingDays == null) {
        break missingId;
      }

      id = R.id.llWorkingTime;
      LinearLayout llWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (llWorkingTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressStatus;
      TextView tvAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      id = R.id.tvWorkingDays;
      TextView tvWorkingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingDays == null) {
        break missingId;
      }

      id = R.id.tvWorkingTime;
      TextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      // Reached only when every child was found; the root cast throws ClassCastException if the
      // layout's top element is not a MaterialCardView.
      return new ItemBusinessDetailsStoreBinding((MaterialCardView) rootView, appCompatImageView10,
          clBackground, cvAdd, ivAddressStatus, llAddress, llAddressStatus, llWorkingDays,
          llWorkingTime, tvAddress, tvAddressStatus, tvName, tvRegionName, tvWorkingDays,
          tvWorkingTime);
    }
    // getResourceName turns the numeric id back into a readable name; for example, a missing
    // tvRegionName gives a message ending in ng.jiji.app:id/tvRegionName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
