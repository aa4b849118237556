/*
 * Binds the view_input_popup_select layout's compact text, error text and MaterialEditText to
 * typed fields. inflate adds the layout into a given parent and binds that parent, so getRoot
 * returns the caller's parent. The views are found in field order, and any miss throws.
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

public final class ViewInputPopupSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView compactText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialEditText text;

  /**
   * Private, so instances come only from bind, after all three lookups succeed.
   */
  private ViewInputPopupSelectBinding(@NonNull View rootView, @NonNull TextView compactText,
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
  public static ViewInputPopupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, as the annotation alone does not prevent one at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_popup_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputPopupSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first view not found.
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

      return new ViewInputPopupSelectBinding(rootView, compactText, errorText, text);
    }
    // Example: a missing compact_text stops at the first step, and the message names
    // R.id.compact_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
