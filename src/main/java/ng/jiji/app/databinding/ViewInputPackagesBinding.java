/*
 * Binds the view_input_packages layout's error text, label and packages LinearLayout to typed
 * fields. inflate adds the views into a given parent and binds that parent, so the parent is the
 * root. bind returns only when all three views are found.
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

public final class ViewInputPackagesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout packagesContainer;

  private ViewInputPackagesBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull TextView label, @NonNull LinearLayout packagesContainer) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.label = label;
    this.packagesContainer = packagesContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check is needed because @NonNull is a hint and is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, this overload attaches the inflated views to parent, which bind then
    // searches.
    inflater.inflate(R.layout.view_input_packages, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputPackagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup with id still holding that view's ID.
    missingId: {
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

      id = R.id.packages_container;
      LinearLayout packagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (packagesContainer == null) {
        break missingId;
      }

      return new ViewInputPackagesBinding(rootView, errorText, label, packagesContainer);
    }
    // Example: a missing packages_container leaves id at R.id.packages_container, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
