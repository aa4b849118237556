/*
 * Gives typed access to the views of the dialog_request_manager_call layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up the MaterialButton,
 * AppCompatImageView and PhoneInputView children by ID and stores them, with the root, in final
 * fields. A binding is only created once every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.PhoneInputView;

public final class DialogRequestManagerCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bRequest;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final PhoneInputView vPhone;

  private DialogRequestManagerCallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bRequest, @NonNull AppCompatImageView ivClose,
      @NonNull PhoneInputView vPhone) {
    this.rootView = rootView;
    this.bRequest = bRequest;
    this.ivClose = ivClose;
    this.vPhone = vPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestManagerCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestManagerCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that the call returns the inflated
    // root rather than the parent, which is what bind needs. Attaching is done separately below,
    // so with attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_request_manager_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestManagerCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means that after any break it still holds the ID that was
      // not found.
      id = R.id.bRequest;
      MaterialButton bRequest = ViewBindings.findChildViewById(rootView, id);
      if (bRequest == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vPhone;
      PhoneInputView vPhone = ViewBindings.findChildViewById(rootView, id);
      if (vPhone == null) {
        break missingId;
      }

      return new DialogRequestManagerCallBinding((LinearLayout) rootView, bRequest, ivClose,
          vPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
