/*
 * Gives typed access to the close icon and the copy-feedback-link text of the dialog_no_feedback
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id and fails fast, naming the missing id's resource, if either is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogNoFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView copyFeedbackLink;

  private DialogNoFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView close, @NonNull TextView copyFeedbackLink) {
    this.rootView = rootView;
    this.close = close;
    this.copyFeedbackLink = copyFeedbackLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the root is added to
    // parent here, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_no_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // close is checked before copy_feedback_link, so when both are missing the exception names
    // close. The cast of the root to FrameLayout happens only after both lookups succeed.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy_feedback_link;
      TextView copyFeedbackLink = ViewBindings.findChildViewById(rootView, id);
      if (copyFeedbackLink == null) {
        break missingId;
      }

      return new DialogNoFeedbackBinding((FrameLayout) rootView, close, copyFeedbackLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
