/*
 * Wraps the item_ad_contact layout: a FrameLayout root with fifteen required children and three
 * optional ones, adDescription, attrs_block and right_col. inflate creates the tree and passes it
 * to bind, which resolves each id in declaration order. A missing required view aborts the binding
 * with a NullPointerException naming the first absent id. Optional views are looked up without
 * that check and may be stored as null. Callers must therefore null-check adDescription,
 * attrsBlock and rightCol before use, while every other field is present once a binding exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.BadgeTextView;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nullable: set only when the inflated layout contains adDescription, and bind does not fail
   * without it.
   */
  @Nullable
  public final TextView adDescription;

  @NonNull
  public final RetriableImageView adImage;

  @NonNull
  public final LinearLayout adInfo;

  @NonNull
  public final TextView adPhotosCount;

  /**
   * The view with this id must be an AppCompatTextView, or the typed lookup in bind throws a
   * ClassCastException.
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

  /**
   * Nullable like adDescription; it is null when attrs_block is absent from the inflated tree.
   */
  @Nullable
  public final LinearLayout attrsBlock;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView fav;

  @NonNull
  public final TextView inspected;

  /**
   * Holds the item_ad_contact_tv_bulk_price view. Like the other non-null fields it is required,
   * so a layout without it cannot be bound.
   */
  @NonNull
  public final TextView itemAdContactTvBulkPrice;

  @NonNull
  public final TextView mainAttribute;

  @NonNull
  public final TextView paidInfo;

  @NonNull
  public final BadgeTextView premiumBadge;

  /**
   * Nullable; it is null when the layout has no right_col view.
   */
  @Nullable
  public final LinearLayout rightCol;

  private ItemAdContactBinding(@NonNull FrameLayout rootView, @Nullable TextView adDescription,
      @NonNull RetriableImageView adImage, @NonNull LinearLayout adInfo,
      @NonNull TextView adPhotosCount, @NonNull AppCompatTextView adPlaceDate,
      @NonNull TextView adPrice, @NonNull TextView adTitle, @NonNull ImageView adVideoCount,
      @NonNull TextView adViewed, @Nullable LinearLayout attrsBlock, @NonNull CardView cardView,
      @NonNull AppCompatImageView fav, @NonNull TextView inspected,
      @NonNull TextView itemAdContactTvBulkPrice, @NonNull TextView mainAttribute,
      @NonNull TextView paidInfo, @NonNull BadgeTextView premiumBadge,
      @Nullable LinearLayout rightCol) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adImage = adImage;
    this.adInfo = adInfo;
    this.adPhotosCount = adPhotosCount;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.adVideoCount = adVideoCount;
    this.adViewed = adViewed;
    this.attrsBlock = attrsBlock;
    this.cardView = cardView;
    this.fav = fav;
    this.inspected = inspected;
    this.itemAdContactTvBulkPrice = itemAdContactTvBulkPrice;
    this.mainAttribute = mainAttribute;
    this.paidInfo = paidInfo;
    this.premiumBadge = premiumBadge;
    this.rightCol = rightCol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached against parent so its layout params apply. addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    missingId: {
      // This optional lookup uses the id directly rather than through the id variable. A null
      // result therefore neither breaks the block nor changes the id reported on failure.
      TextView adDescription = ViewBindings.findChildViewById(rootView, R.id.adDescription);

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

      // This optional lookup sits between required checks. If the view is absent it is stored as
      // null and checking continues with card_view.
      LinearLayout attrsBlock = ViewBindings.findChildViewById(rootView, R.id.attrs_block);

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fav;
      AppCompatImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.inspected;
      TextView inspected = ViewBindings.findChildViewById(rootView, id);
      if (inspected == null) {
        break missingId;
      }

      id = R.id.item_ad_contact_tv_bulk_price;
      TextView itemAdContactTvBulkPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAdContactTvBulkPrice == null) {
        break missingId;
      }

      id = R.id.main_attribute;
      TextView mainAttribute = ViewBindings.findChildViewById(rootView, id);
      if (mainAttribute == null) {
        break missingId;
      }

      id = R.id.paid_info;
      TextView paidInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidInfo == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      BadgeTextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // The last lookup is optional, so once premiumBadge is found, no later view can cause the
      // missing-view error.
      LinearLayout rightCol = ViewBindings.findChildViewById(rootView, R.id.right_col);

      // Null optional references pass straight into the constructor; the cast requires a
      // FrameLayout root.
      return new ItemAdContactBinding((FrameLayout) rootView, adDescription, adImage, adInfo,
          adPhotosCount, adPlaceDate, adPrice, adTitle, adVideoCount, adViewed, attrsBlock, cardView,
          fav, inspected, itemAdContactTvBulkPrice, mainAttribute, paidInfo, premiumBadge,
          rightCol);
    }
    // id here is always a required view's id, because optional lookups never assign it. For
    // example, with fav missing, the message ends in :id/fav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
