/*
 * Wraps the item_variation_group_compact layout, whose root is a lone TextView. inflate builds the
 * view and passes it to bind, which casts the root and stores that same object as both the root
 * and packageVariation. The result is a holder that exposes the view to callers.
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

public final class ItemVariationGroupCompactBinding implements ViewBinding {
  /**
   * Same object as packageVariation, so getRoot and the field always refer to one view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView packageVariation;

  private ItemVariationGroupCompactBinding(@NonNull TextView rootView,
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
  public static ItemVariationGroupCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariationGroupCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching is done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_variation_group_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariationGroupCompactBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the named view, so a root of any other type fails here with
    // ClassCastException.
    TextView packageVariation = (TextView) rootView;

    return new ItemVariationGroupCompactBinding((TextView) rootView, packageVariation);
  }
}
