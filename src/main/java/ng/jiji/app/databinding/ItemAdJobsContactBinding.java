/*
 * Binds the item_ad_jobs_contact layout, a FrameLayout-rooted card with eight required children.
 * inflate creates the tree from the layout and passes its root to bind. bind looks up each child
 * by id in declaration order and creates the binding only when all are present; otherwise it
 * throws, naming the first absent id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.BadgeTextView;

/**
 * A view binding for the layout R.layout.item_ad_jobs_contact.
 */
@SuppressWarnings("unused")
public final class ItemAdJobsContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDescription;

  /**
   * An AppCompatTextView here but a plain TextView in ItemAdEditableBinding. The same
   * R.id.adPlaceDate serves both layouts, and each binding's field type must match the class its
   * own layout declares for the lookup to succeed.
   */
  @NonNull
  public final AppCompatTextView adPlaceDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adViewed;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView paidInfo;

  @NonNull
  public final BadgeTextView premiumBadge;

  private ItemAdJobsContactBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adDescription, @NonNull AppCompatTextView adPlaceDate,
      @NonNull TextView adPrice, @NonNull TextView adTitle, @NonNull TextView adViewed,
      @NonNull CardView cardView, @NonNull TextView paidInfo,
      @NonNull BadgeTextView premiumBadge) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.adViewed = adViewed;
    this.cardView = cardView;
    this.paidInfo = paidInfo;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdJobsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemAdJobsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind gets the card's own FrameLayout.
    // The parent's layout params still apply to it.
    View root = inflater.inflate(R.layout.item_ad_jobs_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if adViewed and paid_info were both missing, the exception names adViewed,
   * because it is checked fifth and paid_info seventh.
   */
  @NonNull
  public static ItemAdJobsContactBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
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

      // All eight lookups succeeded at this point. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ItemAdJobsContactBinding((FrameLayout) rootView, adDescription, adPlaceDate,
          adPrice, adTitle, adViewed, cardView, paidInfo, premiumBadge);
    }
    // No binding is returned when a child is missing. The message carries the resource name
    // produced just above, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
