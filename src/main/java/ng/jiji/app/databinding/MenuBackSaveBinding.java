/*
 * Binds the menu_back_save layout: back, save, title and topShadow are looked up under the root
 * and kept as final fields. inflate creates the tree, optionally adds it to a parent, and passes
 * the root to bind. bind checks the four IDs in a fixed order and throws at the first one absent,
 * so a binding never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuBackSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topShadow;

  /**
   * Parameter order must match the call in bind, which passes the views in the same order they are
   * looked up.
   */
  private MenuBackSaveBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull Button save, @NonNull TextView title, @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBackSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBackSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is handled separately below. Passing true
    // here as well would add the root to the parent twice.
    View root = inflater.inflate(R.layout.menu_back_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBackSaveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      // Typed as Button; a view of another class under this ID makes the assignment throw
      // ClassCastException instead of returning null.
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root is cast to
      // LinearLayout, which must match the layout's top element.
      return new MenuBackSaveBinding((LinearLayout) rootView, back, save, title, topShadow);
    }
    // Reached only through a break, so id names the missing view. The resource name goes into the
    // message in place of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
