/*
 * Wraps the inflated price amount input layout and holds typed references to its edit field,
 * currency, period, floating label, error text, amount radio button, negotiable check box and
 * state frame. Both inflate overloads end in bind, and callers can also call bind directly on a
 * root that is already inflated. bind looks up every child by id in a fixed order and stops at the
 * first one it cannot find, so a built instance always has all nine references set. The root must
 * be a LinearLayout because bind casts it to that class.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.EditTextFocusHandled;

public final class ViewInputPriceTypeAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextFocusHandled price;

  @NonNull
  public final ConstraintLayout priceAmountField;

  @NonNull
  public final TextView priceCurrency;

  @NonNull
  public final TextView priceErrorText;

  @NonNull
  public final TextView priceFloatingLabel;

  @NonNull
  public final TextView pricePeriod;

  @NonNull
  public final RadioButton priceTypeAmount;

  @NonNull
  public final CheckBox priceTypeNegotiable;

  @NonNull
  public final FrameLayout stateFrame;

  private ViewInputPriceTypeAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextFocusHandled price, @NonNull ConstraintLayout priceAmountField,
      @NonNull TextView priceCurrency, @NonNull TextView priceErrorText,
      @NonNull TextView priceFloatingLabel, @NonNull TextView pricePeriod,
      @NonNull RadioButton priceTypeAmount, @NonNull CheckBox priceTypeNegotiable,
      @NonNull FrameLayout stateFrame) {
    this.rootView = rootView;
    this.price = price;
    this.priceAmountField = priceAmountField;
    this.priceCurrency = priceCurrency;
    this.priceErrorText = priceErrorText;
    this.priceFloatingLabel = priceFloatingLabel;
    this.pricePeriod = pricePeriod;
    this.priceTypeAmount = priceTypeAmount;
    this.priceTypeNegotiable = priceTypeNegotiable;
    this.stateFrame = stateFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPriceTypeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPriceTypeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout parameters and root
    // stays the inflated layout; when the inflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.view_input_price_type_amount, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPriceTypeAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first absent
    // view; the order runs from price through price_amount_field and on to state_frame.
    missingId: {
      id = R.id.price;
      EditTextFocusHandled price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_amount_field;
      ConstraintLayout priceAmountField = ViewBindings.findChildViewById(rootView, id);
      if (priceAmountField == null) {
        break missingId;
      }

      id = R.id.price_currency;
      TextView priceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrency == null) {
        break missingId;
      }

      id = R.id.price_error_text;
      TextView priceErrorText = ViewBindings.findChildViewById(rootView, id);
      if (priceErrorText == null) {
        break missingId;
      }

      id = R.id.price_floating_label;
      TextView priceFloatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceFloatingLabel == null) {
        break missingId;
      }

      id = R.id.price_period;
      TextView pricePeriod = ViewBindings.findChildViewById(rootView, id);
      if (pricePeriod == null) {
        break missingId;
      }

      id = R.id.price_type_amount;
      RadioButton priceTypeAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeAmount == null) {
        break missingId;
      }

      id = R.id.price_type_negotiable;
      CheckBox priceTypeNegotiable = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeNegotiable == null) {
        break missingId;
      }

      id = R.id.state_frame;
      FrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      return new ViewInputPriceTypeAmountBinding((LinearLayout) rootView, price, priceAmountField,
          priceCurrency, priceErrorText, priceFloatingLabel, pricePeriod, priceTypeAmount,
          priceTypeNegotiable, stateFrame);
    }
    // Turns the integer id into its full resource name, for example ng.jiji.app:id/price_currency
    // when that view is the first one missing, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
