/*
 * Holds typed references to the views of the item_bulk_prices_bulk_price layout: a price text
 * field inside its TextInputLayout, a SelectButtonView for quantity and a remove button, all under
 * a LinearLayout root. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order, and either returns a binding with every field set or throws, naming the first id it
 * could not find. The binding keeps no state beyond these final references, so it stays valid only
 * as long as the inflated view is in use.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemBulkPricesBulkPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final SelectButtonView vQuantity;

  @NonNull
  public final MaterialButton vRemove;

  private ItemBulkPricesBulkPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPrice, @NonNull TextInputLayout tilPrice,
      @NonNull SelectButtonView vQuantity, @NonNull MaterialButton vRemove) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tilPrice = tilPrice;
    this.vQuantity = vQuantity;
    this.vRemove = vRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBulkPricesBulkPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, so use the
    // three-argument form when the row will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBulkPricesBulkPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own LinearLayout rather
    // than the parent, which bind needs in order to cast it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_bulk_prices_bulk_price, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBulkPricesBulkPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so leaving this block early tells the code after
    // it which view was missing; reaching the return means all four were found.
    missingId: {
      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.vQuantity;
      SelectButtonView vQuantity = ViewBindings.findChildViewById(rootView, id);
      if (vQuantity == null) {
        break missingId;
      }

      id = R.id.vRemove;
      MaterialButton vRemove = ViewBindings.findChildViewById(rootView, id);
      if (vRemove == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemBulkPricesBulkPriceBinding((LinearLayout) rootView, etPrice, tilPrice,
          vQuantity, vRemove);
    }
    // id still holds the id that failed, so if etPrice is found but tilPrice is not, the message
    // ends with the full resource name, such as ng.jiji.app:id/tilPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
