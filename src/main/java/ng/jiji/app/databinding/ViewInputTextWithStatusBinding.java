/*
 * Holds direct references to two text views and a focus-handling edit text that are laid out
 * inside a caller-supplied parent. inflate adds the layout's views to that parent and binds the
 * parent as root, so getRoot returns the caller's container. bind checks error_text, status_text
 * and text in that order and throws a NullPointerException naming the first one that is absent.
 */
package ng.jiji.app.databinding;

import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewInputTextWithStatusBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object the caller passed to bind; getRoot returns it unchanged.
   */
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorText;

  @androidx.annotation.NonNull
  public final android.widget.TextView statusText;

  @androidx.annotation.NonNull
  public final ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text;

  private ViewInputTextWithStatusBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull android.widget.TextView errorText,
      @androidx.annotation.NonNull android.widget.TextView statusText,
      @androidx.annotation.NonNull ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.statusText = statusText;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewInputTextWithStatusBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull android.view.ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are attached to it and bind
    // needs it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_text_with_status, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewInputTextWithStatusBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // If error_text is found but status_text is not, the break leaves id as R.id.status_text, the
    // message names that id, and text is never searched.
    missingId: {
      id = R.id.error_text;
      android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.status_text;
      android.widget.TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.text;
      ng.jiji.app.views.edittext.MaterialEditTextFocusHandled text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewInputTextWithStatusBinding(rootView,
          errorText, statusText, text);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
