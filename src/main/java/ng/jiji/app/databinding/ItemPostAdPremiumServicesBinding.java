/*
 * Binds the item_post_ad_premium_services layout: a LinearLayout with label, description, error
 * and balance texts, a use-balance checkbox inside a FrameLayout, and four service cards. bind
 * looks up each child by id in a fixed order. For each service it finds the view, hands it to
 * ItemPostAdPremiumServiceBinding.bind, and keeps the nested binding rather than the raw view. A
 * missing top-level child ends in a NullPointerException that names it, while a missing child
 * inside a card throws from the nested bind instead.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;

public final class ItemPostAdPremiumServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbUseBalance;

  @NonNull
  public final FrameLayout flUseBalance;

  /**
   * Nested binding for the first card. Its views are reached as service1.tvPrice and similar, and
   * service1.getRoot() is the view found under id service1.
   */
  @NonNull
  public final ItemPostAdPremiumServiceBinding service1;

  @NonNull
  public final ItemPostAdPremiumServiceBinding service2;

  @NonNull
  public final ItemPostAdPremiumServiceBinding service3;

  @NonNull
  public final ItemPostAdPremiumServiceBinding service4;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private ItemPostAdPremiumServicesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbUseBalance, @NonNull FrameLayout flUseBalance,
      @NonNull ItemPostAdPremiumServiceBinding service1,
      @NonNull ItemPostAdPremiumServiceBinding service2,
      @NonNull ItemPostAdPremiumServiceBinding service3,
      @NonNull ItemPostAdPremiumServiceBinding service4, @NonNull TextView tvBalance,
      @NonNull TextView tvDescription, @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbUseBalance = cbUseBalance;
    this.flUseBalance = flUseBalance;
    this.service1 = service1;
    this.service2 = service2;
    this.service3 = service3;
    this.service4 = service4;
    this.tvBalance = tvBalance;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdPremiumServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdPremiumServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_ad_premium_services, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdPremiumServicesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cbUseBalance;
      MaterialCheckBox cbUseBalance = ViewBindings.findChildViewById(rootView, id);
      if (cbUseBalance == null) {
        break missingId;
      }

      id = R.id.flUseBalance;
      FrameLayout flUseBalance = ViewBindings.findChildViewById(rootView, id);
      if (flUseBalance == null) {
        break missingId;
      }

      id = R.id.service1;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // checks its type and its contents.
      View service1 = ViewBindings.findChildViewById(rootView, id);
      if (service1 == null) {
        break missingId;
      }
      // If this card lacks a child, the nested bind throws at once with the inner id. It throws
      // ClassCastException if the view is not a MaterialCardView. Either way, the remaining outer
      // lookups never run.
      ItemPostAdPremiumServiceBinding bindingService1 = ItemPostAdPremiumServiceBinding.bind(service1);

      id = R.id.service2;
      View service2 = ViewBindings.findChildViewById(rootView, id);
      if (service2 == null) {
        break missingId;
      }
      // Works the same as service1. Cards are bound in order 1 to 4, so a fault in service2 is
      // reported before any fault in service3 or service4.
      ItemPostAdPremiumServiceBinding bindingService2 = ItemPostAdPremiumServiceBinding.bind(service2);

      id = R.id.service3;
      View service3 = ViewBindings.findChildViewById(rootView, id);
      if (service3 == null) {
        break missingId;
      }
      ItemPostAdPremiumServiceBinding bindingService3 = ItemPostAdPremiumServiceBinding.bind(service3);

      id = R.id.service4;
      View service4 = ViewBindings.findChildViewById(rootView, id);
      if (service4 == null) {
        break missingId;
      }
      ItemPostAdPremiumServiceBinding bindingService4 = ItemPostAdPremiumServiceBinding.bind(service4);

      // The text lookups come after the cards, so a missing tvBalance is reported only after all
      // four cards have bound.
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The four nested bindings are separate objects, each wrapping a different subtree under
      // this root.
      return new ItemPostAdPremiumServicesBinding((LinearLayout) rootView, cbUseBalance,
          flUseBalance, bindingService1, bindingService2, bindingService3, bindingService4,
          tvBalance, tvDescription, tvError, tvLabel);
    }
    // id names the outer child, for example service3 when that view is absent. Failures inside a
    // card never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
