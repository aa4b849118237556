/*
 * Holds typed references to the views of the item_field_bulk_price layout, whose root is a
 * LinearLayout. inflate creates the view tree and hands its root to bind, and bind alone can wrap
 * a tree inflated elsewhere. bind resolves thirteen child views one after another and constructs
 * the binding only when every one is found, so each public field is non-null from construction on.
 * A missing view ends the process with a NullPointerException naming that view's id.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemFieldBulkPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayout llValue1;

  @NonNull
  public final LinearLayout llValue2;

  @NonNull
  public final LinearLayout llValue3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPriceError;

  @NonNull
  public final TextView tvSize1;

  @NonNull
  public final TextView tvSize2;

  @NonNull
  public final TextView tvSize3;

  @NonNull
  public final MaterialCardView vBulkPrices;

  @NonNull
  public final SelectButtonView vSelect;

  /**
   * Only bind calls this, after each of the thirteen lookups has returned a non-null view.
   */
  private ItemFieldBulkPriceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEdit, @NonNull LinearLayout llValue1,
      @NonNull LinearLayout llValue2, @NonNull LinearLayout llValue3, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPriceError,
      @NonNull TextView tvSize1, @NonNull TextView tvSize2, @NonNull TextView tvSize3,
      @NonNull MaterialCardView vBulkPrices, @NonNull SelectButtonView vSelect) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llValue1 = llValue1;
    this.llValue2 = llValue2;
    this.llValue3 = llValue3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPriceError = tvPriceError;
    this.tvSize1 = tvSize1;
    this.tvSize2 = tvSize2;
    this.tvSize3 = tvSize3;
    this.vBulkPrices = vBulkPrices;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldBulkPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, and the view is returned
    // without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldBulkPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so the
    // returned view is the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_field_bulk_price, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation; with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldBulkPriceBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id that failed.
    missingId: {
      id = R.id.ivEdit;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException instead of reaching the
      // null check.
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llValue1;
      LinearLayout llValue1 = ViewBindings.findChildViewById(rootView, id);
      if (llValue1 == null) {
        break missingId;
      }

      id = R.id.llValue2;
      LinearLayout llValue2 = ViewBindings.findChildViewById(rootView, id);
      if (llValue2 == null) {
        break missingId;
      }

      id = R.id.llValue3;
      LinearLayout llValue3 = ViewBindings.findChildViewById(rootView, id);
      if (llValue3 == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPrice3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported.
      // If tvPrice1 to tvPrice3 are found but tvPriceError is absent, id is R.id.tvPriceError and
      // the five later lookups are skipped.
      id = R.id.tvPriceError;
      TextView tvPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceError == null) {
        break missingId;
      }

      id = R.id.tvSize1;
      TextView tvSize1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize1 == null) {
        break missingId;
      }

      id = R.id.tvSize2;
      TextView tvSize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize2 == null) {
        break missingId;
      }

      id = R.id.tvSize3;
      TextView tvSize3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize3 == null) {
        break missingId;
      }

      id = R.id.vBulkPrices;
      MaterialCardView vBulkPrices = ViewBindings.findChildViewById(rootView, id);
      if (vBulkPrices == null) {
        break missingId;
      }

      id = R.id.vSelect;
      SelectButtonView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Reached only after all thirteen views are found. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout root has another type.
      return new ItemFieldBulkPriceBinding((LinearLayout) rootView, ivEdit, llValue1, llValue2,
          llValue3, tvPrice1, tvPrice2, tvPrice3, tvPriceError, tvSize1, tvSize2, tvSize3,
          vBulkPrices, vSelect);
    }
    // Converts the failing integer id into its resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
