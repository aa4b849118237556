/*
 * Binds the menu_negative layout, a LinearLayout root with a back icon, a title Button and a top
 * shadow view, to typed fields. inflate builds the views and delegates to bind. bind resolves the
 * three children by id in that order and throws NullPointerException naming the first missing one,
 * so a binding is created only when all three exist.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuNegativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button title;

  /**
   * The shadow is held as a plain View, so code that changes it is limited to View methods such as
   * visibility.
   */
  @NonNull
  public final View topShadow;

  private MenuNegativeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull Button title, @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params, then added by hand when attachToParent is
    // true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNegativeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies the view that
    // returned null. For example, a missing top_shadow leaves id as R.id.top_shadow.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      Button title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuNegativeBinding((LinearLayout) rootView, back, title, topShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
