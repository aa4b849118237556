/*
 * Gives typed access to the views of the dialog_sign_in layout, whose ConstraintLayout root holds
 * twenty-five required children: buttons, text inputs and their layouts, containers, labels, a
 * StateView, a plain View and a nested snackbar container. inflate builds the tree and hands the
 * root to bind. bind resolves each child by ID in a fixed order, binds the snackbar container
 * through SnackbarContainerBinding, and passes everything to the private constructor. A missing
 * child stops bind at once with a NullPointerException naming that ID, so a returned binding has
 * every field filled.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.JijiTextInputEditText;
import ng.jiji.app.views.StateView;

public final class DialogSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bByEmailOrPhone;

  @NonNull
  public final MaterialButton bEnglish;

  @NonNull
  public final MaterialButton bFacebook;

  @NonNull
  public final MaterialButton bForgotPassword;

  @NonNull
  public final MaterialButton bFrench;

  @NonNull
  public final MaterialButton bGoogle;

  @NonNull
  public final MaterialButton bHausa;

  @NonNull
  public final MaterialButton bLogIn;

  @NonNull
  public final MaterialButton bSwahili;

  @NonNull
  public final MaterialButton bTruecaller;

  @NonNull
  public final MaterialCardView cvSignUpOrLogIn;

  /**
   * etEmail and etPassword must be JijiTextInputEditText. findChildViewById assigns to that exact
   * type, so a plain EditText under these IDs would fail with ClassCastException.
   */
  @NonNull
  public final JijiTextInputEditText etEmail;

  @NonNull
  public final JijiTextInputEditText etPassword;

  @NonNull
  public final LinearLayout llBottomDialog;

  @NonNull
  public final LinearLayout llLanguages;

  @NonNull
  public final LinearLayout llSignIn;

  /**
   * Holds the nested SnackbarContainerBinding built from the view under snackbar_container, not
   * that view itself.
   */
  @NonNull
  public final SnackbarContainerBinding snackbarContainer;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSignUpOrLogIn;

  @NonNull
  public final TextView tvSignUpOrLogInDescription;

  /**
   * Typed only as View, so any widget class under the vBackground ID satisfies the lookup.
   */
  @NonNull
  public final View vBackground;

  /**
   * Private, so instances come only from bind. Ten parameters are MaterialButton and four are
   * TextView, so arguments swapped within one type still compile; the call in bind must keep this
   * exact order.
   */
  private DialogSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bByEmailOrPhone, @NonNull MaterialButton bEnglish,
      @NonNull MaterialButton bFacebook, @NonNull MaterialButton bForgotPassword,
      @NonNull MaterialButton bFrench, @NonNull MaterialButton bGoogle,
      @NonNull MaterialButton bHausa, @NonNull MaterialButton bLogIn,
      @NonNull MaterialButton bSwahili, @NonNull MaterialButton bTruecaller,
      @NonNull MaterialCardView cvSignUpOrLogIn, @NonNull JijiTextInputEditText etEmail,
      @NonNull JijiTextInputEditText etPassword, @NonNull LinearLayout llBottomDialog,
      @NonNull LinearLayout llLanguages, @NonNull LinearLayout llSignIn,
      @NonNull SnackbarContainerBinding snackbarContainer, @NonNull StateView stateView,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvPasswordHint, @NonNull TextView tvRules, @NonNull TextView tvSignUpOrLogIn,
      @NonNull TextView tvSignUpOrLogInDescription, @NonNull View vBackground) {
    this.rootView = rootView;
    this.bByEmailOrPhone = bByEmailOrPhone;
    this.bEnglish = bEnglish;
    this.bFacebook = bFacebook;
    this.bForgotPassword = bForgotPassword;
    this.bFrench = bFrench;
    this.bGoogle = bGoogle;
    this.bHausa = bHausa;
    this.bLogIn = bLogIn;
    this.bSwahili = bSwahili;
    this.bTruecaller = bTruecaller;
    this.cvSignUpOrLogIn = cvSignUpOrLogIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llBottomDialog = llBottomDialog;
    this.llLanguages = llLanguages;
    this.llSignIn = llSignIn;
    this.snackbarContainer = snackbarContainer;
    this.stateView = stateView;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.tvRules = tvRules;
    this.tvSignUpOrLogIn = tvSignUpOrLogIn;
    this.tvSignUpOrLogInDescription = tvSignUpOrLogInDescription;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout parameters from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs. Attaching is
    // done by the addView below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each break in this labeled block jumps to the code after it, with id still holding the ID
    // whose lookup returned null; otherwise the block ends only at the return.
    missingId: {
      // Lookups run in the order of the constructor's parameters, so if several views are absent
      // only the first one checked is reported. For example, a layout lacking both bEnglish and
      // tvRules reports bEnglish.
      id = R.id.bByEmailOrPhone;
      MaterialButton bByEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (bByEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.bEnglish;
      MaterialButton bEnglish = ViewBindings.findChildViewById(rootView, id);
      if (bEnglish == null) {
        break missingId;
      }

      id = R.id.bFacebook;
      MaterialButton bFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bFacebook == null) {
        break missingId;
      }

      id = R.id.bForgotPassword;
      MaterialButton bForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bForgotPassword == null) {
        break missingId;
      }

      id = R.id.bFrench;
      MaterialButton bFrench = ViewBindings.findChildViewById(rootView, id);
      if (bFrench == null) {
        break missingId;
      }

      id = R.id.bGoogle;
      MaterialButton bGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bGoogle == null) {
        break missingId;
      }

      id = R.id.bHausa;
      MaterialButton bHausa = ViewBindings.findChildViewById(rootView, id);
      if (bHausa == null) {
        break missingId;
      }

      id = R.id.bLogIn;
      MaterialButton bLogIn = ViewBindings.findChildViewById(rootView, id);
      if (bLogIn == null) {
        break missingId;
      }

      id = R.id.bSwahili;
      MaterialButton bSwahili = ViewBindings.findChildViewById(rootView, id);
      if (bSwahili == null) {
        break missingId;
      }

      id = R.id.bTruecaller;
      MaterialButton bTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (bTruecaller == null) {
        break missingId;
      }

      id = R.id.cvSignUpOrLogIn;
      MaterialCardView cvSignUpOrLogIn = ViewBindings.findChildViewById(rootView, id);
      if (cvSignUpOrLogIn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      JijiTextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      JijiTextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.llBottomDialog;
      LinearLayout llBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDialog == null) {
        break missingId;
      }

      id = R.id.llLanguages;
      LinearLayout llLanguages = ViewBindings.findChildViewById(rootView, id);
      if (llLanguages == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      // The snackbar container is fetched as a plain View and null-checked like the others before
      // it is bound.
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // first and comes from SnackbarContainerBinding, not from this method's missing-ID message.
      SnackbarContainerBinding binding_snackbarContainer = SnackbarContainerBinding.bind(snackbarContainer);

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvSignUpOrLogIn;
      TextView tvSignUpOrLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpOrLogIn == null) {
        break missingId;
      }

      id = R.id.tvSignUpOrLogInDescription;
      TextView tvSignUpOrLogInDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpOrLogInDescription == null) {
        break missingId;
      }

      // vBackground is the last check; passing it means all twenty-five children were found.
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only when all children exist.
      return new DialogSignInBinding((ConstraintLayout) rootView, bByEmailOrPhone, bEnglish,
          bFacebook, bForgotPassword, bFrench, bGoogle, bHausa, bLogIn, bSwahili, bTruecaller,
          cvSignUpOrLogIn, etEmail, etPassword, llBottomDialog, llLanguages, llSignIn,
          binding_snackbarContainer, stateView, tilEmail, tilPassword, tvPasswordHint, tvRules,
          tvSignUpOrLogIn, tvSignUpOrLogInDescription, vBackground);
    }
    // getResourceName gives a name of the form package:id/entry, such as one ending in
    // id/tilEmail, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
