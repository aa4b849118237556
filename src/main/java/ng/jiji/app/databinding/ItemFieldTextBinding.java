/*
 * Binds the item_field_text layout, a LinearLayout root holding a text input inside a
 * TextInputLayout and a unit area made of a card, a text and an arrow image. inflate creates the
 * tree and passes it to bind, which finds the five children by id in a fixed order. bind either
 * builds the binding from all of them or throws a NullPointerException naming the first one
 * missing.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class ItemFieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvUnit;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final AppCompatImageView ivUnitArrow;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so the only way in is bind, which has already checked that each view is non-null.
   */
  private ItemFieldTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvUnit,
      @NonNull TextInputEditText etInput, @NonNull AppCompatImageView ivUnitArrow,
      @NonNull TextInputLayout tilInput, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cvUnit = cvUnit;
    this.etInput = etInput;
    this.ivUnitArrow = ivUnitArrow;
    this.tilInput = tilInput;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout parameters to root; addView
    // below then attaches root only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_field_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // cvUnit is checked first, so a layout missing both cvUnit and tvUnit reports cvUnit and
      // never reaches the later lookups.
      id = R.id.cvUnit;
      MaterialCardView cvUnit = ViewBindings.findChildViewById(rootView, id);
      if (cvUnit == null) {
        break missingId;
      }

      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivUnitArrow;
      AppCompatImageView ivUnitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitArrow == null) {
        break missingId;
      }

      id = R.id.tilInput;
      // The TextInputLayout is found by id as a child here, unlike the text-area binding, where it
      // is the root.
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemFieldTextBinding((LinearLayout) rootView, cvUnit, etInput, ivUnitArrow,
          tilInput, tvUnit);
    }
    // The exception message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
