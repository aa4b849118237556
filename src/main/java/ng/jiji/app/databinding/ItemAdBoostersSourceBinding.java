/*
 * Gives typed access to the seven required children of the item_ad_boosters_source layout under a
 * FrameLayout root. It has the same views as the boosters binding except apply_booster and
 * premium_badge. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * checks every child before constructing the immutable binding, and a missing child aborts with a
 * NullPointerException naming its resource id.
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
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdBoostersSourceBinding implements ViewBinding {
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
  public final CardView cardView;

  @NonNull
  public final FlowLimitedLayout statsLayout;

  /**
   * The constructor is private so that instances only come from bind, which has already checked
   * that every argument is non-null.
   */
  private ItemAdBoostersSourceBinding(@NonNull FrameLayout rootView,
      @NonNull RetriableImageView adImage, @NonNull TextView adPlaceDate, @NonNull TextView adPrice,
      @NonNull TextView adStatus, @NonNull TextView adTitle, @NonNull CardView cardView,
      @NonNull FlowLimitedLayout statsLayout) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.cardView = cardView;
    this.statsLayout = statsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBoostersSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the XML until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBoostersSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent-specific layout params
    // are applied; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_ad_boosters_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBoostersSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookups run in field order. The first null exits the block with id left at that view, and
    // later views are not searched.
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

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // statsLayout is the last required check; reaching the return means all seven lookups found
      // a view.
      id = R.id.stats_layout;
      FlowLimitedLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      return new ItemAdBoostersSourceBinding((FrameLayout) rootView, adImage, adPlaceDate, adPrice,
          adStatus, adTitle, cardView, statsLayout);
    }
    // Converts the numeric id into its resource name, for instance <package>:id/card_view, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
