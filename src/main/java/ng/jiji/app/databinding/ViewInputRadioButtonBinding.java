/*
 * Wraps a layout whose root is itself a single MaterialRadioButton, so the binding holds no child
 * references and getRoot returns that button. Both inflate overloads end in bind, which only casts
 * the root, and a root of any other view type throws ClassCastException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ViewInputRadioButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private ViewInputRadioButtonBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here; attaching is done separately below, and
    // with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_input_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputRadioButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewInputRadioButtonBinding((MaterialRadioButton) rootView);
  }
}
