/*
 * Wraps the item_post_ad_autofill_hint layout, exposing only its LinearLayout root; no child views
 * are bound. Both inflate overloads build the tree and pass it to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemPostAdAutofillHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPostAdAutofillHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdAutofillHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdAutofillHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_post_ad_autofill_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdAutofillHintBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check stops a null from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPostAdAutofillHintBinding((LinearLayout) rootView);
  }
}
