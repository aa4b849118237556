/*
 * Wraps the item_field_price_type layout, whose root is a single MaterialRadioButton, in a
 * ViewBinding. inflate builds the view and hands it to bind, which checks for null, casts the root
 * and wraps it without any child lookup.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ItemFieldPriceTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private ItemFieldPriceTypeBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldPriceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldPriceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout parameters; root is added next only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_field_price_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldPriceTypeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test is what turns a
    // null root into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ItemFieldPriceTypeBinding((MaterialRadioButton) rootView);
  }
}
