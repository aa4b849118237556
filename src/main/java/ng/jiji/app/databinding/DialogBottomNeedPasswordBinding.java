/*
 * Binds the dialog_bottom_need_password layout, a LinearLayout holding a button, a password edit
 * text, its input layout and a text view, to typed fields. inflate creates the view tree and
 * forwards it to bind. bind fetches the four children by id in a fixed order and builds the holder
 * only when all are present. If one is absent, it throws a NullPointerException that names the
 * first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomNeedPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSignIn;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * A plain TextView, unlike the Material views above; it is found and required in the same way.
   */
  @NonNull
  public final TextView tvLogin;

  /**
   * Reachable only through bind, so all four child arguments have already passed a null check.
   */
  private DialogBottomNeedPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSignIn, @NonNull TextInputEditText etPassword,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.bSignIn = bSignIn;
    this.etPassword = etPassword;
    this.tilPassword = tilPassword;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNeedPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNeedPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root and not the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_bottom_need_password, parent, false);
    if (attachToParent) {
      // Attaching only on request; with a null parent and attachToParent true this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNeedPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is button, edit text, input layout, then text view; with only tvLogin missing, the
    // block is left after three successful lookups and id equals R.id.tvLogin.
    missingId: {
      id = R.id.bSignIn;
      MaterialButton bSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bSignIn == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      return new DialogBottomNeedPasswordBinding((LinearLayout) rootView, bSignIn, etPassword,
          tilPassword, tvLogin);
    }
    // Reached only by a break; id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
