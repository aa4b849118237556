/*
 * Holds direct references to the views of the item_ad_no_images layout, so callers can fill them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated root to bind. Both paths end in bind, which searches the
 * root for ten required child views by id and passes them to the private constructor. The
 * resulting object does not change: every field is final and set once, and getRoot returns the
 * FrameLayout that bind received. If any required view is absent, no binding is created and bind
 * throws instead.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemAdNoImagesBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same View object that was passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final AppCompatTextView adPlaceDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adViewed;

  /**
   * Found under R.id.card_view in bind; this field and the three after it use snake_case ids,
   * unlike the camelCase ids of the ad* fields above.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView fav;

  @NonNull
  public final TextView newAd;

  @NonNull
  public final TextView paidInfo;

  @NonNull
  public final BadgeTextView premiumBadge;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemAdNoImagesBinding(@NonNull FrameLayout rootView, @NonNull TextView adDescription,
      @NonNull AppCompatTextView adPlaceDate, @NonNull TextView adPrice, @NonNull TextView adTitle,
      @NonNull TextView adViewed, @NonNull CardView cardView, @NonNull AppCompatImageView fav,
      @NonNull TextView newAd, @NonNull TextView paidInfo, @NonNull BadgeTextView premiumBadge) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.adViewed = adViewed;
    this.cardView = cardView;
    this.fav = fav;
    this.newAd = newAd;
    this.paidInfo = paidInfo;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no parent is available to build the root's
   * layout parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ItemAdNoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdNoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent, which bind needs; parent is still passed so the root's layout parameters are built
    // for it. Attaching is done by hand on the next lines, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ad_no_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdNoImagesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so after a
    // break it names the first view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, falling
    // through to the exception below; lookups run in field order, so with adPrice and fav both
    // missing, the message names adPrice.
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

      id = R.id.fav;
      AppCompatImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.new_ad;
      TextView newAd = ViewBindings.findChildViewById(rootView, id);
      if (newAd == null) {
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

      // The cast requires the layout root to be a FrameLayout; any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new ItemAdNoImagesBinding((FrameLayout) rootView, adDescription, adPlaceDate, adPrice,
          adTitle, adViewed, cardView, fav, newAd, paidInfo, premiumBadge);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that want to catch this case
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
