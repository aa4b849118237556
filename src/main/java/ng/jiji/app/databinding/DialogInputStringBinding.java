/*
 * Binds the dialog_input_string layout, a ConstraintLayout root with an error text, a save Button
 * and a MaterialEditTextFocusHandled input. inflate creates the tree and hands its root to bind.
 * bind resolves error_text, save and text in that order and returns a binding only when all three
 * exist. A missing view aborts with a NullPointerException whose message holds the resource name
 * of the first one not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;

public final class DialogInputStringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button save;

  @NonNull
  public final MaterialEditTextFocusHandled text;

  private DialogInputStringBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull Button save, @NonNull MaterialEditTextFocusHandled text) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.save = save;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputStringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialEditTextFocusHandled text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all
      // three children were found.
      return new DialogInputStringBinding((ConstraintLayout) rootView, errorText, save, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
