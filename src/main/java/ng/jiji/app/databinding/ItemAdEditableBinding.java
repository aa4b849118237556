/*
 * Holds typed references to the twenty-nine child views of the item_ad_editable layout plus its
 * root, so callers reach them without repeated id lookups. The two inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up every required child by
 * id in a fixed order and creates the binding in one constructor call. If any child is absent,
 * bind throws instead of returning a partly filled object, so every public field of a returned
 * binding is set. All fields are final, so a binding stays tied to the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.BadgeTextView;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

/**
 * Implementing ViewBinding lets generic code use getRoot on this like on any other binding.
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemAdEditableBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. bind casts it to FrameLayout,
   * so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView acceptBid;

  /**
   * Typed as the image loader's RetriableImageView. The generic lookup in bind assigns to this
   * type, so a view of another class under adImage fails there with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final RetriableImageView adImage;

  @NonNull
  public final TextView adPlaceDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adStatus;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View buttonsSplitter;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView close;

  @NonNull
  public final FlowLimitedLayout declineReasons;

  @NonNull
  public final TextView denyBid;

  @NonNull
  public final TextView desiredAmount;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView itemAdContactTvBulkPrice;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final TextView maxBid;

  @NonNull
  public final TextView maxBidLabel;

  @NonNull
  public final TextView moveBooster;

  @NonNull
  public final TextView paidInfo;

  @NonNull
  public final TextView postAsRegular;

  @NonNull
  public final BadgeTextView premiumBadge;

  @NonNull
  public final TextView renew;

  @NonNull
  public final TextView seeOriginal;

  @NonNull
  public final TextView sellWithAgent;

  @NonNull
  public final FlowLimitedLayout statsLayout;

  /**
   * Typed as AppCompatTextView rather than TextView, so callers can use its AppCompat methods
   * without a cast. The lookup for status_reason needs the view to be of that class.
   */
  @NonNull
  public final AppCompatTextView statusReason;

  @NonNull
  public final TextView statusReasonDetails;

  @NonNull
  public final TextView topad;

  private ItemAdEditableBinding(@NonNull FrameLayout rootView, @NonNull TextView acceptBid,
      @NonNull RetriableImageView adImage, @NonNull TextView adPlaceDate,
      @NonNull TextView adPrice, @NonNull TextView adStatus, @NonNull TextView adTitle,
      @NonNull LinearLayout buttonsLayout, @NonNull View buttonsSplitter,
      @NonNull CardView cardView, @NonNull TextView close,
      @NonNull FlowLimitedLayout declineReasons, @NonNull TextView denyBid,
      @NonNull TextView desiredAmount, @NonNull TextView edit,
      @NonNull TextView itemAdContactTvBulkPrice, @NonNull AppCompatImageView ivWhatsapp,
      @NonNull TextView maxBid, @NonNull TextView maxBidLabel, @NonNull TextView moveBooster,
      @NonNull TextView paidInfo, @NonNull TextView postAsRegular,
      @NonNull BadgeTextView premiumBadge, @NonNull TextView renew, @NonNull TextView seeOriginal,
      @NonNull TextView sellWithAgent, @NonNull FlowLimitedLayout statsLayout,
      @NonNull AppCompatTextView statusReason, @NonNull TextView statusReasonDetails,
      @NonNull TextView topad) {
    this.rootView = rootView;
    this.acceptBid = acceptBid;
    this.adImage = adImage;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.buttonsLayout = buttonsLayout;
    this.buttonsSplitter = buttonsSplitter;
    this.cardView = cardView;
    this.close = close;
    this.declineReasons = declineReasons;
    this.denyBid = denyBid;
    this.desiredAmount = desiredAmount;
    this.edit = edit;
    this.itemAdContactTvBulkPrice = itemAdContactTvBulkPrice;
    this.ivWhatsapp = ivWhatsapp;
    this.maxBid = maxBid;
    this.maxBidLabel = maxBidLabel;
    this.moveBooster = moveBooster;
    this.paidInfo = paidInfo;
    this.postAsRegular = postAsRegular;
    this.premiumBadge = premiumBadge;
    this.renew = renew;
    this.seeOriginal = seeOriginal;
    this.sellWithAgent = sellWithAgent;
    this.statsLayout = statsLayout;
    this.statusReason = statusReason;
    this.statusReasonDetails = statusReasonDetails;
    this.topad = topad;
  }

  /**
   * Returns the FrameLayout that was passed to bind, typed narrower than the interface's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not applied. This suits callers that add the view to a container
   * themselves later.
   */
  @NonNull
  public static ItemAdEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must pass a non-null parent whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static ItemAdEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; with true the inflater would
    // return parent instead. Giving parent still lets the inflater build the root's layout params
    // from the parent's type.
    View root = inflater.inflate(R.layout.item_ad_editable, parent, false);
    if (attachToParent) {
      // Attaching here, rather than in inflate, lets bind still receive the layout root. addView
      // appends it as the last child, using the params built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere. Each lookup searches below rootView by id,
   * and the first absent id in field order ends the search. For example, if both adPrice and edit
   * were missing, the exception names adPrice, since it is checked fourth and edit fourteenth.
   */
  @NonNull
  public static ItemAdEditableBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Every failed check jumps to the single error path after this block. id is assigned before
    // each lookup, so at the break it holds exactly the id that failed.
    missingId: {
      id = R.id.accept_bid;
      TextView acceptBid = ViewBindings.findChildViewById(rootView, id);
      if (acceptBid == null) {
        break missingId;
      }

      id = R.id.adImage;
      RetriableImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adPlaceDate;
      TextView adPlaceDate = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceDate == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adStatus;
      TextView adStatus = ViewBindings.findChildViewById(rootView, id);
      if (adStatus == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_splitter;
      View buttonsSplitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSplitter == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline_reasons;
      FlowLimitedLayout declineReasons = ViewBindings.findChildViewById(rootView, id);
      if (declineReasons == null) {
        break missingId;
      }

      id = R.id.deny_bid;
      TextView denyBid = ViewBindings.findChildViewById(rootView, id);
      if (denyBid == null) {
        break missingId;
      }

      id = R.id.desired_amount;
      TextView desiredAmount = ViewBindings.findChildViewById(rootView, id);
      if (desiredAmount == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.item_ad_contact_tv_bulk_price;
      TextView itemAdContactTvBulkPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAdContactTvBulkPrice == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      AppCompatImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.max_bid;
      TextView maxBid = ViewBindings.findChildViewById(rootView, id);
      if (maxBid == null) {
        break missingId;
      }

      id = R.id.max_bid_label;
      TextView maxBidLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxBidLabel == null) {
        break missingId;
      }

      id = R.id.move_booster;
      TextView moveBooster = ViewBindings.findChildViewById(rootView, id);
      if (moveBooster == null) {
        break missingId;
      }

      id = R.id.paid_info;
      TextView paidInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidInfo == null) {
        break missingId;
      }

      id = R.id.post_as_regular;
      TextView postAsRegular = ViewBindings.findChildViewById(rootView, id);
      if (postAsRegular == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      BadgeTextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.renew;
      TextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.see_original;
      TextView seeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (seeOriginal == null) {
        break missingId;
      }

      id = R.id.sell_with_agent;
      TextView sellWithAgent = ViewBindings.findChildViewById(rootView, id);
      if (sellWithAgent == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      FlowLimitedLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.status_reason;
      AppCompatTextView statusReason = ViewBindings.findChildViewById(rootView, id);
      if (statusReason == null) {
        break missingId;
      }

      id = R.id.status_reason_details;
      TextView statusReasonDetails = ViewBindings.findChildViewById(rootView, id);
      if (statusReasonDetails == null) {
        break missingId;
      }

      id = R.id.topad;
      TextView topad = ViewBindings.findChildViewById(rootView, id);
      if (topad == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ItemAdEditableBinding((FrameLayout) rootView, acceptBid, adImage, adPlaceDate,
          adPrice, adStatus, adTitle, buttonsLayout, buttonsSplitter, cardView, close,
          declineReasons, denyBid, desiredAmount, edit, itemAdContactTvBulkPrice, ivWhatsapp,
          maxBid, maxBidLabel, moveBooster, paidInfo, postAsRegular, premiumBadge, renew,
          seeOriginal, sellWithAgent, statsLayout, statusReason, statusReasonDetails, topad);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view is missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding at all, only this exception naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
