/*
 * Binds the item_contact_seller_phone layout, a MaterialCardView card holding a background
 * LinearLayout and a phone number text. inflate builds the card, and bind finds llBackground and
 * then tvPhone by id before casting the root to MaterialCardView. A missing child causes a
 * NullPointerException naming its resource instead of a holder with a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemContactSellerPhoneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Unlike the card root, this is a separate child view found by id, so styling it does not change
   * the card itself.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvPhone;

  private ItemContactSellerPhoneBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSellerPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSellerPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_seller_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactSellerPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after both children are found. A layout whose root
      // is another type throws ClassCastException here.
      return new ItemContactSellerPhoneBinding((MaterialCardView) rootView, llBackground, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
