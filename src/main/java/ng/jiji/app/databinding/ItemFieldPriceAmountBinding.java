/*
 * Binds the item_field_price_amount layout, a LinearLayout root holding nine price-related views.
 * These are an input field of type EditTextFocusHandled and its ConstraintLayout container,
 * currency, period, floating label and error texts, an amount radio button, a negotiable checkbox
 * and a state frame. Instances come from inflate, which always finishes in bind, or from bind
 * directly. bind looks up every child by id and returns a holder only when all nine are found.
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

public final class ItemFieldPriceAmountBinding implements ViewBinding {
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

  private ItemFieldPriceAmountBinding(@NonNull LinearLayout rootView,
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
  public static ItemFieldPriceAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldPriceAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout parameters but leaves the view
    // detached until the optional addView below. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_field_price_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldPriceAmountBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // The nine ids are tried in order: price, price_amount_field, price_currency,
    // price_error_text, price_floating_label, price_period, price_type_amount,
    // price_type_negotiable, state_frame. The first one not found ends the search, and its id is
    // the one reported.
    missingId: {
      id = R.id.price;
      // The view under R.id.price must be an EditTextFocusHandled; any other class fails with
      // ClassCastException on assignment rather than with the missing-view error.
      EditTextFocusHandled price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Resource ids in this layout use snake case while the fields use camel case, so the two
      // names must be kept matched by hand when either changes.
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

      // The root cast requires a LinearLayout. All nine children are non-null here because each
      // failed lookup breaks out before this return.
      return new ItemFieldPriceAmountBinding((LinearLayout) rootView, price, priceAmountField,
          priceCurrency, priceErrorText, priceFloatingLabel, pricePeriod, priceTypeAmount,
          priceTypeNegotiable, stateFrame);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
