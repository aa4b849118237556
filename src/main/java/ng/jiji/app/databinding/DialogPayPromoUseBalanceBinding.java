/*
 * Wraps the dialog_pay_promo_use_balance layout: a LinearLayout root holding a deduct-from-balance
 * button, a close icon and a message text. Callers inflate through either inflate overload, which
 * defers to bind. bind resolves the three children by id and returns the holder, or throws naming
 * the first one it could not find.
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

public final class DialogPayPromoUseBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bDeductFromBalance;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  private DialogPayPromoUseBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bDeductFromBalance, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bDeductFromBalance = bDeductFromBalance;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPromoUseBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and it is left detached, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPromoUseBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the inflater build the root's layout
    // params from parent, while the returned view stays the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_pay_promo_use_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPromoUseBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // bDeductFromBalance is tried first, then ivClose, then tvMessage; a break leaves id at the
    // failing lookup.
    missingId: {
      id = R.id.bDeductFromBalance;
      MaterialButton bDeductFromBalance = ViewBindings.findChildViewById(rootView, id);
      if (bDeductFromBalance == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogPayPromoUseBalanceBinding((LinearLayout) rootView, bDeductFromBalance,
          ivClose, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
