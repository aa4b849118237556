/*
 * Wraps the stub item layout, which exposes no child views, so the binding holds only the inflated
 * root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemAdvertsStubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemAdvertsStubBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_adverts_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsStubBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly despite the annotation, so a bad call fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAdvertsStubBinding(rootView);
  }
}
