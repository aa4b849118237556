/*
 * Binds the dialog_bottom_delivery_charge_fee layout, a LinearLayout root with two
 * MaterialButtons, an AppCompatImageView and a TextView. Its ids are snake_case, for example
 * delivery_charge_fee_b_no, while the matching fields are camelCase, such as deliveryChargeFeeBNo.
 * inflate produces the tree and calls bind. bind maps each id to its field, constructing the
 * binding only when all four views are found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomDeliveryChargeFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deliveryChargeFeeBNo;

  @NonNull
  public final MaterialButton deliveryChargeFeeBYes;

  @NonNull
  public final AppCompatImageView deliveryChargeFeeIvClose;

  @NonNull
  public final TextView deliveryChargeFeeTvTitle;

  /**
   * Each argument is stored as given; the constructor itself checks nothing, relying on bind to
   * pass only views it has found.
   */
  private DialogBottomDeliveryChargeFeeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deliveryChargeFeeBNo,
      @NonNull MaterialButton deliveryChargeFeeBYes,
      @NonNull AppCompatImageView deliveryChargeFeeIvClose,
      @NonNull TextView deliveryChargeFeeTvTitle) {
    this.rootView = rootView;
    this.deliveryChargeFeeBNo = deliveryChargeFeeBNo;
    this.deliveryChargeFeeBYes = deliveryChargeFeeBYes;
    this.deliveryChargeFeeIvClose = deliveryChargeFeeIvClose;
    this.deliveryChargeFeeTvTitle = deliveryChargeFeeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDeliveryChargeFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDeliveryChargeFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout params at this point, because attaching
    // is deferred to the next statement.
    View root = inflater.inflate(R.layout.dialog_bottom_delivery_charge_fee, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDeliveryChargeFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field deliveryChargeFeeBNo is filled from the id delivery_charge_fee_b_no. When
      // renaming either one, the lookup here and the field must stay matched.
      id = R.id.delivery_charge_fee_b_no;
      MaterialButton deliveryChargeFeeBNo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargeFeeBNo == null) {
        break missingId;
      }

      id = R.id.delivery_charge_fee_b_yes;
      MaterialButton deliveryChargeFeeBYes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargeFeeBYes == null) {
        break missingId;
      }

      id = R.id.delivery_charge_fee_iv_close;
      AppCompatImageView deliveryChargeFeeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargeFeeIvClose == null) {
        break missingId;
      }

      // The title is looked up last, so it is reported only after all three other views were
      // found.
      id = R.id.delivery_charge_fee_tv_title;
      TextView deliveryChargeFeeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargeFeeTvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Two of them share the type
      // MaterialButton, so swapping them would still compile but bind the wrong button.
      return new DialogBottomDeliveryChargeFeeBinding((LinearLayout) rootView, deliveryChargeFeeBNo,
          deliveryChargeFeeBYes, deliveryChargeFeeIvClose, deliveryChargeFeeTvTitle);
    }
    // For example, a missing delivery_charge_fee_iv_close yields a message ending in
    // id/delivery_charge_fee_iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
