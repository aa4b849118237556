/*
 * Binds the item_discount_suggest layout, whose root is itself a MaterialButton, so bind only
 * casts the root and needs no id lookups.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * bSuggest and getRoot() refer to one and the same button.
 */
public final class ItemDiscountSuggestBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton bSuggest;

  private ItemDiscountSuggestBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton bSuggest) {
    this.rootView = rootView;
    this.bSuggest = bSuggest;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemDiscountSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws a NullPointerException with the message rootView. Any root that is not
   * a MaterialButton throws ClassCastException on the cast.
   */
  @NonNull
  public static ItemDiscountSuggestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton bSuggest = (MaterialButton) rootView;
    return new ItemDiscountSuggestBinding((MaterialButton) rootView, bSuggest);
  }
}
