/*
 * Binds the phone confirmation layout, whose root is a ScrollView, to typed fields, including the
 * app's own FormLayout and TextInputView. Inflating goes through bind, which finds six required
 * descendants in order. It stops at the first missing one and throws a NullPointerException with
 * that ID's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.TextInputView;
import ng.jiji.app.views.layouts.FormLayout;

public final class ActivityConfirmPhoneBinding implements ViewBinding {
  /**
   * Root ScrollView, returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView details;

  @NonNull
  public final FormLayout formHeader;

  @NonNull
  public final FrameLayout postAdSuccessBlock;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextInputView smsCode;

  private ActivityConfirmPhoneBinding(@NonNull ScrollView rootView, @NonNull TextView actionButton,
      @NonNull TextView details, @NonNull FormLayout formHeader,
      @NonNull FrameLayout postAdSuccessBlock, @NonNull TextView retryButton,
      @NonNull TextInputView smsCode) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.details = details;
    this.formHeader = formHeader;
    this.postAdSuccessBlock = postAdSuccessBlock;
    this.retryButton = retryButton;
    this.smsCode = smsCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root itself; the parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_confirm_phone, parent, false);
    // Attaching after inflation keeps bind working on the layout root; a true flag with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the exception code below, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.form_header;
      FormLayout formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.post_ad_success_block;
      FrameLayout postAdSuccessBlock = ViewBindings.findChildViewById(rootView, id);
      if (postAdSuccessBlock == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.sms_code;
      TextInputView smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ScrollView or the cast
      // throws.
      return new ActivityConfirmPhoneBinding((ScrollView) rootView, actionButton, details,
          formHeader, postAdSuccessBlock, retryButton, smsCode);
    }
    // For example, a layout lacking retry_button breaks after four successful lookups, and the
    // message ends with retry_button's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
