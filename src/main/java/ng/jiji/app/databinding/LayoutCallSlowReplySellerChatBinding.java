/*
 * Wraps the layout_call_slow_reply_seller_chat layout with no named child views, so the holder
 * keeps only the LinearLayout root. inflate builds it and bind casts it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class LayoutCallSlowReplySellerChatBinding implements ViewBinding {
  /**
   * The only state; callers reach the layout solely through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private LayoutCallSlowReplySellerChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallSlowReplySellerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallSlowReplySellerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_slow_reply_seller_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallSlowReplySellerChatBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root, which the cast
    // below would accept.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutCallSlowReplySellerChatBinding((LinearLayout) rootView);
  }
}
