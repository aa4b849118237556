/*
 * Binds a settings layout whose CoordinatorLayout root holds two MaterialButtons, a
 * MaterialCardView, a TextInputLayout and a TextInputEditText, two LinearLayouts, a SwitchMaterial
 * and the app's StateView. inflate creates that tree and passes its root to bind, which looks up
 * the nine children in field order. The binding is constructed only when all of them are found.
 * The first missing child ends the lookup with a NullPointerException carrying its resource name,
 * so later fields are never checked in that case. Callers reach the views through the returned
 * object's public final fields.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Nine child fields plus the root; none can be null after construction, so callers can use them
 * without null checks.
 */
public final class FragmentWhatsAppSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bRequestCall;

  @NonNull
  public final MaterialButton bSaveNumber;

  @NonNull
  public final MaterialCardView cvEdit;

  /**
   * etPhone is resolved by its own ID rather than through tilPhone, so the layout must give the
   * edit text an ID as well.
   */
  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llRequestCall;

  @NonNull
  public final SwitchMaterial sEnable;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilPhone;

  private FragmentWhatsAppSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bRequestCall, @NonNull MaterialButton bSaveNumber,
      @NonNull MaterialCardView cvEdit, @NonNull TextInputEditText etPhone,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llRequestCall,
      @NonNull SwitchMaterial sEnable, @NonNull StateView stateView,
      @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.bRequestCall = bRequestCall;
    this.bSaveNumber = bSaveNumber;
    this.cvEdit = cvEdit;
    this.etPhone = etPhone;
    this.llPhoneNumber = llPhoneNumber;
    this.llRequestCall = llRequestCall;
    this.sEnable = sEnable;
    this.stateView = stateView;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so inflate returns the layout
    // root that bind expects. Attachment, if requested, follows through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor to the throw below, with id still set to the child
    // just looked up. For example, if s_enable is absent, the six lookups before it succeed and
    // the message names s_enable.
    missingId: {
      id = R.id.b_request_call;
      MaterialButton bRequestCall = ViewBindings.findChildViewById(rootView, id);
      if (bRequestCall == null) {
        break missingId;
      }

      id = R.id.b_save_number;
      MaterialButton bSaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (bSaveNumber == null) {
        break missingId;
      }

      id = R.id.cv_edit;
      MaterialCardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_request_call;
      LinearLayout llRequestCall = ViewBindings.findChildViewById(rootView, id);
      if (llRequestCall == null) {
        break missingId;
      }

      id = R.id.s_enable;
      SwitchMaterial sEnable = ViewBindings.findChildViewById(rootView, id);
      if (sEnable == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      return new FragmentWhatsAppSettingsBinding((CoordinatorLayout) rootView, bRequestCall,
          bSaveNumber, cvEdit, etPhone, llPhoneNumber, llRequestCall, sEnable, stateView, tilPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
