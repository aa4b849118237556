/*
 * Wraps item_select_multi: a LinearLayout root, reused as llBackground, holding a MaterialCheckBox
 * (cbSelect) and two TextViews (tvSubtitle, tvTitle). The inflate overloads pass the root to bind.
 * bind looks up cbSelect, tvSubtitle and tvTitle in that order and throws a NullPointerException
 * naming the first one missing. The layout mirrors the single-select item, but with a check box in
 * place of a radio button.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;

public final class ItemSelectMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelect;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectMultiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbSelect, @NonNull LinearLayout llBackground,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llBackground = llBackground;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMultiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Every lookup assigns id before searching, so a break leaves the failing ID for the error
    // message.
    missingId: {
      id = R.id.cbSelect;
      // The check box is looked up first, so a layout missing it fails before the root cast below
      // runs.
      MaterialCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID. It cannot break the block, but a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llBackground = (LinearLayout) rootView;
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llBackground are the same LinearLayout passed twice.
      return new ItemSelectMultiBinding((LinearLayout) rootView, cbSelect, llBackground,
          tvSubtitle, tvTitle);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
