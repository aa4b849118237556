/*
 * Binds the item_ad_discount layout to public final fields; the layout is a FrameLayout root whose
 * twelve children are all required. inflate builds and optionally attaches the tree, then passes
 * it to bind. bind resolves the ids one by one and builds the binding only if all of them are
 * found. The first missing id stops the process with a NullPointerException carrying that id's
 * resource name, so a returned binding never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.BadgeTextView;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RetriableImageView adImage;

  @NonNull
  public final LinearLayout adInfo;

  /**
   * adOldPrice and discount are the views this layout has beyond the contact item, and unlike that
   * item, no view here is optional.
   */
  @NonNull
  public final TextView adOldPrice;

  @NonNull
  public final TextView adPhotosCount;

  /**
   * Declared as AppCompatTextView, so the view with id adPlaceDate must be one for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView adPlaceDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView adVideoCount;

  @NonNull
  public final TextView adViewed;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final BadgeTextView premiumBadge;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private ItemAdDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull RetriableImageView adImage, @NonNull LinearLayout adInfo,
      @NonNull TextView adOldPrice, @NonNull TextView adPhotosCount,
      @NonNull AppCompatTextView adPlaceDate, @NonNull TextView adPrice, @NonNull TextView adTitle,
      @NonNull ImageView adVideoCount, @NonNull TextView adViewed, @NonNull CardView cardView,
      @NonNull TextView discount, @NonNull BadgeTextView premiumBadge) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adInfo = adInfo;
    this.adOldPrice = adOldPrice;
    this.adPhotosCount = adPhotosCount;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.adVideoCount = adVideoCount;
    this.adViewed = adViewed;
    this.cardView = cardView;
    this.discount = discount;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false even when attaching is wanted, so the inflater only reads parent's
    // layout params. addView does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ad_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdDiscountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Checks run in constructor-argument order, which fixes which id is reported when several are
    // missing. For example, if adViewed and discount are both missing, the error names adViewed.
    missingId: {
      id = R.id.adImage;
      RetriableImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adInfo;
      LinearLayout adInfo = ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.adOldPrice;
      TextView adOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (adOldPrice == null) {
        break missingId;
      }

      id = R.id.adPhotosCount;
      TextView adPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (adPhotosCount == null) {
        break missingId;
      }

      id = R.id.adPlaceDate;
      AppCompatTextView adPlaceDate = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceDate == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adVideoCount;
      ImageView adVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (adVideoCount == null) {
        break missingId;
      }

      id = R.id.adViewed;
      TextView adViewed = ViewBindings.findChildViewById(rootView, id);
      if (adViewed == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // discount is checked after card_view. If it alone is missing, every earlier lookup has
      // succeeded and id names discount when the block exits.
      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      BadgeTextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return views; the cast requires the inflated root to
      // be a FrameLayout.
      return new ItemAdDiscountBinding((FrameLayout) rootView, adImage, adInfo, adOldPrice,
          adPhotosCount, adPlaceDate, adPrice, adTitle, adVideoCount, adViewed, cardView, discount,
          premiumBadge);
    }
    // Runs only after a break, so id is the last id assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
