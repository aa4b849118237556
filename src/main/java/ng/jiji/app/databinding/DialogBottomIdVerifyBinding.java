/*
 * Inflates or wraps the dialog_bottom_id_verify layout and exposes its two action buttons, two
 * image views and two text views as final, non-null fields. A caller first obtains a view through
 * inflate, or brings one to bind directly. bind then resolves the six children in a fixed order
 * and constructs the binding only when all are present. A missing child stops the process with an
 * exception naming that child, and no partial object is ever returned.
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

public final class DialogBottomIdVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final MaterialButton bSecondaryAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, which has already checked that all six views exist.
   */
  private DialogBottomIdVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bAction, @NonNull MaterialButton bSecondaryAction,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvDetails, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bSecondaryAction = bSecondaryAction;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomIdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomIdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; adding it happens below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_id_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomIdVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets one exit path report whichever view is missing. For
    // example, if bAction and bSecondaryAction are found but ivClose is not, the break leaves id
    // at ivClose and that name appears in the message.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.bSecondaryAction;
      MaterialButton bSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (bSecondaryAction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException after all six lookups succeeded.
      return new DialogBottomIdVerifyBinding((LinearLayout) rootView, bAction, bSecondaryAction,
          ivClose, ivIcon, tvDetails, tvTitle);
    }
    // Only reached by a break; the numeric ID is converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
