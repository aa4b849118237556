/*
 * Binds the views of the item_auction_full layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and fails at the first one that
 * is absent. A binding only holds references into the one tree it was built from and keeps no
 * other state; every field is final and set once in the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.auctions.AuctionTimerView;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ItemAuctionFullBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; the vAuction field refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bBid;

  @NonNull
  public final MaterialButton bNotifyMe;

  @NonNull
  public final MaterialCardView cvAuctionImage;

  @NonNull
  public final ImageView ivAuctionImage;

  @NonNull
  public final AppCompatImageView ivBidsCount;

  @NonNull
  public final AppCompatImageView ivHighestBid;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final AppCompatImageView ivWatching;

  @NonNull
  public final FlowLimitedLayout lBids;

  @NonNull
  public final TextView tvAttributes;

  @NonNull
  public final TextView tvBidStatus;

  @NonNull
  public final TextView tvBidsCount;

  @NonNull
  public final TextView tvHighestBid;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatching;

  /**
   * Not searched for: bind casts the root itself into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout vAuction;

  @NonNull
  public final MaterialCardView vBidStatus;

  @NonNull
  public final MaterialCardView vBidsCount;

  @NonNull
  public final MaterialCardView vHighestBid;

  @NonNull
  public final MaterialCardView vStatus;

  @NonNull
  public final AuctionTimerView vTimer;

  @NonNull
  public final MaterialCardView vWatching;

  /**
   * Only stores views that are already found and does no lookup or checking of its own, so every
   * argument must come from a successful run of bind.
   */
  private ItemAuctionFullBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bBid,
      @NonNull MaterialButton bNotifyMe, @NonNull MaterialCardView cvAuctionImage,
      @NonNull ImageView ivAuctionImage, @NonNull AppCompatImageView ivBidsCount,
      @NonNull AppCompatImageView ivHighestBid, @NonNull AppCompatImageView ivRegion,
      @NonNull AppCompatImageView ivTimer, @NonNull AppCompatImageView ivWatching,
      @NonNull FlowLimitedLayout lBids, @NonNull TextView tvAttributes,
      @NonNull TextView tvBidStatus, @NonNull TextView tvBidsCount, @NonNull TextView tvHighestBid,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvWatching,
      @NonNull ConstraintLayout vAuction, @NonNull MaterialCardView vBidStatus,
      @NonNull MaterialCardView vBidsCount, @NonNull MaterialCardView vHighestBid,
      @NonNull MaterialCardView vStatus, @NonNull AuctionTimerView vTimer,
      @NonNull MaterialCardView vWatching) {
    this.rootView = rootView;
    this.bBid = bBid;
    this.bNotifyMe = bNotifyMe;
    this.cvAuctionImage = cvAuctionImage;
    this.ivAuctionImage = ivAuctionImage;
    this.ivBidsCount = ivBidsCount;
    this.ivHighestBid = ivHighestBid;
    this.ivRegion = ivRegion;
    this.ivTimer = ivTimer;
    this.ivWatching = ivWatching;
    this.lBids = lBids;
    this.tvAttributes = tvAttributes;
    this.tvBidStatus = tvBidStatus;
    this.tvBidsCount = tvBidsCount;
    this.tvHighestBid = tvHighestBid;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWatching = tvWatching;
    this.vAuction = vAuction;
    this.vBidStatus = vBidStatus;
    this.vBidsCount = vBidsCount;
    this.vHighestBid = vHighestBid;
    this.vStatus = vStatus;
    this.vTimer = vTimer;
    this.vWatching = vWatching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two roles: it shapes the root's layout params, and when attachToParent is true
   * it is the container the root is added to; with false the caller must add getRoot() itself.
   */
  @NonNull
  public static ItemAuctionFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than parent; bind needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_auction_full, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-built tree whose root is a ConstraintLayout with every required id
   * somewhere below it. Each lookup result is cast to the field's declared type, so a view with
   * the right id but a different class fails with ClassCastException instead of the
   * NullPointerException at the end.
   */
  @NonNull
  public static ItemAuctionFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: each check breaks out on the first null, skips the constructor call and lands
    // on the throw with id still holding the failed lookup's id. Example: if bBid is found but
    // bNotifyMe is not, id holds R.id.bNotifyMe when the break runs, and no later lookup runs.
    missingId: {
      id = R.id.bBid;
      // id is assigned before each lookup because the throw after the block reads it to name the
      // view that was not found.
      MaterialButton bBid = ViewBindings.findChildViewById(rootView, id);
      if (bBid == null) {
        break missingId;
      }

      id = R.id.bNotifyMe;
      MaterialButton bNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (bNotifyMe == null) {
        break missingId;
      }

      id = R.id.cvAuctionImage;
      MaterialCardView cvAuctionImage = ViewBindings.findChildViewById(rootView, id);
      if (cvAuctionImage == null) {
        break missingId;
      }

      id = R.id.ivAuctionImage;
      ImageView ivAuctionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAuctionImage == null) {
        break missingId;
      }

      id = R.id.ivBidsCount;
      AppCompatImageView ivBidsCount = ViewBindings.findChildViewById(rootView, id);
      if (ivBidsCount == null) {
        break missingId;
      }

      id = R.id.ivHighestBid;
      AppCompatImageView ivHighestBid = ViewBindings.findChildViewById(rootView, id);
      if (ivHighestBid == null) {
        break missingId;
      }

      id = R.id.ivRegion;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      AppCompatImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.ivWatching;
      AppCompatImageView ivWatching = ViewBindings.findChildViewById(rootView, id);
      if (ivWatching == null) {
        break missingId;
      }

      id = R.id.lBids;
      FlowLimitedLayout lBids = ViewBindings.findChildViewById(rootView, id);
      if (lBids == null) {
        break missingId;
      }

      id = R.id.tvAttributes;
      TextView tvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributes == null) {
        break missingId;
      }

      id = R.id.tvBidStatus;
      TextView tvBidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBidStatus == null) {
        break missingId;
      }

      id = R.id.tvBidsCount;
      TextView tvBidsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidsCount == null) {
        break missingId;
      }

      id = R.id.tvHighestBid;
      TextView tvHighestBid = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestBid == null) {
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

      id = R.id.tvWatching;
      TextView tvWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvWatching == null) {
        break missingId;
      }

      // vAuction is the root itself, so it is taken by cast rather than looked up. This cast, like
      // the one in the constructor call, throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout vAuction = (ConstraintLayout) rootView;

      id = R.id.vBidStatus;
      MaterialCardView vBidStatus = ViewBindings.findChildViewById(rootView, id);
      if (vBidStatus == null) {
        break missingId;
      }

      id = R.id.vBidsCount;
      MaterialCardView vBidsCount = ViewBindings.findChildViewById(rootView, id);
      if (vBidsCount == null) {
        break missingId;
      }

      id = R.id.vHighestBid;
      MaterialCardView vHighestBid = ViewBindings.findChildViewById(rootView, id);
      if (vHighestBid == null) {
        break missingId;
      }

      id = R.id.vStatus;
      MaterialCardView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTimer;
      AuctionTimerView vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      id = R.id.vWatching;
      MaterialCardView vWatching = ViewBindings.findChildViewById(rootView, id);
      if (vWatching == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as vAuction.
      return new ItemAuctionFullBinding((ConstraintLayout) rootView, bBid, bNotifyMe, cvAuctionImage,
          ivAuctionImage, ivBidsCount, ivHighestBid, ivRegion, ivTimer, ivWatching, lBids,
          tvAttributes, tvBidStatus, tvBidsCount, tvHighestBid, tvStatus, tvTitle, tvWatching,
          vAuction, vBidStatus, vBidsCount, vHighestBid, vStatus, vTimer, vWatching);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message names
    // the absent view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
