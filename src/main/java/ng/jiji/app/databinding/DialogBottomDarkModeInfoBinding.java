/*
 * Binds the dialog_bottom_dark_mode_info layout by inflating it and collecting five children of
 * its LinearLayout root: bSkip, bSwitch, ivClose, tvDescription and tvTitle. Both inflate
 * overloads end in bind, which is the single place where the children are looked up and checked.
 * The resulting object stores no other state: it holds only the root and the five view references,
 * so one instance corresponds to exactly one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomDarkModeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSkip;

  @NonNull
  public final MaterialButton bSwitch;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomDarkModeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSkip, @NonNull MaterialButton bSwitch,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bSkip = bSkip;
    this.bSwitch = bSwitch;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns LinearLayout rather than the View declared by ViewBinding, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDarkModeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDarkModeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Attaching here as well
    // would make the inflater return the parent instead of the layout root, and bind would then
    // look up ids under the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_dark_mode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDarkModeInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still in scope after a break, holding the
    // id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.bSkip;
      MaterialButton bSkip = ViewBindings.findChildViewById(rootView, id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.bSwitch;
      MaterialButton bSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bSwitch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomDarkModeInfoBinding((LinearLayout) rootView, bSkip, bSwitch, ivClose,
          tvDescription, tvTitle);
    }
    // A missing child throws instead of yielding null, so a caller never receives a binding with
    // some fields unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
