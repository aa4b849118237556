/*
 * Binds block_item_promo_top into an existing container. inflate adds the layout's views to parent
 * and then binds parent, so the binding's root is the caller's ViewGroup, with a FrameLayout close
 * control and a CardView looked up beneath it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockItemPromoTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout closePromo;

  @NonNull
  public final CardView promoTop;

  private BlockItemPromoTopBinding(@NonNull View rootView, @NonNull FrameLayout closePromo,
      @NonNull CardView promoTop) {
    this.rootView = rootView;
    this.closePromo = closePromo;
    this.promoTop = promoTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockItemPromoTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the views are attached to it directly, and it is later the root
    // searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attachToRoot argument, the inflater attaches the views to
    // parent.
    inflater.inflate(R.layout.block_item_promo_top, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockItemPromoTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.close_promo;
      FrameLayout closePromo = ViewBindings.findChildViewById(rootView, id);
      if (closePromo == null) {
        break missingId;
      }

      id = R.id.promo_top;
      CardView promoTop = ViewBindings.findChildViewById(rootView, id);
      if (promoTop == null) {
        break missingId;
      }

      // rootView is kept as a plain View, not cast, since it is the caller's container.
      return new BlockItemPromoTopBinding(rootView, closePromo, promoTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
