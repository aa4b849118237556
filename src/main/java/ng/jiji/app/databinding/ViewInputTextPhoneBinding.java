/*
 * Binds the phone input layout and holds its error text and a MaterialEditTextFocusHandled field.
 * inflate attaches the layout's views to the given parent and then binds the parent itself, which
 * getRoot later returns. bind requires error_text and text in that order and throws on the first
 * one missing, so no built instance has a null field.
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

public final class ViewInputTextPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialEditTextFocusHandled text;

  private ViewInputTextPhoneBinding(@NonNull View rootView, @NonNull TextView errorText,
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
  public static ViewInputTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the views during inflation, so bind then searches parent
    // for them.
    inflater.inflate(R.layout.view_input_text_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputTextPhoneBinding bind(@NonNull View rootView) {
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

      return new ViewInputTextPhoneBinding(rootView, errorText, text);
    }
    // Uses the id left by the failing lookup, for example ng.jiji.app:id/error_text when the error
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
