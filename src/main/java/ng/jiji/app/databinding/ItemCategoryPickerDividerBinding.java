/*
 * Wraps the item_category_picker_divider layout, whose only view is a TextView. That view serves
 * both as the root and as tvText. bind does no id lookup; it checks the view for null and casts
 * it.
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

public final class ItemCategoryPickerDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, exposed under a descriptive name for setting the divider text.
   */
  @NonNull
  public final TextView tvText;

  private ItemCategoryPickerDividerBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryPickerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryPickerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_picker_divider, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryPickerDividerBinding bind(@NonNull View rootView) {
    // The explicit null test gives a clear message, since this layout has no child lookup that
    // would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView, and that happens before the
    // constructor runs.
    TextView tvText = (TextView) rootView;

    return new ItemCategoryPickerDividerBinding((TextView) rootView, tvText);
  }
}
