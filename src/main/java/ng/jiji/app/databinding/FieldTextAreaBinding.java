/*
 * Binds the field_text_area layout, whose root is itself a TextAreaInputView, so the binding holds
 * only that root and looks up no children.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.inputs.TextAreaInputView;

public final class FieldTextAreaBinding implements ViewBinding {
  @NonNull
  private final TextAreaInputView rootView;

  private FieldTextAreaBinding(@NonNull TextAreaInputView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextAreaInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextAreaBinding bind(@NonNull View rootView) {
    // With no child lookup to touch rootView first, a null here would pass the cast and be stored
    // as the root; this check rejects it with a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextAreaInputView fails here with ClassCastException.
    return new FieldTextAreaBinding((TextAreaInputView) rootView);
  }
}
