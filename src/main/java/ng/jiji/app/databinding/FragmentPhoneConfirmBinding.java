/*
 * Binds the views of the fragment_phone_confirm layout to typed final fields, so callers reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind finds nineteen child views by id in a fixed order under a CoordinatorLayout root. The first
 * view that is absent aborts construction with an exception naming it, so every binding that
 * exists holds all of its views.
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
import ng.jiji.app.views.StateView;

/**
 * Immutable holder: every field is final and is set once in the private constructor, which only
 * bind calls.
 */
public final class FragmentPhoneConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bCallMe;

  @NonNull
  public final MaterialButton bConfirm;

  @NonNull
  public final MaterialButton bGotIt;

  @NonNull
  public final MaterialButton bResend;

  @NonNull
  public final MaterialButton bSendSms;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCalling;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llLimitReached;

  @NonNull
  public final LinearLayout llSendSms;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextView tvCallMeMessage;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvCallingTime;

  @NonNull
  public final TextView tvCodeMessage;

  @NonNull
  public final TextView tvResendIn;

  @NonNull
  public final TextView tvSendSmsMessage;

  /**
   * Private, so instances come only from bind after each argument has been null-checked; it just
   * stores references and does no lookup of its own.
   */
  private FragmentPhoneConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bCallMe, @NonNull MaterialButton bConfirm,
      @NonNull MaterialButton bGotIt, @NonNull MaterialButton bResend,
      @NonNull MaterialButton bSendSms, @NonNull TextInputEditText etCode,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llCalling, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llLimitReached, @NonNull LinearLayout llSendSms,
      @NonNull StateView stateView, @NonNull TextInputLayout tilCode,
      @NonNull TextView tvCallMeMessage, @NonNull TextView tvCalling, @NonNull TextView tvCallingTime,
      @NonNull TextView tvCodeMessage, @NonNull TextView tvResendIn,
      @NonNull TextView tvSendSmsMessage) {
    this.rootView = rootView;
    this.bCallMe = bCallMe;
    this.bConfirm = bConfirm;
    this.bGotIt = bGotIt;
    this.bResend = bResend;
    this.bSendSms = bSendSms;
    this.etCode = etCode;
    this.llCall = llCall;
    this.llCalling = llCalling;
    this.llCode = llCode;
    this.llLimitReached = llLimitReached;
    this.llSendSms = llSendSms;
    this.stateView = stateView;
    this.tilCode = tilCode;
    this.tvCallMeMessage = tvCallMeMessage;
    this.tvCalling = tvCalling;
    this.tvCallingTime = tvCallingTime;
    this.tvCodeMessage = tvCodeMessage;
    this.tvResendIn = tvResendIn;
    this.tvSendSmsMessage = tvSendSmsMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater and attachment is done separately below. With true, the
    // inflater would return the parent instead of the layout root, and bind would search the wrong
    // view. The parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_phone_confirm, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneConfirmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null breaks out of the labelled block with
      // id still holding that view's id. Example: if bCallMe and bConfirm are found but bGotIt is
      // not, id equals R.id.bGotIt at the break, and the remaining sixteen lookups never run.
      id = R.id.bCallMe;
      MaterialButton bCallMe = ViewBindings.findChildViewById(rootView, id);
      if (bCallMe == null) {
        break missingId;
      }

      id = R.id.bConfirm;
      MaterialButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bGotIt;
      MaterialButton bGotIt = ViewBindings.findChildViewById(rootView, id);
      if (bGotIt == null) {
        break missingId;
      }

      id = R.id.bResend;
      MaterialButton bResend = ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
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

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llCalling;
      LinearLayout llCalling = ViewBindings.findChildViewById(rootView, id);
      if (llCalling == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llLimitReached;
      LinearLayout llLimitReached = ViewBindings.findChildViewById(rootView, id);
      if (llLimitReached == null) {
        break missingId;
      }

      id = R.id.llSendSms;
      LinearLayout llSendSms = ViewBindings.findChildViewById(rootView, id);
      if (llSendSms == null) {
        break missingId;
      }

      // The resource id is state_view while the field is stateView; renaming either side must keep
      // this pairing.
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

      id = R.id.tvCallMeMessage;
      TextView tvCallMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMeMessage == null) {
        break missingId;
      }

      id = R.id.tvCalling;
      TextView tvCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvCalling == null) {
        break missingId;
      }

      id = R.id.tvCallingTime;
      TextView tvCallingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingTime == null) {
        break missingId;
      }

      id = R.id.tvCodeMessage;
      TextView tvCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMessage == null) {
        break missingId;
      }

      id = R.id.tvResendIn;
      TextView tvResendIn = ViewBindings.findChildViewById(rootView, id);
      if (tvResendIn == null) {
        break missingId;
      }

      id = R.id.tvSendSmsMessage;
      TextView tvSendSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsMessage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, for example when bind is handed a view from another
      // layout that happens to contain these ids.
      return new FragmentPhoneConfirmBinding((CoordinatorLayout) rootView, bCallMe, bConfirm,
          bGotIt, bResend, bSendSms, etCode, llCall, llCalling, llCode, llLimitReached, llSendSms,
          stateView, tilCode, tvCallMeMessage, tvCalling, tvCallingTime, tvCodeMessage, tvResendIn,
          tvSendSmsMessage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so in the bGotIt example the message ends with that
    // button's full id name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException rather than returning null, so bind's NonNull return
    // promise holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
