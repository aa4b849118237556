/*
 * Holds direct, typed references to the views of the auction_bid_dialog layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each required view by id in a fixed order. It then either passes all of them, with
 * the root cast to ScrollView, to the private constructor, or throws a NullPointerException naming
 * the first id it could not find. Once built, an instance never changes: every field is final and
 * points into the same view tree.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.auctions.AuctionBidView;
import ng.jiji.app.ui.auctions.AuctionTimerView;
import ng.jiji.app.ui.view.SemiCircleArcProgressBar;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

/**
 * Instances come only from bind, since the constructor is private, and each public field is
 * non-null because bind rejects any tree where a lookup fails.
 */
public final class AuctionBidDialogBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot; it is the ScrollView
   * that bind received, not a child found by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView auctionBidResultDescription;

  @NonNull
  public final ConstraintLayout auctionBidResultLayout;

  @NonNull
  public final MaterialButton auctionBidResultMainBtn;

  @NonNull
  public final MaterialButton auctionBidResultSecondaryBtn;

  @NonNull
  public final TextView auctionBidResultTitle;

  @NonNull
  public final AuctionBidView auctionBidView;

  /**
   * bind requires this, auctionLayout and auctionBidResultLayout to be present in the tree at the
   * same time, whatever their visibility.
   */
  @NonNull
  public final ConstraintLayout auctionFinishedLayout;

  @NonNull
  public final ConstraintLayout auctionLayout;

  @NonNull
  public final ImageView auctionSuccessImage;

  @NonNull
  public final MaterialButton bFinishedAuction;

  @NonNull
  public final MaterialCardView cvAuctionImage;

  @NonNull
  public final ImageView ivAuctionImage;

  @NonNull
  public final AppCompatImageView ivBidsCount;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHighestBid;

  /**
   * Typed as TextView, unlike every other iv field, which holds an image view, so text methods
   * apply to it and image methods do not.
   */
  @NonNull
  public final TextView ivTimer;

  @NonNull
  public final AppCompatImageView ivWatching;

  @NonNull
  public final FlowLimitedLayout lBids;

  @NonNull
  public final LinearLayout llProbability;

  @NonNull
  public final SemiCircleArcProgressBar scProbabilityProgress;

  @NonNull
  public final TextView tvAttributes;

  @NonNull
  public final TextView tvBidsCount;

  @NonNull
  public final TextView tvFinishedAuctionText;

  @NonNull
  public final TextView tvFinishedAuctionTitle;

  @NonNull
  public final TextView tvHighestBid;

  @NonNull
  public final AppCompatTextView tvProbabilityPercent;

  @NonNull
  public final AppCompatTextView tvProbabilityText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatching;

  @NonNull
  public final MaterialCardView vBidsCount;

  @NonNull
  public final MaterialCardView vHighestBid;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View vSplitter;

  @NonNull
  public final AuctionTimerView vTimer;

  @NonNull
  public final MaterialCardView vWatching;

  /**
   * Stores each argument as given, with no checks of its own; the non-null guarantee comes from
   * bind, its only caller in this class, which finishes every lookup before calling it.
   */
  private AuctionBidDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView auctionBidResultDescription,
      @NonNull ConstraintLayout auctionBidResultLayout,
      @NonNull MaterialButton auctionBidResultMainBtn,
      @NonNull MaterialButton auctionBidResultSecondaryBtn,
      @NonNull TextView auctionBidResultTitle, @NonNull AuctionBidView auctionBidView,
      @NonNull ConstraintLayout auctionFinishedLayout, @NonNull ConstraintLayout auctionLayout,
      @NonNull ImageView auctionSuccessImage, @NonNull MaterialButton bFinishedAuction,
      @NonNull MaterialCardView cvAuctionImage, @NonNull ImageView ivAuctionImage,
      @NonNull AppCompatImageView ivBidsCount, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHighestBid, @NonNull TextView ivTimer,
      @NonNull AppCompatImageView ivWatching, @NonNull FlowLimitedLayout lBids,
      @NonNull LinearLayout llProbability,
      @NonNull SemiCircleArcProgressBar scProbabilityProgress, @NonNull TextView tvAttributes,
      @NonNull TextView tvBidsCount, @NonNull TextView tvFinishedAuctionText,
      @NonNull TextView tvFinishedAuctionTitle, @NonNull TextView tvHighestBid,
      @NonNull AppCompatTextView tvProbabilityPercent,
      @NonNull AppCompatTextView tvProbabilityText, @NonNull TextView tvTitle,
      @NonNull TextView tvWatching, @NonNull MaterialCardView vBidsCount,
      @NonNull MaterialCardView vHighestBid, @NonNull View vSplitter,
      @NonNull AuctionTimerView vTimer, @NonNull MaterialCardView vWatching) {
    this.rootView = rootView;
    this.auctionBidResultDescription = auctionBidResultDescription;
    this.auctionBidResultLayout = auctionBidResultLayout;
    this.auctionBidResultMainBtn = auctionBidResultMainBtn;
    this.auctionBidResultSecondaryBtn = auctionBidResultSecondaryBtn;
    this.auctionBidResultTitle = auctionBidResultTitle;
    this.auctionBidView = auctionBidView;
    this.auctionFinishedLayout = auctionFinishedLayout;
    this.auctionLayout = auctionLayout;
    this.auctionSuccessImage = auctionSuccessImage;
    this.bFinishedAuction = bFinishedAuction;
    this.cvAuctionImage = cvAuctionImage;
    this.ivAuctionImage = ivAuctionImage;
    this.ivBidsCount = ivBidsCount;
    this.ivClose = ivClose;
    this.ivHighestBid = ivHighestBid;
    this.ivTimer = ivTimer;
    this.ivWatching = ivWatching;
    this.lBids = lBids;
    this.llProbability = llProbability;
    this.scProbabilityProgress = scProbabilityProgress;
    this.tvAttributes = tvAttributes;
    this.tvBidsCount = tvBidsCount;
    this.tvFinishedAuctionText = tvFinishedAuctionText;
    this.tvFinishedAuctionTitle = tvFinishedAuctionTitle;
    this.tvHighestBid = tvHighestBid;
    this.tvProbabilityPercent = tvProbabilityPercent;
    this.tvProbabilityText = tvProbabilityText;
    this.tvTitle = tvTitle;
    this.tvWatching = tvWatching;
    this.vBidsCount = vBidsCount;
    this.vHighestBid = vHighestBid;
    this.vSplitter = vSplitter;
    this.vTimer = vTimer;
    this.vWatching = vWatching;
  }

  /**
   * Returns the ScrollView passed to bind; every field lives inside it, so this is the view to add
   * to a window or container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and its
   * layout_ attributes are not turned into LayoutParams until a caller adds it somewhere.
   */
  @NonNull
  public static AuctionBidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static AuctionBidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the layout's own root rather than
    // parent; parent, when given, is still used to build matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.auction_bid_dialog, parent, false);
    // Attaching by hand afterwards, as in inflate(inflater, container, true), adds the root as the
    // last child of container and still binds from the root, so lookups never search container's
    // other children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout. Lookups search the views below rootView,
   * and on any miss the method throws before constructing anything, so a partial binding is never
   * returned.
   */
  @NonNull
  public static AuctionBidDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the labelled block with id still holding the id that failed; a
    // full pass returns from inside, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup rather than after it, which is what lets the error message
      // name the view that was not found.
      id = R.id.auction_bid_result_description;
      TextView auctionBidResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidResultDescription == null) {
        break missingId;
      }

      id = R.id.auction_bid_result_layout;
      ConstraintLayout auctionBidResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidResultLayout == null) {
        break missingId;
      }

      id = R.id.auction_bid_result_main_btn;
      MaterialButton auctionBidResultMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidResultMainBtn == null) {
        break missingId;
      }

      id = R.id.auction_bid_result_secondary_btn;
      MaterialButton auctionBidResultSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidResultSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.auction_bid_result_title;
      TextView auctionBidResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidResultTitle == null) {
        break missingId;
      }

      id = R.id.auction_bid_view;
      AuctionBidView auctionBidView = ViewBindings.findChildViewById(rootView, id);
      if (auctionBidView == null) {
        break missingId;
      }

      id = R.id.auction_finished_layout;
      ConstraintLayout auctionFinishedLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionFinishedLayout == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing: with both
      // auction_layout and tvTitle absent, only auction_layout is named, because it is checked
      // first.
      id = R.id.auction_layout;
      ConstraintLayout auctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionLayout == null) {
        break missingId;
      }

      id = R.id.auction_success_image;
      ImageView auctionSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (auctionSuccessImage == null) {
        break missingId;
      }

      id = R.id.bFinishedAuction;
      MaterialButton bFinishedAuction = ViewBindings.findChildViewById(rootView, id);
      if (bFinishedAuction == null) {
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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHighestBid;
      AppCompatImageView ivHighestBid = ViewBindings.findChildViewById(rootView, id);
      if (ivHighestBid == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      // Assigned to a TextView local, so a view of another type under R.id.ivTimer fails here with
      // a ClassCastException rather than the missing-view error.
      TextView ivTimer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.llProbability;
      LinearLayout llProbability = ViewBindings.findChildViewById(rootView, id);
      if (llProbability == null) {
        break missingId;
      }

      id = R.id.scProbabilityProgress;
      SemiCircleArcProgressBar scProbabilityProgress = ViewBindings.findChildViewById(rootView, id);
      if (scProbabilityProgress == null) {
        break missingId;
      }

      id = R.id.tvAttributes;
      TextView tvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributes == null) {
        break missingId;
      }

      id = R.id.tvBidsCount;
      TextView tvBidsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidsCount == null) {
        break missingId;
      }

      id = R.id.tvFinishedAuctionText;
      TextView tvFinishedAuctionText = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedAuctionText == null) {
        break missingId;
      }

      id = R.id.tvFinishedAuctionTitle;
      TextView tvFinishedAuctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedAuctionTitle == null) {
        break missingId;
      }

      id = R.id.tvHighestBid;
      TextView tvHighestBid = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestBid == null) {
        break missingId;
      }

      id = R.id.tvProbabilityPercent;
      AppCompatTextView tvProbabilityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProbabilityPercent == null) {
        break missingId;
      }

      id = R.id.tvProbabilityText;
      AppCompatTextView tvProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (tvProbabilityText == null) {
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

      id = R.id.vSplitter;
      View vSplitter = ViewBindings.findChildViewById(rootView, id);
      if (vSplitter == null) {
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

      // The cast to ScrollView runs only after every lookup has succeeded, so a tree with all ids
      // present but a different root type fails here with a ClassCastException instead of the
      // missing-view error.
      return new AuctionBidDialogBinding((ScrollView) rootView, auctionBidResultDescription,
          auctionBidResultLayout, auctionBidResultMainBtn, auctionBidResultSecondaryBtn,
          auctionBidResultTitle, auctionBidView, auctionFinishedLayout, auctionLayout,
          auctionSuccessImage, bFinishedAuction, cvAuctionImage, ivAuctionImage, ivBidsCount,
          ivClose, ivHighestBid, ivTimer, ivWatching, lBids, llProbability, scProbabilityProgress,
          tvAttributes, tvBidsCount, tvFinishedAuctionText, tvFinishedAuctionTitle, tvHighestBid,
          tvProbabilityPercent, tvProbabilityText, tvTitle, tvWatching, vBidsCount, vHighestBid,
          vSplitter, vTimer, vWatching);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as
    // <package>:id/tvTitle, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, e.g. "Missing required view with ID:
    // <package>:id/tvTitle"; callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
