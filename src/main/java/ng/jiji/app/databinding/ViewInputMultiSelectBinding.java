/*
 * Binds the six views of the view_input_multi_select layout to typed fields: two containers, error
 * text, label, a LoadingCircle and a MaterialEditText. inflate puts the layout's views into a
 * given parent and binds that parent, so the parent serves as root. bind checks all six and only
 * then builds the instance, so no field is left null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class ViewInputMultiSelectBinding implements ViewBinding {
  /**
   * Root is the view passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout baseSelectContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView label;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final LinearLayout multiSelectContainer;

  @NonNull
  public final MaterialEditText text;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewInputMultiSelectBinding(@NonNull View rootView,
      @NonNull FrameLayout baseSelectContainer, @NonNull TextView errorText, @NonNull TextView label,
      @NonNull LoadingCircle loading, @NonNull LinearLayout multiSelectContainer,
      @NonNull MaterialEditText text) {
    this.rootView = rootView;
    this.baseSelectContainer = baseSelectContainer;
    this.errorText = errorText;
    this.label = label;
    this.loading = loading;
    this.multiSelectContainer = multiSelectContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_multi_select, parent);
    // Binding parent rather than a returned view works because this inflate overload attaches the
    // new views to parent.
    return bind(parent);
  }

  @NonNull
  public static ViewInputMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order, and each sets id first, so a break leaves id at the first
    // missing view.
    missingId: {
      id = R.id.base_select_container;
      FrameLayout baseSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseSelectContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.multi_select_container;
      LinearLayout multiSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectContainer == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewInputMultiSelectBinding(rootView, baseSelectContainer, errorText, label,
          loading, multiSelectContainer, text);
    }
    // Example: if base_select_container through loading are found but multi_select_container is
    // not, id is R.id.multi_select_container and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
