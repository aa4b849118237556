/*
 * Binds the menu_def_back layout, a LinearLayout root with two required children: back and title.
 * inflate builds the tree and passes the root to bind. bind resolves both IDs in order, returning
 * a binding or throwing with the name of the first missing one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuDefBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * A TextView; several other menus bind their title as a Button instead.
   */
  @NonNull
  public final TextView title;

  private MenuDefBackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDefBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, because no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDefBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below handles it, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_def_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDefBackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Runs only after back was found, so a layout missing both reports back alone.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MenuDefBackBinding((LinearLayout) rootView, back, title);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
