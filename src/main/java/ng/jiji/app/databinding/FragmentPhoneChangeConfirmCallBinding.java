/*
 * Inflates the fragment_phone_change_confirm_call layout and exposes fourteen of its views as
 * final public fields: two MaterialButtons, a TextInputEditText with its TextInputLayout, four
 * LinearLayouts, five TextViews and a StateView. Control runs from either inflate overload into
 * bind, and from bind into the private constructor. Because bind resolves all fourteen ids before
 * constructing, a caller never receives a partly filled binding. The fields are assigned once in
 * the constructor and never reassigned, and getRoot hands back the same root the views were
 * searched under.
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

public final class FragmentPhoneChangeConfirmCallBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type matches the cast bind applies to
   * the layout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bCallMe;

  @NonNull
  public final MaterialButton bRetryCall;

  @NonNull
  public final TextInputEditText etNewPhone;

  @NonNull
  public final LinearLayout llCallMe;

  @NonNull
  public final LinearLayout llCalling;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilNewPhone;

  @NonNull
  public final TextView tvCallMeMessage;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvCallingTime;

  @NonNull
  public final TextView tvFailMessage;

  @NonNull
  public final TextView tvRetryCallMessage;

  /**
   * Private, so instances come only from bind, after every view has been found; the arguments
   * follow the field order.
   */
  private FragmentPhoneChangeConfirmCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bCallMe, @NonNull MaterialButton bRetryCall,
      @NonNull TextInputEditText etNewPhone, @NonNull LinearLayout llCallMe,
      @NonNull LinearLayout llCalling, @NonNull LinearLayout llFailed,
      @NonNull LinearLayout llRetry, @NonNull StateView stateView,
      @NonNull TextInputLayout tilNewPhone, @NonNull TextView tvCallMeMessage,
      @NonNull TextView tvCalling, @NonNull TextView tvCallingTime,
      @NonNull TextView tvFailMessage, @NonNull TextView tvRetryCallMessage) {
    this.rootView = rootView;
    this.bCallMe = bCallMe;
    this.bRetryCall = bRetryCall;
    this.etNewPhone = etNewPhone;
    this.llCallMe = llCallMe;
    this.llCalling = llCalling;
    this.llFailed = llFailed;
    this.llRetry = llRetry;
    this.stateView = stateView;
    this.tilNewPhone = tilNewPhone;
    this.tvCallMeMessage = tvCallMeMessage;
    this.tvCalling = tvCalling;
    this.tvCallingTime = tvCallingTime;
    this.tvFailMessage = tvFailMessage;
    this.tvRetryCallMessage = tvRetryCallMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneChangeConfirmCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent supplies LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneChangeConfirmCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive LayoutParams for that
    // parent while the explicit addView decides attachment; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_phone_change_confirm_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is detected only once the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneChangeConfirmCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block past the return. For example, if llFailed is
    // missing, the first five lookups succeed, the sixth leaves id at R.id.llFailed, and the error
    // names that id.
    missingId: {
      id = R.id.bCallMe;
      // The generic result is cast to MaterialButton on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      MaterialButton bCallMe = ViewBindings.findChildViewById(rootView, id);
      if (bCallMe == null) {
        break missingId;
      }

      id = R.id.bRetryCall;
      MaterialButton bRetryCall = ViewBindings.findChildViewById(rootView, id);
      if (bRetryCall == null) {
        break missingId;
      }

      id = R.id.etNewPhone;
      TextInputEditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.llCallMe;
      LinearLayout llCallMe = ViewBindings.findChildViewById(rootView, id);
      if (llCallMe == null) {
        break missingId;
      }

      id = R.id.llCalling;
      LinearLayout llCalling = ViewBindings.findChildViewById(rootView, id);
      if (llCalling == null) {
        break missingId;
      }

      id = R.id.llFailed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.llRetry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      // Looked up under the id state_view although the field is stateView; the layout must keep
      // that id name.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilNewPhone;
      TextInputLayout tilNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPhone == null) {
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

      id = R.id.tvFailMessage;
      TextView tvFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMessage == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fourteen views were found.
      id = R.id.tvRetryCallMessage;
      TextView tvRetryCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCallMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentPhoneChangeConfirmCallBinding((CoordinatorLayout) rootView, bCallMe,
          bRetryCall, etNewPhone, llCallMe, llCalling, llFailed, llRetry, stateView, tilNewPhone,
          tvCallMeMessage, tvCalling, tvCallingTime, tvFailMessage, tvRetryCallMessage);
    }
    // Reached only by a break, with id holding the first unresolved lookup; getResourceName turns
    // it into package:type/entry text such as one ending in id/llFailed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
