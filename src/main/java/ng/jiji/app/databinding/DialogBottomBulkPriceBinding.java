/*
 * Gives typed access to the dialog_bottom_bulk_price layout: under a FrameLayout root it holds
 * delete and save buttons, a PriceInputView and a SelectInputView. Its ids carry the
 * dialog_bottom_bulk_price_ prefix, which the field names keep in camelCase form. bind looks the
 * four up in the order delete, save, price, quantity and builds the object only if all exist.
 * Otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.price.PriceInputView;
import ng.jiji.app.views.fields.select.singleselect.SelectInputView;

public final class DialogBottomBulkPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton dialogBottomBulkPriceBDelete;

  @NonNull
  public final MaterialButton dialogBottomBulkPriceBSave;

  /**
   * These are custom input views: a view with this id but another class would fail with a
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final PriceInputView dialogBottomBulkPriceVPrice;

  @NonNull
  public final SelectInputView dialogBottomBulkPriceVQuantity;

  private DialogBottomBulkPriceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton dialogBottomBulkPriceBDelete,
      @NonNull MaterialButton dialogBottomBulkPriceBSave,
      @NonNull PriceInputView dialogBottomBulkPriceVPrice,
      @NonNull SelectInputView dialogBottomBulkPriceVQuantity) {
    this.rootView = rootView;
    this.dialogBottomBulkPriceBDelete = dialogBottomBulkPriceBDelete;
    this.dialogBottomBulkPriceBSave = dialogBottomBulkPriceBSave;
    this.dialogBottomBulkPriceVPrice = dialogBottomBulkPriceVPrice;
    this.dialogBottomBulkPriceVQuantity = dialogBottomBulkPriceVQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBulkPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBulkPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_bulk_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBulkPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_bottom_bulk_price_b_delete;
      MaterialButton dialogBottomBulkPriceBDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBulkPriceBDelete == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_bulk_price_b_save;
      MaterialButton dialogBottomBulkPriceBSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBulkPriceBSave == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_bulk_price_v_price;
      PriceInputView dialogBottomBulkPriceVPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBulkPriceVPrice == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_bulk_price_v_quantity;
      SelectInputView dialogBottomBulkPriceVQuantity = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBulkPriceVQuantity == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type; a root of another class
      // throws a ClassCastException here.
      return new DialogBottomBulkPriceBinding((FrameLayout) rootView, dialogBottomBulkPriceBDelete,
          dialogBottomBulkPriceBSave, dialogBottomBulkPriceVPrice, dialogBottomBulkPriceVQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
