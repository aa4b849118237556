/*
 * Inflates or wraps the dialog_bottom_leave_feedback_success layout and holds only its button and
 * close image. Either inflate overload creates the views and passes the root to bind. bind checks
 * both children and builds the binding, or throws if one is missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomLeaveFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bOk;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Private; only bind creates instances, after both lookups have succeeded.
   */
  private DialogBottomLeaveFeedbackSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bOk, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLeaveFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLeaveFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so a true value with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_leave_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLeaveFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // bOk is checked before ivClose, so if both are missing the message names bOk.
    missingId: {
      id = R.id.bOk;
      MaterialButton bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DialogBottomLeaveFeedbackSuccessBinding((LinearLayout) rootView, bOk, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
