/*
 * Holds direct references to the views of the R.layout.item_agent_company_ads tree, whose root is
 * a FrameLayout: an image, four text views and a CardView. Callers either call inflate, which
 * builds the tree and hands it to bind, or call bind on a tree they already have. bind looks up
 * each child by ID once and stops with an exception at the first one it cannot find, so every
 * public field is non-null in any instance. getRoot and itemAdHolder return the same object.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCompanyAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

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
  public final FrameLayout itemAdHolder;

  private ItemAgentCompanyAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage,
      @NonNull TextView adPlaceDate, @NonNull TextView adPrice, @NonNull TextView adStatus,
      @NonNull TextView adTitle, @NonNull CardView cardView, @NonNull FrameLayout itemAdHolder) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adPlaceDate = adPlaceDate;
    this.adPrice = adPrice;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.cardView = cardView;
    this.itemAdHolder = itemAdHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root.
    // Attaching, if requested, happens through addView below, and that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_agent_company_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyAdsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labeled block leaves id naming the
    // first view not found. The order is adImage, adPlaceDate, adPrice, adStatus, adTitle,
    // card_view, and only that first miss is reported.
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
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

      // itemAdHolder is the root itself, taken without a lookup; the cast throws
      // ClassCastException if the bound root is not a FrameLayout.
      FrameLayout itemAdHolder = (FrameLayout) rootView;

      return new ItemAgentCompanyAdsBinding((FrameLayout) rootView, adImage, adPlaceDate, adPrice,
          adStatus, adTitle, cardView, itemAdHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
