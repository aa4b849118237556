/*
 * Binds the item_chat_slow_seller_alert layout, a FrameLayout root holding a MaterialButton and a
 * TextView. Both inflate methods inflate the layout and finish in bind. bind requires both
 * children and otherwise throws, naming the first one not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemChatSlowSellerAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bCall;

  @NonNull
  public final TextView tvText;

  private ItemChatSlowSellerAlertBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bCall, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bCall = bCall;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSlowSellerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSlowSellerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root's layout attributes be resolved without attaching
    // it; the attach happens only in the branch below.
    View root = inflater.inflate(R.layout.item_chat_slow_seller_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSlowSellerAlertBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      // bCall is checked before tvText, so when both are absent the error names bCall.
      id = R.id.bCall;
      MaterialButton bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other top-level view fails this cast.
      return new ItemChatSlowSellerAlertBinding((FrameLayout) rootView, bCall, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
