/*
 * Wraps the dialog_bottom_need_email_or_phone layout, whose LinearLayout root holds a button, an
 * edit text and its text input layout, in a holder with typed fields. Both inflate overloads end
 * in bind. bind checks the three ids in order and constructs the holder only when none is missing.
 * Otherwise it reports the first missing id through a NullPointerException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomNeedEmailOrPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bFinish;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputLayout tilLogin;

  /**
   * Private and called only from bind, after each argument has been tested for null.
   */
  private DialogBottomNeedEmailOrPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bFinish, @NonNull TextInputEditText etLogin,
      @NonNull TextInputLayout tilLogin) {
    this.rootView = rootView;
    this.bFinish = bFinish;
    this.etLogin = etLogin;
    this.tilLogin = tilLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNeedEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNeedEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false;
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_need_email_or_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNeedEmailOrPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the edit text and the input layout are both missing, the break happens at etLogin and
    // that name is the one reported.
    missingId: {
      id = R.id.bFinish;
      MaterialButton bFinish = ViewBindings.findChildViewById(rootView, id);
      if (bFinish == null) {
        break missingId;
      }

      id = R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.tilLogin;
      TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view type throws
      // ClassCastException.
      return new DialogBottomNeedEmailOrPhoneBinding((LinearLayout) rootView, bFinish, etLogin,
          tilLogin);
    }
    // getResourceName expands the int id into its "<package>:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
