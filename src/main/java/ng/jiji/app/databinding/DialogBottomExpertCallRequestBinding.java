/*
 * Binds the expert call request bottom dialog, a LinearLayout with chat and call-request buttons
 * and a close icon. Creation goes through inflate, which inflates
 * dialog_bottom_expert_call_request and calls bind, or straight through bind for an existing tree.
 * bind finds the three views by id, and the constructor stores them.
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

public final class DialogBottomExpertCallRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bChat;

  @NonNull
  public final MaterialButton bNeedCall;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogBottomExpertCallRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bChat, @NonNull MaterialButton bNeedCall,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bChat = bChat;
    this.bNeedCall = bNeedCall;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomExpertCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the layout params from the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomExpertCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_expert_call_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomExpertCallRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bChat;
      MaterialButton bChat = ViewBindings.findChildViewById(rootView, id);
      if (bChat == null) {
        break missingId;
      }

      // If bChat is found but bNeedCall is not, control leaves the block here with id set to
      // bNeedCall's id.
      id = R.id.bNeedCall;
      MaterialButton bNeedCall = ViewBindings.findChildViewById(rootView, id);
      if (bNeedCall == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogBottomExpertCallRequestBinding((LinearLayout) rootView, bChat, bNeedCall,
          ivClose);
    }
    // Reached only through a break, since the block otherwise returns. The message names the
    // missing view, for example the close icon's full resource name when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
