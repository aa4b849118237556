/*
 * Binds the view_input_price layout's error text and DeepRadioGroup to typed fields; inflate adds
 * the layout into a given parent and binds that parent, which becomes the root.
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
import ng.jiji.app.views.layouts.DeepRadioGroup;

public final class ViewInputPriceBinding implements ViewBinding {
  /**
   * Root is the view handed to bind, and getRoot returns it as-is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final DeepRadioGroup priceTypesGroup;

  private ViewInputPriceBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull DeepRadioGroup priceTypesGroup) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.priceTypesGroup = priceTypesGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused explicitly, since @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_price, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups, so a break leaves it naming the view not found.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.price_types_group;
      DeepRadioGroup priceTypesGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceTypesGroup == null) {
        break missingId;
      }

      return new ViewInputPriceBinding(rootView, errorText, priceTypesGroup);
    }
    // Example: if error_text resolves but price_types_group does not, the message carries the
    // resource name of R.id.price_types_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
