/*
 * Holds the views of the fragment_confirm_phone layout: a ScrollView root and six children of
 * types TextView, FormLayout, FrameLayout and TextInputView. inflate builds the tree, bind
 * resolves every child by id, and the private constructor only stores what bind found. Each public
 * field is therefore non-null for the life of the instance.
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

/**
 * Fragment Confirm Phone binding.
 */
public final class FragmentConfirmPhoneBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which is what getRoot returns and what bind casts its argument to.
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

  private FragmentConfirmPhoneBinding(@NonNull ScrollView rootView,
      @NonNull TextView actionButton, @NonNull TextView details,
      @NonNull FormLayout formHeader, @NonNull FrameLayout postAdSuccessBlock,
      @NonNull TextView retryButton, @NonNull TextInputView smsCode) {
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
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller attaches getRoot later, and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the LayoutParams without the inflater adding
    // the view; the branch below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from action_button to sms_code, and id is set before each one so that a failed
      // lookup leaves it pointing at the missing view.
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

      // Throws ClassCastException when the root given to bind is not a ScrollView.
      return new FragmentConfirmPhoneBinding((ScrollView) rootView, actionButton, details,
          formHeader, postAdSuccessBlock, retryButton, smsCode);
    }
    // Resolves the last id tried, the one that came back null, into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
