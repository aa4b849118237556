/*
 * Binds the item_feedbacks_empty_sent layout, whose root FrameLayout is the only view it exposes,
 * so bind has no child lookups that can fail.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemFeedbacksEmptySentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFeedbacksEmptySentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacksEmptySentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksEmptySentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedbacks_empty_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksEmptySentBinding bind(@NonNull View rootView) {
    // With no children to look up, a null rootView is the only failure bind reports, and it is
    // thrown with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemFeedbacksEmptySentBinding((FrameLayout) rootView);
  }
}
