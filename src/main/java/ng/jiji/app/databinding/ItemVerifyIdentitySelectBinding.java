/*
 * Wraps the item_verify_identity_select layout, whose root is a SelectButtonView exposed as
 * vSelect. inflate builds the view and passes it to bind, which casts the root and stores the same
 * object in both fields.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

public final class ItemVerifyIdentitySelectBinding implements ViewBinding {
  @NonNull
  private final SelectButtonView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final SelectButtonView vSelect;

  private ItemVerifyIdentitySelectBinding(@NonNull SelectButtonView rootView,
      @NonNull SelectButtonView vSelect) {
    this.rootView = rootView;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public SelectButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; adding to it happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verify_identity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentitySelectBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID: the select view is the root, so a root of another type throws
    // ClassCastException.
    SelectButtonView vSelect = (SelectButtonView) rootView;

    return new ItemVerifyIdentitySelectBinding((SelectButtonView) rootView, vSelect);
  }
}
