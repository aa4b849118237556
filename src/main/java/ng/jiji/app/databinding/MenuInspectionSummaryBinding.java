/*
 * Binds the menu_inspection_summary layout under a FrameLayout root, unlike the LinearLayout roots
 * of the sibling menus. Its four required children are back, ivEdit, title and topShadow. inflate
 * builds the tree and hands it to bind. bind resolves the IDs in order and either constructs the
 * binding or throws naming the first absent view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuInspectionSummaryBinding implements ViewBinding {
  /**
   * A FrameLayout, and getRoot returns the same type. Code that treats these menu roots as
   * LinearLayout will not work with this one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Bound as a TextView; a view of another class under this ID fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topShadow;

  /**
   * Private, reached only from bind once every lookup has returned a view.
   */
  private MenuInspectionSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView ivEdit, @NonNull TextView title,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.back = back;
    this.ivEdit = ivEdit;
    this.title = title;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuInspectionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuInspectionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent only provides layout params, and attachToParent is
    // applied by hand below with a required non-null parent.
    View root = inflater.inflate(R.layout.menu_inspection_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuInspectionSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      TextView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or this
      // line throws.
      return new MenuInspectionSummaryBinding((FrameLayout) rootView, back, ivEdit, title,
          topShadow);
    }
    // Reached only by a break, with id naming the missing view. Its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
