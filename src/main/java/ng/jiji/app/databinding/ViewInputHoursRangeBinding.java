/*
 * Binds the view_input_hours_range layout's two MaterialEditText fields, title and error text to
 * typed fields. inflate adds the layout's views into a given parent and then runs bind on that
 * parent, so the parent becomes the root. bind either returns an instance with every field set or
 * throws.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;

public final class ViewInputHoursRangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialEditText attrMin;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final MaterialEditText bidPriceEditText;

  @NonNull
  public final TextView errorText;

  private ViewInputHoursRangeBinding(@NonNull View rootView, @NonNull MaterialEditText attrMin,
      @NonNull TextView attrTitle, @NonNull MaterialEditText bidPriceEditText,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.attrMin = attrMin;
    this.attrTitle = attrTitle;
    this.bidPriceEditText = bidPriceEditText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputHoursRangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, this inflate overload attaches the new views to parent.
    inflater.inflate(R.layout.view_input_hours_range, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputHoursRangeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.attr_min;
      MaterialEditText attrMin = ViewBindings.findChildViewById(rootView, id);
      if (attrMin == null) {
        break missingId;
      }

      id = R.id.attr_title;
      TextView attrTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrTitle == null) {
        break missingId;
      }

      id = R.id.bid_price_edit_text;
      MaterialEditText bidPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceEditText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ViewInputHoursRangeBinding(rootView, attrMin, attrTitle, bidPriceEditText,
          errorText);
    }
    // Example: if attr_min and attr_title resolve but bid_price_edit_text does not, id is
    // R.id.bid_price_edit_text and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
