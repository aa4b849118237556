/*
 * Binds the item_variation_group layout, whose root is a single TextView. bind wraps it with no
 * child lookups, so rootView and packageVariation refer to the same view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemVariationGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView packageVariation;

  private ItemVariationGroupBinding(@NonNull TextView rootView,
      @NonNull TextView packageVariation) {
    this.rootView = rootView;
    this.packageVariation = packageVariation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params. The addView below runs only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_variation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariationGroupBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException before the TextView cast; a root of
    // another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView packageVariation = (TextView) rootView;

    return new ItemVariationGroupBinding((TextView) rootView, packageVariation);
  }
}
