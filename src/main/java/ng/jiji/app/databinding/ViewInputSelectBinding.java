/*
 * Binds the select input layout and keeps an error text, a LoadingCircle, a MaterialEditText and a
 * LinearLayout in final fields. inflate puts the layout's views into the given parent and binds
 * that parent, so getRoot returns the caller's container. bind finds the four children in the
 * order error_text, loading, text, view_input_select_fl_autofill_hint and throws a
 * NullPointerException naming the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class ViewInputSelectBinding implements ViewBinding {
  /**
   * The root is whatever view bind was given, usually the parent passed to inflate, so this
   * binding does not own a separate top-level view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final MaterialEditText text;

  @NonNull
  public final LinearLayout viewInputSelectFlAutofillHint;

  private ViewInputSelectBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull LoadingCircle loading, @NonNull MaterialEditText text,
      @NonNull LinearLayout viewInputSelectFlAutofillHint) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.loading = loading;
    this.text = text;
    this.viewInputSelectFlAutofillHint = viewInputSelectFlAutofillHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent inside this call, which is why the next step binds parent
    // and not a returned child.
    inflater.inflate(R.layout.view_input_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view_input_select_fl_autofill_hint;
      LinearLayout viewInputSelectFlAutofillHint = ViewBindings.findChildViewById(rootView, id);
      if (viewInputSelectFlAutofillHint == null) {
        break missingId;
      }

      return new ViewInputSelectBinding(rootView, errorText, loading, text,
          viewInputSelectFlAutofillHint);
    }
    // If only view_input_select_fl_autofill_hint is absent, the first three lookups succeed and
    // the message names ng.jiji.app:id/view_input_select_fl_autofill_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
