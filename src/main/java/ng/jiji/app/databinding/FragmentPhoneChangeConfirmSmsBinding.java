/*
 * Inflates the fragment_phone_change_confirm_sms layout, whose root is a ConstraintLayout, and
 * binds seventeen of its views into final public fields. These are five MaterialButtons, two
 * TextInputEditTexts with their two TextInputLayouts, three LinearLayouts, four TextViews and a
 * StateView. Either inflate overload produces the root and passes it to bind, and bind looks up
 * every id in a fixed order before handing all seventeen views to the private constructor. The
 * first absent id aborts the lookup with an exception that names it, so a returned binding never
 * holds a null view.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPhoneChangeConfirmSmsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; declared as ConstraintLayout to match the cast in bind,
   * unlike the CoordinatorLayout roots of the sibling bindings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bNewPhoneValidate;

  @NonNull
  public final MaterialButton bResendCode;

  @NonNull
  public final MaterialButton bSendSms;

  @NonNull
  public final MaterialButton bTryAnotherWay;

  @NonNull
  public final MaterialButton bVerifyCode;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etNewPhone;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llNewPhone;

  @NonNull
  public final LinearLayout llSendCode;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilNewPhone;

  @NonNull
  public final TextView tvMessageSend;

  @NonNull
  public final TextView tvMessageSendError;

  @NonNull
  public final TextView tvMessageSent;

  @NonNull
  public final TextView tvResendIn;

  /**
   * Private; bind is the only path to an instance, and it calls this only once every argument is
   * non-null.
   */
  private FragmentPhoneChangeConfirmSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bNewPhoneValidate, @NonNull MaterialButton bResendCode,
      @NonNull MaterialButton bSendSms, @NonNull MaterialButton bTryAnotherWay,
      @NonNull MaterialButton bVerifyCode, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etNewPhone, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llNewPhone, @NonNull LinearLayout llSendCode,
      @NonNull StateView stateView, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilNewPhone, @NonNull TextView tvMessageSend,
      @NonNull TextView tvMessageSendError, @NonNull TextView tvMessageSent,
      @NonNull TextView tvResendIn) {
    this.rootView = rootView;
    this.bNewPhoneValidate = bNewPhoneValidate;
    this.bResendCode = bResendCode;
    this.bSendSms = bSendSms;
    this.bTryAnotherWay = bTryAnotherWay;
    this.bVerifyCode = bVerifyCode;
    this.etCode = etCode;
    this.etNewPhone = etNewPhone;
    this.llCode = llCode;
    this.llNewPhone = llNewPhone;
    this.llSendCode = llSendCode;
    this.stateView = stateView;
    this.tilCode = tilCode;
    this.tilNewPhone = tilNewPhone;
    this.tvMessageSend = tvMessageSend;
    this.tvMessageSendError = tvMessageSendError;
    this.tvMessageSent = tvMessageSent;
    this.tvResendIn = tvResendIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneChangeConfirmSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root carries no container LayoutParams until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneChangeConfirmSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams match it; false defers attachment to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_change_confirm_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attachment happens before bind, so a failed lookup can leave the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneChangeConfirmSmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call. For example, with the
    // first ten views present and tilCode absent, id stops at R.id.tilCode, and that name is the
    // one reported.
    missingId: {
      id = R.id.bNewPhoneValidate;
      // The generic lookup result is cast to MaterialButton on assignment; a view with this id but
      // another class throws ClassCastException instead of reaching the break.
      MaterialButton bNewPhoneValidate = ViewBindings.findChildViewById(rootView, id);
      if (bNewPhoneValidate == null) {
        break missingId;
      }

      id = R.id.bResendCode;
      MaterialButton bResendCode = ViewBindings.findChildViewById(rootView, id);
      if (bResendCode == null) {
        break missingId;
      }

      id = R.id.bSendSms;
      MaterialButton bSendSms = ViewBindings.findChildViewById(rootView, id);
      if (bSendSms == null) {
        break missingId;
      }

      id = R.id.bTryAnotherWay;
      MaterialButton bTryAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (bTryAnotherWay == null) {
        break missingId;
      }

      id = R.id.bVerifyCode;
      MaterialButton bVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (bVerifyCode == null) {
        break missingId;
      }

      // etCode and etNewPhone share the type TextInputEditText, so only their distinct ids keep
      // them apart.
      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewPhone;
      TextInputEditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llNewPhone;
      LinearLayout llNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNewPhone == null) {
        break missingId;
      }

      id = R.id.llSendCode;
      LinearLayout llSendCode = ViewBindings.findChildViewById(rootView, id);
      if (llSendCode == null) {
        break missingId;
      }

      // Field stateView maps to the layout id state_view, so renaming either side alone breaks
      // this lookup.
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

      id = R.id.tilNewPhone;
      TextInputLayout tilNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPhone == null) {
        break missingId;
      }

      id = R.id.tvMessageSend;
      TextView tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tvMessageSendError;
      TextView tvMessageSendError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSendError == null) {
        break missingId;
      }

      id = R.id.tvMessageSent;
      TextView tvMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSent == null) {
        break missingId;
      }

      // Final lookup; passing it means all seventeen views were found.
      id = R.id.tvResendIn;
      TextView tvResendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResendIn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout, for example if bind
      // is given a root inflated from another layout.
      return new FragmentPhoneChangeConfirmSmsBinding((ConstraintLayout) rootView,
          bNewPhoneValidate, bResendCode, bSendSms, bTryAnotherWay, bVerifyCode, etCode, etNewPhone,
          llCode, llNewPhone, llSendCode, stateView, tilCode, tilNewPhone, tvMessageSend,
          tvMessageSendError, tvMessageSent, tvResendIn);
    }
    // Runs only after a break, with id still set to the lookup that failed; getResourceName
    // renders it as package:type/entry, e.g. ending in id/tilCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
