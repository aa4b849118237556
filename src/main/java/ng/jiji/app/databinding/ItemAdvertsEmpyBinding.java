/*
 * Wraps the root of the item_adverts_Empy layout without looking up any children, so it only gives
 * typed access to the inflated root through getRoot.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

/**
 * Has no view fields, and the root is kept as plain View, so bind accepts a root of any view type.
 */
public final class ItemAdvertsEmpyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemAdvertsEmpyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsEmpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsEmpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so that the wrapped view is the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_adverts_empy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsEmpyBinding bind(@NonNull View rootView) {
    // With no children to check, this null test is the only way bind can fail, and the message
    // names the rootView argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the constructor takes any View.
    return new ItemAdvertsEmpyBinding(rootView);
  }
}
