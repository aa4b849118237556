/*
 * Binds the view_input_popup_select_time layout's compact text, error text and MaterialEditText to
 * typed fields. inflate adds the layout into a given parent and binds that parent, so the parent
 * becomes the root. bind throws rather than return a binding with a null field.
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
import ng.jiji.app.views.edittext.MaterialEditText;

public final class ViewInputPopupSelectTimeBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView compactText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialEditText text;

  private ViewInputPopupSelectTimeBinding(@NonNull View rootView, @NonNull TextView compactText,
      @NonNull TextView errorText, @NonNull MaterialEditText text) {
    this.rootView = rootView;
    this.compactText = compactText;
    this.errorText = errorText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPopupSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is only an annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so they can be found under it.
    inflater.inflate(R.layout.view_input_popup_select_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputPopupSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go compact_text, error_text, text, and a break leaves id at the first one missing.
    missingId: {
      id = R.id.compact_text;
      TextView compactText = ViewBindings.findChildViewById(rootView, id);
      if (compactText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewInputPopupSelectTimeBinding(rootView, compactText, errorText, text);
    }
    // getResourceName gives the full name for that ID, for example text's name when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
