/*
 * Wraps the item_white_tag layout, whose root is one TextView exposed as topSearchItem. inflate
 * creates the view and defers to bind, which casts the root and stores the same object in both
 * fields.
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

public final class ItemWhiteTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same view as the root that getRoot returns.
   */
  @NonNull
  public final TextView topSearchItem;

  private ItemWhiteTagBinding(@NonNull TextView rootView, @NonNull TextView topSearchItem) {
    this.rootView = rootView;
    this.topSearchItem = topSearchItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_white_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteTagBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below does not throw on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tag text itself, so a root that is not a TextView throws ClassCastException.
    TextView topSearchItem = (TextView) rootView;

    return new ItemWhiteTagBinding((TextView) rootView, topSearchItem);
  }
}
