/*
 * Binds the item_subcategories_list_icon layout: a FrameLayout root with a count text, an icon, a
 * title text and a category frame. bind finds all four by id and throws with the name of the first
 * one missing. category here is found by id under the root, so it is a separate view from
 * rootView.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemSubcategoriesListIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView catCount;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catText;

  @NonNull
  public final FrameLayout category;

  private ItemSubcategoriesListIconBinding(@NonNull FrameLayout rootView,
      @NonNull TextView catCount, @NonNull ImageView catIcon, @NonNull TextView catText,
      @NonNull FrameLayout category) {
    this.rootView = rootView;
    this.catCount = catCount;
    this.catIcon = catIcon;
    this.catText = catText;
    this.category = category;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoriesListIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoriesListIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent decides whether addView runs, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subcategories_list_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoriesListIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The four lookups run in the order cat_count, cat_icon, catText, category, and the first
      // null one ends the block. For example, a layout lacking both cat_icon and category reports
      // cat_icon.
      id = R.id.cat_count;
      TextView catCount = ViewBindings.findChildViewById(rootView, id);
      if (catCount == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.catText;
      TextView catText = ViewBindings.findChildViewById(rootView, id);
      if (catText == null) {
        break missingId;
      }

      // category is a FrameLayout found under the root, distinct from the root that is cast in the
      // constructor call below.
      id = R.id.category;
      FrameLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new ItemSubcategoriesListIconBinding((FrameLayout) rootView, catCount, catIcon,
          catText, category);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
