/*
 * Binds the dialog_rate_app_feedback_success layout, a LinearLayout with an OK button and a share
 * checkbox, to typed fields. inflate creates the tree and passes it to bind. bind resolves both
 * children by id and builds the holder, or throws a NullPointerException naming the first absent
 * id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;

public final class DialogRateAppFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bOk;

  @NonNull
  public final MaterialCheckBox cbShare;

  private DialogRateAppFeedbackSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bOk, @NonNull MaterialCheckBox cbShare) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.cbShare = cbShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides the addView call below. The inflater is always told not to
    // attach, so bind receives the LinearLayout root.
    View root = inflater.inflate(R.layout.dialog_rate_app_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // bOk is checked before cbShare, so when both are missing the error names bOk.
    missingId: {
      id = R.id.bOk;
      MaterialButton bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.cbShare;
      MaterialCheckBox cbShare = ViewBindings.findChildViewById(rootView, id);
      if (cbShare == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogRateAppFeedbackSuccessBinding((LinearLayout) rootView, bOk, cbShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
