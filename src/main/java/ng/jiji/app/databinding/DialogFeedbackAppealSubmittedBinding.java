/*
 * Binds the dialog_feedback_appeal_submitted layout. Its FrameLayout root also serves as the
 * dialogFeedbackAppealSubmittedContainer field, alongside an inner ConstraintLayout block and five
 * views: a close icon, an image, a message, an OK text and a title. bind runs the six child
 * lookups in order and returns the binding only when all succeed. Otherwise it throws a
 * NullPointerException naming the first missing ID. The inflate overloads only create the view
 * tree and hand its root to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogFeedbackAppealSubmittedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout dialogFeedbackAppealSubmittedBlock;

  /**
   * This refers to the root itself, not to a child. bind fills it by casting the root, so getRoot
   * and this field return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogFeedbackAppealSubmittedContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  private DialogFeedbackAppealSubmittedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull ConstraintLayout dialogFeedbackAppealSubmittedBlock,
      @NonNull FrameLayout dialogFeedbackAppealSubmittedContainer, @NonNull ImageView image,
      @NonNull TextView message, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogFeedbackAppealSubmittedBlock = dialogFeedbackAppealSubmittedBlock;
    this.dialogFeedbackAppealSubmittedContainer = dialogFeedbackAppealSubmittedContainer;
    this.image = image;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackAppealSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackAppealSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters. Attaching happens below, only when
    // attachToParent is true, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_appeal_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackAppealSubmittedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The layout ID here is dialog_feedback_appeal_submitted_block, so a missing block is
      // reported under that snake_case name rather than the field's name.
      id = R.id.dialog_feedback_appeal_submitted_block;
      ConstraintLayout dialogFeedbackAppealSubmittedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dialogFeedbackAppealSubmittedBlock == null) {
        break missingId;
      }

      // There is no null check here because the root is always present. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout dialogFeedbackAppealSubmittedContainer = (FrameLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFeedbackAppealSubmittedBinding((FrameLayout) rootView, closeButton,
          dialogFeedbackAppealSubmittedBlock, dialogFeedbackAppealSubmittedContainer, image, message,
          okButton, title);
    }
    // This is reached only through a break. It turns the last assigned ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
