/*
 * Binds the dialog_bottom layout, whose root is a FrameLayout, to three children: a FrameLayout
 * and two plain Views. The snake_case ids dialog_layout, dim_bg and view_to_get_focus map to the
 * camelCase fields. bind checks them in that order and throws a NullPointerException naming the
 * first missing one, so an instance always has all three.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogLayout;

  /**
   * Typed only as View, so the lookup accepts any view class under dim_bg and view_to_get_focus.
   */
  @NonNull
  public final View dimBg;

  @NonNull
  public final View viewToGetFocus;

  private DialogBottomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogLayout,
      @NonNull View dimBg, @NonNull View viewToGetFocus) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dimBg = dimBg;
    this.viewToGetFocus = viewToGetFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the FrameLayout root itself, which the cast in
    // bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_layout;
      FrameLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dim_bg;
      View dimBg = ViewBindings.findChildViewById(rootView, id);
      if (dimBg == null) {
        break missingId;
      }

      id = R.id.view_to_get_focus;
      View viewToGetFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewToGetFocus == null) {
        break missingId;
      }

      return new DialogBottomBinding((FrameLayout) rootView, dialogLayout, dimBg, viewToGetFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
