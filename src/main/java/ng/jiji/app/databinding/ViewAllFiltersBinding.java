/*
 * Binds the view_all_filters layout, a FrameLayout root holding an icon, a LinearLayout, a text
 * view and a plain View, to typed fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up the four children in a fixed order and builds the binding only when all
 * exist. Otherwise it throws a NullPointerException with the first missing ID's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewAllFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llAllFilters;

  @NonNull
  public final TextView text;

  /**
   * This is typed as a plain View, so only View methods such as visibility are available on it
   * without a cast.
   */
  @NonNull
  public final View vFiltersActive;

  private ViewAllFiltersBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llAllFilters, @NonNull TextView text, @NonNull View vFiltersActive) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAllFilters = llAllFilters;
    this.text = text;
    this.vFiltersActive = vFiltersActive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root has no parent layout params until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attachToParent true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_all_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break leaves id on the first absent view, in
    // the order ivIcon, llAllFilters, text, vFiltersActive. For example, if ivIcon and
    // llAllFilters are found but text is not, vFiltersActive is never searched and the message
    // names text.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llAllFilters;
      LinearLayout llAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (llAllFilters == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vFiltersActive;
      View vFiltersActive = ViewBindings.findChildViewById(rootView, id);
      if (vFiltersActive == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found, so a root of
      // another type throws ClassCastException here.
      return new ViewAllFiltersBinding((FrameLayout) rootView, ivIcon, llAllFilters, text,
          vFiltersActive);
    }
    // The message carries the ID's full package:type/entry name, for example one ending in
    // id/vFiltersActive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
