/*
 * Wraps item_phone_numbers_add, a layout consisting of one MaterialCardView. bind performs no
 * child lookups: it null-checks the root and exposes the same card both through getRoot and as
 * cvBackground.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemPhoneNumbersAddBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  private ItemPhoneNumbersAddBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneNumbersAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneNumbersAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_numbers_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneNumbersAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cvBackground is the root itself, not a child. A root of another type fails this cast with
    // ClassCastException.
    MaterialCardView cvBackground = (MaterialCardView) rootView;

    return new ItemPhoneNumbersAddBinding((MaterialCardView) rootView, cvBackground);
  }
}
