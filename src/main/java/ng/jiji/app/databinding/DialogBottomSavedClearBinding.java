/*
 * Inflates or wraps the dialog_bottom_saved_clear layout and holds typed references to its
 * LinearLayout root, no and yes buttons, close icon and title. Each inflate overload defers to
 * bind, which resolves the four children by id in order and throws on the first one that is
 * absent.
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

public final class DialogBottomSavedClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bNo;

  @NonNull
  public final MaterialButton bYes;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSavedClearBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bNo,
      @NonNull MaterialButton bYes, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvTitle) {
    // All four views are non-null here, which bind guarantees by breaking out on any null.
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSavedClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSavedClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_saved_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSavedClearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // bNo is checked before bYes, so a layout lacking both reports bNo.
      id = R.id.bNo;
      MaterialButton bNo = ViewBindings.findChildViewById(rootView, id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.bYes;
      MaterialButton bYes = ViewBindings.findChildViewById(rootView, id);
      if (bYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check; another root type throws
      // ClassCastException.
      return new DialogBottomSavedClearBinding((LinearLayout) rootView, bNo, bYes, ivClose, tvTitle);
    }
    // The id left by the break is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
