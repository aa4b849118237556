/*
 * Binds the view_input_number layout's error text and MaterialEditTextFocusHandled field to typed
 * fields; inflate adds the layout into a given parent and binds that parent, which then serves as
 * the root.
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

public final class ViewInputNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialEditTextFocusHandled text;

  private ViewInputNumberBinding(@NonNull View rootView, @NonNull TextView errorText,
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
  public static ViewInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand, since @NonNull does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_number, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputNumberBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run, error_text then text, and id is set before each, so a break leaves it
    // naming the missing view.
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

      return new ViewInputNumberBinding(rootView, errorText, text);
    }
    // Example: if error_text resolves but text does not, the message ends with the full resource
    // name of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
