/*
 * Inflates the fragment_sign_up layout and binds 16 required child views under a CoordinatorLayout
 * root. These are four buttons, five text fields of a custom edit-text type each paired with a
 * TextInputLayout, a StateView and a TextView. The inflate methods build the tree and hand it to
 * bind, which finds each view by id in a fixed order, throws on the first missing one and
 * otherwise passes them all to the private constructor. The binding holds only these final
 * references and no other state.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.JijiTextInputEditText;
import ng.jiji.app.views.StateView;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bFacebook;

  @NonNull
  public final MaterialButton bGoogle;

  @NonNull
  public final MaterialButton bRegister;

  @NonNull
  public final MaterialButton bTruecaller;

  /**
   * Typed as the app's own edit-text subclass. The layout must declare that type at this id or the
   * generic lookup in bind fails with a ClassCastException at assignment rather than returning
   * null.
   */
  @NonNull
  public final JijiTextInputEditText etEmail;

  @NonNull
  public final JijiTextInputEditText etFirstName;

  @NonNull
  public final JijiTextInputEditText etLastName;

  @NonNull
  public final JijiTextInputEditText etPassword;

  @NonNull
  public final JijiTextInputEditText etPhone;

  @NonNull
  public final StateView stateView;

  /**
   * Each TextInputLayout field is bound by its own id and is not derived from the matching edit
   * field, so the pairing depends on the layout file and on nothing checked here.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvRules;

  /**
   * Private, so only bind constructs it, and only with all 16 views present. The argument order in
   * the call at the end of bind must match this parameter list exactly, since most neighbouring
   * parameters share a type.
   */
  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bFacebook, @NonNull MaterialButton bGoogle,
      @NonNull MaterialButton bRegister, @NonNull MaterialButton bTruecaller,
      @NonNull JijiTextInputEditText etEmail, @NonNull JijiTextInputEditText etFirstName,
      @NonNull JijiTextInputEditText etLastName, @NonNull JijiTextInputEditText etPassword,
      @NonNull JijiTextInputEditText etPhone, @NonNull StateView stateView,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPhone, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.bFacebook = bFacebook;
    this.bGoogle = bGoogle;
    this.bRegister = bRegister;
    this.bTruecaller = bTruecaller;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.stateView = stateView;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tvRules = tvRules;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from its argument, typed to spare callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root loses its layout_ attributes and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so attaching happens only through the addView below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bFacebook;
      MaterialButton bFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bFacebook == null) {
        break missingId;
      }

      id = R.id.bGoogle;
      MaterialButton bGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bGoogle == null) {
        break missingId;
      }

      id = R.id.bRegister;
      MaterialButton bRegister = ViewBindings.findChildViewById(rootView, id);
      if (bRegister == null) {
        break missingId;
      }

      id = R.id.bTruecaller;
      MaterialButton bTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (bTruecaller == null) {
        break missingId;
      }

      id = R.id.etEmail;
      JijiTextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      JijiTextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      JijiTextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      JijiTextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      JijiTextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The id here is state_view, not stateView, so a search for the field name will not find the
      // layout id.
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

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The cast makes bind accept only a CoordinatorLayout root; any other view type throws
      // ClassCastException after all lookups succeed.
      return new FragmentSignUpBinding((CoordinatorLayout) rootView, bFacebook, bGoogle, bRegister,
          bTruecaller, etEmail, etFirstName, etLastName, etPassword, etPhone, stateView, tilEmail,
          tilFirstName, tilLastName, tilPassword, tilPhone, tvRules);
    }
    // Only reached by a break, when id holds the first failed lookup; its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
