/*
 * Binds the view_input_map layout's error text, FrameLayout map and TouchInterceptableLayout to
 * typed fields. inflate adds the views into a given parent and binds that parent, so getRoot
 * returns the caller's own view rather than one the layout created.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.TouchInterceptableLayout;

public final class ViewInputMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final TouchInterceptableLayout mapTouchInterceptor;

  private ViewInputMapBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull FrameLayout map, @NonNull TouchInterceptableLayout mapTouchInterceptor) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.map = map;
    this.mapTouchInterceptor = mapTouchInterceptor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message "parent", since the annotation alone does not stop
    // it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_map, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order error_text, map, map_touch_interceptor, and the first miss breaks
    // out with id still set to that view's ID.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_touch_interceptor;
      TouchInterceptableLayout mapTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (mapTouchInterceptor == null) {
        break missingId;
      }

      return new ViewInputMapBinding(rootView, errorText, map, mapTouchInterceptor);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, so a
    // view absent from the tree ends in a NullPointerException, never a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
