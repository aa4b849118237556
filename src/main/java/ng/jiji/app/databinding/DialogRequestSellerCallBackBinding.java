/*
 * Gives typed access to the views of the dialog_request_seller_call_back layout: two TextViews, a
 * TextInputView and a PhoneInputView under a LinearLayout root. inflate builds the tree and defers
 * to bind. bind resolves every child by ID in a fixed order and either returns a fully populated
 * binding or throws, so callers never receive a binding with an absent view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.PhoneInputView;
import ng.jiji.app.views.fields.inputs.TextInputView;

public final class DialogRequestSellerCallBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView request;

  @NonNull
  public final TextView requestSellerCallBackError;

  @NonNull
  public final TextInputView requestSellerCallBackName;

  @NonNull
  public final PhoneInputView requestSellerCallBackPhone;

  private DialogRequestSellerCallBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView request, @NonNull TextView requestSellerCallBackError,
      @NonNull TextInputView requestSellerCallBackName,
      @NonNull PhoneInputView requestSellerCallBackPhone) {
    this.rootView = rootView;
    this.request = request;
    this.requestSellerCallBackError = requestSellerCallBackError;
    this.requestSellerCallBackName = requestSellerCallBackName;
    this.requestSellerCallBackPhone = requestSellerCallBackPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSellerCallBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflation: the root gets no parent, and so no layout parameters
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSellerCallBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_seller_call_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSellerCallBackBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this labeled block skips the return and lands on the throw after it; the
    // block can only be left normally through the return.
    missingId: {
      id = R.id.request;
      TextView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.request_seller_call_back_error;
      TextView requestSellerCallBackError = ViewBindings.findChildViewById(rootView, id);
      if (requestSellerCallBackError == null) {
        break missingId;
      }

      id = R.id.request_seller_call_back_name;
      TextInputView requestSellerCallBackName = ViewBindings.findChildViewById(rootView, id);
      if (requestSellerCallBackName == null) {
        break missingId;
      }

      // Lookups run in the order shown. If both the name and phone views are absent, the break at
      // the name check fires first, the message names request_seller_call_back_name, and the phone
      // lookup never runs.
      id = R.id.request_seller_call_back_phone;
      PhoneInputView requestSellerCallBackPhone = ViewBindings.findChildViewById(rootView, id);
      if (requestSellerCallBackPhone == null) {
        break missingId;
      }

      return new DialogRequestSellerCallBackBinding((LinearLayout) rootView, request,
          requestSellerCallBackError, requestSellerCallBackName, requestSellerCallBackPhone);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in id/request, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
