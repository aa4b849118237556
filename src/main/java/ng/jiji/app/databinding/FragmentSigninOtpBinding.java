/*
 * Inflates or wraps the fragment_signin_otp layout and holds typed references to its FrameLayout
 * root, a TextInputView and a MaterialButton. Both inflate overloads end in bind. bind finds the
 * two children by ID and builds the instance, so every binding it returns has all fields non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.TextInputView;

public final class FragmentSigninOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputView otpCode;

  @NonNull
  public final MaterialButton otpSubmitButton;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private FragmentSigninOtpBinding(@NonNull FrameLayout rootView, @NonNull TextInputView otpCode,
      @NonNull MaterialButton otpSubmitButton) {
    this.rootView = rootView;
    this.otpCode = otpCode;
    this.otpSubmitButton = otpSubmitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that when asked. Passing parent still
    // lets the inflater give the root layout params from it. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_signin_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninOtpBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.otpCode;
      TextInputView otpCode = ViewBindings.findChildViewById(rootView, id);
      if (otpCode == null) {
        break missingId;
      }

      id = R.id.otpSubmitButton;
      MaterialButton otpSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (otpSubmitButton == null) {
        break missingId;
      }

      return new FragmentSigninOtpBinding((FrameLayout) rootView, otpCode, otpSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if otpCode is found and otpSubmitButton is not, id is R.id.otpSubmitButton and the
    // message ends with a name such as package:id/otpSubmitButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
