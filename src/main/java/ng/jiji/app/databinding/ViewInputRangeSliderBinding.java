/*
 * Binds the range slider input layout: a title, a RangeSliderView, two TextInputEditText fields,
 * an error text and two plain border views. inflate places the layout's views directly into the
 * supplied parent and binds that parent, so the caller's container is the root that getRoot
 * returns. bind finds all seven children by id in a fixed order and throws NullPointerException
 * naming the first one missing, so a built instance never holds a null reference.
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

public final class ViewInputRangeSliderBinding implements ViewBinding {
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

  @NonNull
  public final View maxPriceBorder;

  @NonNull
  public final View minPriceBorder;

  private ViewInputRangeSliderBinding(@NonNull View rootView, @NonNull TextInputEditText attrMin,
      @NonNull RangeSliderView attrSlider, @NonNull TextView attrTitle,
      @NonNull TextInputEditText bidPriceEditText, @NonNull TextView errorText,
      @NonNull View maxPriceBorder, @NonNull View minPriceBorder) {
    this.rootView = rootView;
    this.attrMin = attrMin;
    this.attrSlider = attrSlider;
    this.attrTitle = attrTitle;
    this.bidPriceEditText = bidPriceEditText;
    this.errorText = errorText;
    this.maxPriceBorder = maxPriceBorder;
    this.minPriceBorder = minPriceBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message parent instead of deeper
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_range_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputRangeSliderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run attr_min, attr_slider, attr_title, bid_price_edit_text, error_text,
    // max_price_border, min_price_border, and id always holds the one just searched. If attr_title
    // is absent, for example, the block exits with id set to R.id.attr_title and the later views
    // are never checked.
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

      id = R.id.max_price_border;
      View maxPriceBorder = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceBorder == null) {
        break missingId;
      }

      id = R.id.min_price_border;
      View minPriceBorder = ViewBindings.findChildViewById(rootView, id);
      if (minPriceBorder == null) {
        break missingId;
      }

      return new ViewInputRangeSliderBinding(rootView, attrMin, attrSlider, attrTitle,
          bidPriceEditText, errorText, maxPriceBorder, minPriceBorder);
    }
    // The resource name replaces the raw integer in the message, so a missing min_price_border
    // shows as ng.jiji.app:id/min_price_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
