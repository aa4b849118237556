/*
 * Binds the icon and text views of the view_contact_button layout. inflate adds the layout's views
 * to the caller's parent and binds against that parent, which becomes the root, and bind throws if
 * either child is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewContactButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonContactIcon;

  @NonNull
  public final AppCompatTextView buttonContactText;

  private ViewContactButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonContactIcon, @NonNull AppCompatTextView buttonContactText) {
    this.rootView = rootView;
    this.buttonContactIcon = buttonContactIcon;
    this.buttonContactText = buttonContactText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this explicit check fails fast with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_contact_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewContactButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the exception names
      // button_contact_icon.
      id = R.id.button_contact_icon;
      AppCompatImageView buttonContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactIcon == null) {
        break missingId;
      }

      id = R.id.button_contact_text;
      AppCompatTextView buttonContactText = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactText == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root is stored as given and is never
      // cast.
      return new ViewContactButtonBinding(rootView, buttonContactIcon, buttonContactText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
