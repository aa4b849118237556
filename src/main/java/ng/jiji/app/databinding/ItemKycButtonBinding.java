/*
 * Binds a layout whose only element is a MaterialButton, so the root and the bSend field refer to
 * the same button. Both inflate overloads end in bind, which needs no child lookup.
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

public final class ItemKycButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton bSend;

  private ItemKycButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton bSend) {
    this.rootView = rootView;
    this.bSend = bSend;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kyc_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bSend is the root view itself, cast to MaterialButton; a layout rooted in another view type
    // throws ClassCastException.
    MaterialButton bSend = (MaterialButton) rootView;

    return new ItemKycButtonBinding((MaterialButton) rootView, bSend);
  }
}
