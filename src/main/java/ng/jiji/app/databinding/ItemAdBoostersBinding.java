/*
 * Holds typed references to the nine required child views of the item_ad_boosters layout, whose
 * root is a FrameLayout. Callers get a binding through inflate, which builds the views and passes
 * them to bind, or by calling bind directly on an already-inflated view. bind resolves each child
 * id in a fixed order and returns a fully populated binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and are set once in the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.BadgeTextView;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdBoostersBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final TextView applyBooster;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BadgeTextView premiumBadge;

  @NonNull
  public final FlowLimitedLayout statsLayout;

  private ItemAdBoostersBinding(@NonNull FrameLayout rootView, @NonNull RetriableImageView adImage,
      @NonNull TextView adPlaceDate, @NonNull TextView adPrice, @NonNull TextView adStatus,
      @NonNull TextView adTitle, @NonNull TextView applyBooster, @NonNull CardView cardView,
      @NonNull BadgeTextView premiumBadge, @NonNull FlowLimitedLayout statsLayout) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.applyBooster = applyBooster;
    this.cardView = cardView;
    this.premiumBadge = premiumBadge;
    this.statsLayout = statsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBoostersBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates the layout detached, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBoostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. addView then attaches it only when requested, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_ad_boosters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBoostersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step stores the id before its lookup, so on break the id still names the view that
    // failed. For example, with adPrice and adTitle both absent, the checks stop at adPrice and
    // report it.
    missingId: {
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

      id = R.id.apply_booster;
      TextView applyBooster = ViewBindings.findChildViewById(rootView, id);
      if (applyBooster == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      BadgeTextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      FlowLimitedLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type fails here with a
      // ClassCastException.
      return new ItemAdBoostersBinding((FrameLayout) rootView, adImage, adPlaceDate, adPrice,
          adStatus, adTitle, applyBooster, cardView, premiumBadge, statsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
