/*
 * Binds the item_adver_loan_buttom_container layout, rooted in a LinearLayout, to six required
 * children: a MaterialButton, two FrameLayouts, two TextViews and a plain View. Either inflate
 * overload ends in bind, which looks the children up in a fixed order. It builds the binding only
 * if all six are found; otherwise it throws and names the first absent id. getRoot then returns
 * the LinearLayout that bind received.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemAdverLoanButtomContainerBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns it without a cast at the call site; bind performs the
   * one cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final FrameLayout flDownpayment;

  @NonNull
  public final FrameLayout flMonthlyInterest;

  @NonNull
  public final TextView tvDownpaymentValue;

  @NonNull
  public final TextView tvMonthlyInterest;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private ItemAdverLoanButtomContainerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSave, @NonNull FrameLayout flDownpayment,
      @NonNull FrameLayout flMonthlyInterest, @NonNull TextView tvDownpaymentValue,
      @NonNull TextView tvMonthlyInterest, @NonNull View vDivider) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.flDownpayment = flDownpayment;
    this.flMonthlyInterest = flMonthlyInterest;
    this.tvDownpaymentValue = tvDownpaymentValue;
    this.tvMonthlyInterest = tvMonthlyInterest;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdverLoanButtomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdverLoanButtomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned View is this layout's root; when attachToParent
    // is true the root is added by hand, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_adver_loan_buttom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdverLoanButtomContainerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it identifies the view that was
    // missing.
    int id;
    // The six lookups run in declaration order; the first null breaks out and the constructor call
    // is skipped, so a partly filled binding is never created.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.flDownpayment;
      FrameLayout flDownpayment = ViewBindings.findChildViewById(rootView, id);
      if (flDownpayment == null) {
        break missingId;
      }

      id = R.id.flMonthlyInterest;
      FrameLayout flMonthlyInterest = ViewBindings.findChildViewById(rootView, id);
      if (flMonthlyInterest == null) {
        break missingId;
      }

      id = R.id.tvDownpaymentValue;
      TextView tvDownpaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDownpaymentValue == null) {
        break missingId;
      }

      id = R.id.tvMonthlyInterest;
      TextView tvMonthlyInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyInterest == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemAdverLoanButtomContainerBinding((LinearLayout) rootView, bSave, flDownpayment,
          flMonthlyInterest, tvDownpaymentValue, tvMonthlyInterest, vDivider);
    }
    // Example: if tvMonthlyInterest were absent, id would still hold R.id.tvMonthlyInterest here
    // and its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
