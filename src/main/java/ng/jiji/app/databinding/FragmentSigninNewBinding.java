/*
 * Inflates the fragment_signin_new layout, whose root is a ScrollView, and binds five required
 * child views: an email input, a password input, a TextView, a Button and a LinearLayout. It
 * follows the same inflate, bind and constructor path as the other bindings, with bind throwing on
 * the first missing view so a returned instance always holds all five.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.EmailInputView;
import ng.jiji.app.views.fields.inputs.PasswordInputView;

public final class FragmentSigninNewBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the CoordinatorLayout roots of the other bindings, and getRoot
   * returns this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EmailInputView email;

  /**
   * A plain TextView, not a Button, so any click handling for it must be set on this TextView.
   */
  @NonNull
  public final TextView forgotBut;

  @NonNull
  public final PasswordInputView password;

  @NonNull
  public final Button signIn;

  /**
   * A LinearLayout rather than a button. It is bound as a container view at the id sign_up.
   */
  @NonNull
  public final LinearLayout signUp;

  private FragmentSigninNewBinding(@NonNull ScrollView rootView, @NonNull EmailInputView email,
      @NonNull TextView forgotBut, @NonNull PasswordInputView password, @NonNull Button signIn,
      @NonNull LinearLayout signUp) {
    this.rootView = rootView;
    this.email = email;
    this.forgotBut = forgotBut;
    this.password = password;
    this.signIn = signIn;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the view joins parent only by the addView below, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_signin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.email;
      EmailInputView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotBut;
      TextView forgotBut = ViewBindings.findChildViewById(rootView, id);
      if (forgotBut == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordInputView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The ids sign_in and sign_up differ from the field names signIn and signUp.
      id = R.id.sign_in;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      LinearLayout signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; another root type throws ClassCastException
      // even when all five children exist.
      return new FragmentSigninNewBinding((ScrollView) rootView, email, forgotBut, password, signIn,
          signUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
