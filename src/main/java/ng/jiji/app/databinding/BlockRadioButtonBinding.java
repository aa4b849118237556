/*
 * Wraps the radio button layout, whose root is itself the RadioButton. There are no children to
 * bind, so the holder only returns that root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private BlockRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so its layout params apply. addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockRadioButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView. The cast below fails with ClassCastException
    // for any root other than a RadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockRadioButtonBinding((RadioButton) rootView);
  }
}
