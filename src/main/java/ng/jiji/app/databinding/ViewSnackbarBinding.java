/*
 * Binds a snackbar-style layout to its action button and message text. inflate puts the layout's
 * views into the given parent and binds that parent, so the parent becomes the root. bind can also
 * be called directly on such a container.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ViewSnackbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final TextView tvMessage;

  private ViewSnackbarBinding(@NonNull View rootView, @NonNull MaterialButton bAction,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here makes the parent hold the views, which is why bind searches parent rather
    // than the returned view.
    inflater.inflate(R.layout.view_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSnackbarBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      // bAction is checked first, so a container missing both views reports bAction.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewSnackbarBinding(rootView, bAction, tvMessage);
    }
    // getResourceName turns the integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
