/*
 * Inflates or wraps the dialog_bottom_select_multi layout and keeps its two buttons, close image,
 * RecyclerView and title text as final fields. Both inflate overloads hand the new root to bind.
 * bind finds each of the five children by ID before the private constructor runs. If any child is
 * missing, no binding is created and bind throws NullPointerException with that child's resource
 * name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomSelectMultiBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bClear;

  @NonNull
  public final MaterialButton bShow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSelectMultiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bClear, @NonNull MaterialButton bShow,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bClear = bClear;
    this.bShow = bShow;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no container layout parameters
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_select_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectMultiBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and id tracks the current one, so only the first missing view is
    // reported. For example, with bClear and bShow present but ivClose absent, the message names
    // ivClose.
    missingId: {
      id = R.id.bClear;
      MaterialButton bClear = ViewBindings.findChildViewById(rootView, id);
      if (bClear == null) {
        break missingId;
      }

      id = R.id.bShow;
      MaterialButton bShow = ViewBindings.findChildViewById(rootView, id);
      if (bShow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      // rvList is only found here, not configured; adapter and layout manager are left to the code
      // that uses the binding.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null here; the cast of rootView can still throw ClassCastException if
      // the root is not a LinearLayout.
      return new DialogBottomSelectMultiBinding((LinearLayout) rootView, bClear, bShow, ivClose,
          rvList, tvTitle);
    }
    // Reached only through a break; id holds the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
