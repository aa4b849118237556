/*
 * Binds fragment_password_change, a CoordinatorLayout holding two buttons, three TextInputEditText
 * fields, three TextInputLayouts and a StateView. inflate produces the tree and calls bind. bind
 * resolves the nine children in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id. The fields are final, so
 * one binding stays tied to one view tree, and a re-inflated layout needs a new bind call.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPasswordChangeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bChange;

  @NonNull
  public final MaterialButton bForgotPassword;

  /**
   * Each TextInputEditText and each TextInputLayout has its own id and is looked up separately, so
   * both ids of every pair must exist in the layout.
   */
  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etRetypeNewPassword;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilRetypeNewPassword;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentPasswordChangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bChange, @NonNull MaterialButton bForgotPassword,
      @NonNull TextInputEditText etCurrentPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etRetypeNewPassword, @NonNull StateView stateView,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilRetypeNewPassword) {
    this.rootView = rootView;
    this.bChange = bChange;
    this.bForgotPassword = bForgotPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etRetypeNewPassword = etRetypeNewPassword;
    this.stateView = stateView;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilRetypeNewPassword = tilRetypeNewPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the optional attach is done by hand below.
    // Passing parent still lets the inflater create fitting layout parameters.
    View root = inflater.inflate(R.layout.fragment_password_change, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Example: if tilNewPassword is missing, the first seven lookups (bChange through
    // tilCurrentPassword) succeed and id becomes R.id.tilNewPassword. tilRetypeNewPassword is
    // never checked, and the message names tilNewPassword.
    missingId: {
      id = R.id.bChange;
      MaterialButton bChange = ViewBindings.findChildViewById(rootView, id);
      if (bChange == null) {
        break missingId;
      }

      id = R.id.bForgotPassword;
      MaterialButton bForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bForgotPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etRetypeNewPassword;
      TextInputEditText etRetypeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRetypeNewPassword == null) {
        break missingId;
      }

      id = R.id.state_view;
      // Looked up under this rootView only, so the state_view id shared with other layouts
      // resolves to this tree's view.
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilRetypeNewPassword;
      TextInputLayout tilRetypeNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRetypeNewPassword == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass; a root that is not a CoordinatorLayout
      // raises ClassCastException.
      return new FragmentPasswordChangeBinding((CoordinatorLayout) rootView, bChange,
          bForgotPassword, etCurrentPassword, etNewPassword, etRetypeNewPassword, stateView,
          tilCurrentPassword, tilNewPassword, tilRetypeNewPassword);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
