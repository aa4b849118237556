/*
 * Binds the feedback disabled bottom dialog: cancel and yes buttons, a close icon and a text view,
 * all under a LinearLayout root. inflate creates dialog_bottom_feedback_disabled and hands the
 * root to bind. bind resolves the four ids in order and builds the binding, or throws naming the
 * first id it could not find.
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

public final class DialogBottomFeedbackDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton feedbackDisabledBCancel;

  @NonNull
  public final MaterialButton feedbackDisabledBYes;

  @NonNull
  public final AppCompatImageView feedbackDisabledIvClose;

  @NonNull
  public final TextView feedbackDisabledTvHtml;

  private DialogBottomFeedbackDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton feedbackDisabledBCancel,
      @NonNull MaterialButton feedbackDisabledBYes,
      @NonNull AppCompatImageView feedbackDisabledIvClose,
      @NonNull TextView feedbackDisabledTvHtml) {
    this.rootView = rootView;
    this.feedbackDisabledBCancel = feedbackDisabledBCancel;
    this.feedbackDisabledBYes = feedbackDisabledBYes;
    this.feedbackDisabledIvClose = feedbackDisabledIvClose;
    this.feedbackDisabledTvHtml = feedbackDisabledTvHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFeedbackDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFeedbackDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. Otherwise the inflater would return the
    // parent, and bind would look for these ids under the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_feedback_disabled, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFeedbackDisabledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // A labelled block lets each failed lookup jump past the constructor call with id still set,
    // so one throw statement below serves all four checks.
    missingId: {
      id = R.id.feedback_disabled_b_cancel;
      MaterialButton feedbackDisabledBCancel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDisabledBCancel == null) {
        break missingId;
      }

      id = R.id.feedback_disabled_b_yes;
      MaterialButton feedbackDisabledBYes = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDisabledBYes == null) {
        break missingId;
      }

      id = R.id.feedback_disabled_iv_close;
      AppCompatImageView feedbackDisabledIvClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDisabledIvClose == null) {
        break missingId;
      }

      id = R.id.feedback_disabled_tv_html;
      TextView feedbackDisabledTvHtml = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDisabledTvHtml == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new DialogBottomFeedbackDisabledBinding((LinearLayout) rootView,
          feedbackDisabledBCancel, feedbackDisabledBYes, feedbackDisabledIvClose,
          feedbackDisabledTvHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
