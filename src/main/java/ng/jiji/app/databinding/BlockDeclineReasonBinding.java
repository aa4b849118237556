/*
 * Wraps a layout whose only bound view is its TextView root, reachable through getRoot, with no
 * child fields. inflate creates the view and passes it to bind, which checks it and wraps it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class BlockDeclineReasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BlockDeclineReasonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeclineReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeclineReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. It is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.block_decline_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeclineReasonBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, because casting null does
    // not throw. The check rejects it up front with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout root is not a TextView.
    return new BlockDeclineReasonBinding((TextView) rootView);
  }
}
