/*
 * Gives a screen built from the fragment_password_forgot layout typed, non-null references to its
 * CoordinatorLayout root and 29 child views with ids: buttons, text inputs with their
 * TextInputLayout wrappers, LinearLayout sections, a RecyclerView, a StateView and text labels.
 * Callers either inflate the layout through one of the inflate methods, both of which end in bind,
 * or call bind directly on a view they already have. bind looks up every required id in a fixed
 * order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Once built, the instance holds no state beyond
 * these final references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPasswordForgotBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which satisfies the ViewBinding
   * contract; it is the same view that was passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and set once in the private constructor, so each reference
   * stays tied to the layout instance it was bound from; a new inflation needs a new binding
   * object.
   */
  @NonNull
  public final MaterialButton bChangePassword;

  @NonNull
  public final MaterialButton bConfirmCode;

  @NonNull
  public final MaterialButton bResendCode;

  @NonNull
  public final MaterialButton bRestorePassword;

  @NonNull
  public final MaterialButton bSearchLogin;

  @NonNull
  public final MaterialButton bSendSms;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etRetypeNewPassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llLinkSent;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llRestoreByEmail;

  @NonNull
  public final LinearLayout llRestoreByLogin;

  @NonNull
  public final LinearLayout llSendSms;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * Looked up under the id state_view, not stateView, so renaming the id in the layout must be
   * matched in bind.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilRetypeNewPassword;

  @NonNull
  public final TextView tvCodeMessage;

  @NonNull
  public final TextView tvLinkSent;

  @NonNull
  public final TextView tvNewPasswordMessage;

  @NonNull
  public final TextView tvResendIn;

  @NonNull
  public final TextView tvRestorePassword;

  @NonNull
  public final TextView tvSelectUser;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null; the constructor itself only stores the references.
   */
  private FragmentPasswordForgotBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bChangePassword, @NonNull MaterialButton bConfirmCode,
      @NonNull MaterialButton bResendCode, @NonNull MaterialButton bRestorePassword,
      @NonNull MaterialButton bSearchLogin, @NonNull MaterialButton bSendSms,
      @NonNull TextInputEditText etCode, @NonNull TextInputEditText etLogin,
      @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etRetypeNewPassword,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llLinkSent,
      @NonNull LinearLayout llNewPassword, @NonNull LinearLayout llRestoreByEmail,
      @NonNull LinearLayout llRestoreByLogin, @NonNull LinearLayout llSendSms,
      @NonNull RecyclerView rvUsers, @NonNull StateView stateView, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilLogin, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilRetypeNewPassword, @NonNull TextView tvCodeMessage,
      @NonNull TextView tvLinkSent, @NonNull TextView tvNewPasswordMessage,
      @NonNull TextView tvResendIn, @NonNull TextView tvRestorePassword,
      @NonNull TextView tvSelectUser, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.bChangePassword = bChangePassword;
    this.bConfirmCode = bConfirmCode;
    this.bResendCode = bResendCode;
    this.bRestorePassword = bRestorePassword;
    this.bSearchLogin = bSearchLogin;
    this.bSendSms = bSendSms;
    this.etCode = etCode;
    this.etLogin = etLogin;
    this.etNewPassword = etNewPassword;
    this.etRetypeNewPassword = etRetypeNewPassword;
    this.llCode = llCode;
    this.llLinkSent = llLinkSent;
    this.llNewPassword = llNewPassword;
    this.llRestoreByEmail = llRestoreByEmail;
    this.llRestoreByLogin = llRestoreByLogin;
    this.llSendSms = llSendSms;
    this.rvUsers = rvUsers;
    this.stateView = stateView;
    this.tilCode = tilCode;
    this.tilLogin = tilLogin;
    this.tilNewPassword = tilNewPassword;
    this.tilRetypeNewPassword = tilRetypeNewPassword;
    this.tvCodeMessage = tvCodeMessage;
    this.tvLinkSent = tvLinkSent;
    this.tvNewPasswordMessage = tvNewPasswordMessage;
    this.tvResendIn = tvResendIn;
    this.tvRestorePassword = tvRestorePassword;
    this.tvSelectUser = tvSelectUser;
    this.tvSendSms = tvSendSms;
  }

  /**
   * Returns the exact view bind received, not a new inflation, so repeated calls yield the same
   * object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentPasswordForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * itself; with a null parent and true, that call throws a NullPointerException.
   */
  @NonNull
  public static FragmentPasswordForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root from it, but always
    // with attach false, so inflate returns the layout's own root rather than the parent; bind
    // needs that root to find the child ids and to cast it.
    View root = inflater.inflate(R.layout.fragment_password_forgot, parent, false);
    // Attaching is done here, after inflation, so root keeps pointing at the layout root and not
    // at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view; rootView must be a CoordinatorLayout and must contain all
   * 29 ids below, otherwise this throws.
   */
  @NonNull
  public static FragmentPasswordForgotBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump with break straight to the error code after
    // it, skipping the remaining lookups and the constructor call.
    missingId: {
      id = R.id.bChangePassword;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches; its generic result is cast to the declared type, so a view of
      // another class under this id fails with a ClassCastException.
      MaterialButton bChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (bChangePassword == null) {
        // The check order sets which id is reported: if both bChangePassword and tvSendSms were
        // absent, only bChangePassword would be named, since the first break ends the search.
        break missingId;
      }

      id = R.id.bConfirmCode;
      MaterialButton bConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (bConfirmCode == null) {
        break missingId;
      }

      id = R.id.bResendCode;
      MaterialButton bResendCode = ViewBindings.findChildViewById(rootView, id);
      if (bResendCode == null) {
        break missingId;
      }

      id = R.id.bRestorePassword;
      MaterialButton bRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (bRestorePassword == null) {
        break missingId;
      }

      id = R.id.bSearchLogin;
      MaterialButton bSearchLogin = ViewBindings.findChildViewById(rootView, id);
      if (bSearchLogin == null) {
        break missingId;
      }

      id = R.id.bSendSms;
      MaterialButton bSendSms = ViewBindings.findChildViewById(rootView, id);
      if (bSendSms == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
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

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llLinkSent;
      LinearLayout llLinkSent = ViewBindings.findChildViewById(rootView, id);
      if (llLinkSent == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.llRestoreByEmail;
      LinearLayout llRestoreByEmail = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreByEmail == null) {
        break missingId;
      }

      id = R.id.llRestoreByLogin;
      LinearLayout llRestoreByLogin = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreByLogin == null) {
        break missingId;
      }

      id = R.id.llSendSms;
      LinearLayout llSendSms = ViewBindings.findChildViewById(rootView, id);
      if (llSendSms == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tilLogin;
      TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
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

      id = R.id.tvCodeMessage;
      TextView tvCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMessage == null) {
        break missingId;
      }

      id = R.id.tvLinkSent;
      TextView tvLinkSent = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSent == null) {
        break missingId;
      }

      id = R.id.tvNewPasswordMessage;
      TextView tvNewPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordMessage == null) {
        break missingId;
      }

      id = R.id.tvResendIn;
      TextView tvResendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResendIn == null) {
        break missingId;
      }

      id = R.id.tvRestorePassword;
      TextView tvRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePassword == null) {
        break missingId;
      }

      id = R.id.tvSelectUser;
      TextView tvSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUser == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast of rootView throws ClassCastException
      // if the layout root is any other type, even when every child was found.
      return new FragmentPasswordForgotBinding((CoordinatorLayout) rootView, bChangePassword,
          bConfirmCode, bResendCode, bRestorePassword, bSearchLogin, bSendSms, etCode, etLogin,
          etNewPassword, etRetypeNewPassword, llCode, llLinkSent, llNewPassword, llRestoreByEmail,
          llRestoreByLogin, llSendSms, rvUsers, stateView, tilCode, tilLogin, tilNewPassword,
          tilRetypeNewPassword, tvCodeMessage, tvLinkSent, tvNewPasswordMessage, tvResendIn,
          tvRestorePassword, tvSelectUser, tvSendSms);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name in the
    // package:type/entry form, e.g. ending in id/bConfirmCode when that button is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown instead of returning a partial
    // binding, so no caller ever sees a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
