/*
 * Binds the item_advert_details_market_price layout and exposes a card and the text view inside
 * it. Both inflate overloads end in bind. bind looks up cvMarketPrice and then tvMarketPrice,
 * returns a binding when both exist, and otherwise throws with the name of the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsMarketPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvMarketPrice;

  @NonNull
  public final TextView tvMarketPrice;

  /**
   * Private. The only caller is bind, after both child views have been found.
   */
  private ItemAdvertDetailsMarketPriceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvMarketPrice, @NonNull TextView tvMarketPrice) {
    this.rootView = rootView;
    this.cvMarketPrice = cvMarketPrice;
    this.tvMarketPrice = tvMarketPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsMarketPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsMarketPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_advert_details_market_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsMarketPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order matters for the error. With both views absent, the break happens at cvMarketPrice,
    // and tvMarketPrice is never searched.
    missingId: {
      id = R.id.cvMarketPrice;
      MaterialCardView cvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (cvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ItemAdvertDetailsMarketPriceBinding((FrameLayout) rootView, cvMarketPrice,
          tvMarketPrice);
    }
    // The resource name of the id still held in id is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
