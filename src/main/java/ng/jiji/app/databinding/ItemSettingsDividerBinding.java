/*
 * Binds the settings divider layout, which has no child views to resolve, so the binding holds
 * only its root View. The inflate overloads create the view and hand it to bind, which checks only
 * for null before wrapping it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemSettingsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSettingsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, hence this explicit check. The
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSettingsDividerBinding(rootView);
  }
}
