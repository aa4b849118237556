/*
 * Inflates or wraps the dialog_edit_opinion_reply layout and holds final, typed references to its
 * FrameLayout root and six views. Both inflate overloads hand the new root to bind. bind looks up
 * each required view by ID in a fixed order and builds the object only if every one is found. The
 * first missing ID stops binding with a NullPointerException that names that resource, so a
 * returned binding never holds a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.EditTextFocusHandled;

public final class DialogEditOpinionReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final HorizontalScrollView attachmentsScroll;

  /**
   * This is the root object itself, not a child. bind fills it by casting the root, so it gets no
   * ID check, and getRoot returns the same FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView done;

  @NonNull
  public final AppCompatImageView ivAttach;

  @NonNull
  public final EditTextFocusHandled text;

  private DialogEditOpinionReplyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attachmentsContainer,
      @NonNull HorizontalScrollView attachmentsScroll, @NonNull FrameLayout dialogContainer,
      @NonNull TextView done, @NonNull AppCompatImageView ivAttach,
      @NonNull EditTextFocusHandled text) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.attachmentsScroll = attachmentsScroll;
    this.dialogContainer = dialogContainer;
    this.done = done;
    this.ivAttach = ivAttach;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditOpinionReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditOpinionReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // to the explicit addView below, and with a null parent and attachToParent true that call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_opinion_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditOpinionReplyBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, when a lookup returns null and breaks out of the
    // labelled block, it still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.attachmentsContainer;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.attachmentsScroll;
      HorizontalScrollView attachmentsScroll = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsScroll == null) {
        break missingId;
      }

      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      AppCompatImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.text;
      EditTextFocusHandled text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogEditOpinionReplyBinding((FrameLayout) rootView, attachmentsContainer,
          attachmentsScroll, dialogContainer, done, ivAttach, text);
    }
    // Turns the numeric ID into its package:type/entry resource name, ending in id/ivAttach when
    // only ivAttach is absent, so the message names the view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
