/*
 * Gives typed access to the views of the fragment_phone_add_confirm_sms layout. Callers inflate
 * through either inflate method or pass an existing root to bind. bind resolves each required id
 * under that root in a fixed order, and only when all are found does it cast the root to
 * CoordinatorLayout and build the binding. The first id that yields no view ends the walk with a
 * NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

/**
 * Every public field is final and non-null once built, since the sole constructor is private and
 * is reached only after bind has found each view.
 */
public final class FragmentPhoneAddConfirmSmsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bConfirm;

  @NonNull
  public final MaterialButton bResend;

  @NonNull
  public final MaterialButton bSend;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llSendMe;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextView tvMessageSend;

  @NonNull
  public final TextView tvMessageSent;

  @NonNull
  public final TextView tvResendIn;

  /**
   * Assigns the verified views; the parameter order matches the order of lookups in bind.
   */
  private FragmentPhoneAddConfirmSmsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bConfirm, @NonNull MaterialButton bResend,
      @NonNull MaterialButton bSend, @NonNull TextInputEditText etCode, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llSendMe, @NonNull TextInputLayout tilCode, @NonNull TextView tvMessageSend,
      @NonNull TextView tvMessageSent, @NonNull TextView tvResendIn) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bResend = bResend;
    this.bSend = bSend;
    this.etCode = etCode;
    this.llCode = llCode;
    this.llSendMe = llSendMe;
    this.tilCode = tilCode;
    this.tvMessageSend = tvMessageSend;
    this.tvMessageSent = tvMessageSent;
    this.tvResendIn = tvResendIn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAddConfirmSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAddConfirmSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root, not the parent;
    // attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_phone_add_confirm_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAddConfirmSmsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run from bConfirm to tvResendIn. When several views are missing, only the earliest
    // in this order is reported; for example, with both llCode and tvResendIn missing, the message
    // names llCode.
    missingId: {
      id = R.id.bConfirm;
      MaterialButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bResend;
      MaterialButton bResend = ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
        break missingId;
      }

      id = R.id.bSend;
      MaterialButton bSend = ViewBindings.findChildViewById(rootView, id);
      if (bSend == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llSendMe;
      LinearLayout llSendMe = ViewBindings.findChildViewById(rootView, id);
      if (llSendMe == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tvMessageSend;
      TextView tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tvMessageSent;
      TextView tvMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSent == null) {
        break missingId;
      }

      // A null here reports tvResendIn even though every earlier view was found, since id was
      // updated just before this search.
      id = R.id.tvResendIn;
      TextView tvResendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResendIn == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of the root throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new FragmentPhoneAddConfirmSmsBinding((CoordinatorLayout) rootView, bConfirm, bResend,
          bSend, etCode, llCode, llSendMe, tilCode, tvMessageSend, tvMessageSent, tvResendIn);
    }
    // getResourceName gives the package:type/entry form of the failing id, and that text becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
