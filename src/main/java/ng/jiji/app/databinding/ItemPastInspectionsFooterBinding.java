/*
 * Wraps the item_past_inspections_footer layout, whose FrameLayout root has no bound children. The
 * binding holds only the root, which bind null-checks and casts before returning it.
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

public final class ItemPastInspectionsFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPastInspectionsFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPastInspectionsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params, so the caller must add getRoot() to
    // a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPastInspectionsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_past_inspections_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPastInspectionsFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a FrameLayout. Nothing inside the root is
    // looked up or checked.
    return new ItemPastInspectionsFooterBinding((FrameLayout) rootView);
  }
}
