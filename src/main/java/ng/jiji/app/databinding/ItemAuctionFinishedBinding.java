/*
 * Holds typed references to the item_auction_finished layout, a ConstraintLayout root. Both
 * inflate overloads inflate the layout and route it through bind. bind finds six child views by ID
 * in a fixed order and exposes the root a second time as vAuction. A missing child stops binding
 * with a NullPointerException naming the first absent ID.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAuctionFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvAuctionImage;

  @NonNull
  public final ImageView ivAuctionImage;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAuctionEnded;

  @NonNull
  public final TextView tvAuctionResult;

  /**
   * The same object as the root view: bind assigns it from rootView rather than looking it up, so
   * it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout vAuction;

  private ItemAuctionFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvAuctionImage, @NonNull ImageView ivAuctionImage,
      @NonNull AppCompatImageView ivNext, @NonNull TextView tvAdTitle,
      @NonNull TextView tvAuctionEnded, @NonNull TextView tvAuctionResult,
      @NonNull ConstraintLayout vAuction) {
    this.rootView = rootView;
    this.cvAuctionImage = cvAuctionImage;
    this.ivAuctionImage = ivAuctionImage;
    this.ivNext = ivNext;
    this.tvAdTitle = tvAdTitle;
    this.tvAuctionEnded = tvAuctionEnded;
    this.tvAuctionResult = tvAuctionResult;
    this.vAuction = vAuction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent; parent only supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auction_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFinishedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing ID; the
    // order here decides which view is named when several are absent, for example cvAuctionImage
    // before tvAuctionResult.
    missingId: {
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

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAuctionEnded;
      TextView tvAuctionEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionEnded == null) {
        break missingId;
      }

      id = R.id.tvAuctionResult;
      TextView tvAuctionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionResult == null) {
        break missingId;
      }

      // vAuction needs no lookup and has no missing-ID path; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout vAuction = (ConstraintLayout) rootView;

      return new ItemAuctionFinishedBinding((ConstraintLayout) rootView, cvAuctionImage,
          ivAuctionImage, ivNext, tvAdTitle, tvAuctionEnded, tvAuctionResult, vAuction);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
