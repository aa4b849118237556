/*
 * Binds the single-line text input layout to its error text and MaterialEditTextFocusHandled
 * field. inflate attaches the layout's views to the given parent and binds the parent, which makes
 * it the root. bind checks error_text and then text, and a missing view ends in a
 * NullPointerException that carries its resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;

public final class ViewInputTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialEditTextFocusHandled text;

  private ViewInputTextBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull MaterialEditTextFocusHandled text) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and the parent then
    // serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialEditTextFocusHandled text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewInputTextBinding(rootView, errorText, text);
    }
    // When error_text is absent the block exits at the first check, so the message names
    // error_text even if text is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
