/*
 * Binds the nine views of the view_input_price_range_slider layout to typed fields: two
 * TextInputEditText fields, a RangeSliderView, a title, error text, and a border View and currency
 * TextView for each of min and max. inflate adds the layout into a given parent and binds that
 * parent, so the parent serves as root. bind looks the views up in field order and builds the
 * instance only after all nine are found, so every public field is non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.ranges.RangeSliderView;

public final class ViewInputPriceRangeSliderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText attrMin;

  @NonNull
  public final RangeSliderView attrSlider;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final TextInputEditText bidPriceEditText;

  @NonNull
  public final TextView errorText;

  /**
   * Declared as plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View maxPriceBorder;

  @NonNull
  public final TextView maxPriceCurrency;

  @NonNull
  public final View minPriceBorder;

  @NonNull
  public final TextView minPriceCurrency;

  private ViewInputPriceRangeSliderBinding(@NonNull View rootView,
      @NonNull TextInputEditText attrMin, @NonNull RangeSliderView attrSlider,
      @NonNull TextView attrTitle, @NonNull TextInputEditText bidPriceEditText,
      @NonNull TextView errorText, @NonNull View maxPriceBorder,
      @NonNull TextView maxPriceCurrency, @NonNull View minPriceBorder,
      @NonNull TextView minPriceCurrency) {
    this.rootView = rootView;
    this.attrMin = attrMin;
    this.attrSlider = attrSlider;
    this.attrTitle = attrTitle;
    this.bidPriceEditText = bidPriceEditText;
    this.errorText = errorText;
    this.maxPriceBorder = maxPriceBorder;
    this.maxPriceCurrency = maxPriceCurrency;
    this.minPriceBorder = minPriceBorder;
    this.minPriceCurrency = minPriceCurrency;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPriceRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so bind can find them under it.
    inflater.inflate(R.layout.view_input_price_range_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputPriceRangeSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the nine lookups, so a break leaves id naming the first view
    // not found, and later views are not searched.
    missingId: {
      id = R.id.attr_min;
      TextInputEditText attrMin = ViewBindings.findChildViewById(rootView, id);
      if (attrMin == null) {
        break missingId;
      }

      id = R.id.attr_slider;
      RangeSliderView attrSlider = ViewBindings.findChildViewById(rootView, id);
      if (attrSlider == null) {
        break missingId;
      }

      id = R.id.attr_title;
      TextView attrTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrTitle == null) {
        break missingId;
      }

      id = R.id.bid_price_edit_text;
      TextInputEditText bidPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceEditText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The min and max borders and currency labels are matched by ID only, so swapping their IDs
      // in the layout would swap the fields without any error.
      id = R.id.max_price_border;
      View maxPriceBorder = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceBorder == null) {
        break missingId;
      }

      id = R.id.max_price_currency;
      TextView maxPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceCurrency == null) {
        break missingId;
      }

      id = R.id.min_price_border;
      View minPriceBorder = ViewBindings.findChildViewById(rootView, id);
      if (minPriceBorder == null) {
        break missingId;
      }

      id = R.id.min_price_currency;
      TextView minPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (minPriceCurrency == null) {
        break missingId;
      }

      return new ViewInputPriceRangeSliderBinding(rootView, attrMin, attrSlider, attrTitle,
          bidPriceEditText, errorText, maxPriceBorder, maxPriceCurrency, minPriceBorder,
          minPriceCurrency);
    }
    // Example: if the first seven views resolve but min_price_border does not, id equals
    // R.id.min_price_border and its full resource name ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
