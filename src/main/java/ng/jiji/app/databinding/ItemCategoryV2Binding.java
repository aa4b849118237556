/*
 * Binds the item_category_v2 layout: a category icon, name, ad count and arrow inside a
 * ConstraintLayout. The inflate overloads produce the views and pass the root to bind. bind finds
 * the four children by id in order, uses the root itself as the category field, and throws naming
 * the first missing id. Field names follow the layout's snake_case ids, converted to camel case,
 * such as category_ads_count to categoryAdsCount.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemCategoryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The same ConstraintLayout as rootView, so listeners or styling set on category apply to the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout category;

  @NonNull
  public final TextView categoryAdsCount;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  private ItemCategoryV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout category, @NonNull TextView categoryAdsCount,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.category = category;
    this.categoryAdsCount = categoryAdsCount;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's ConstraintLayout, not the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.item_category_v2, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run arrow first and then the three category_* ids; a break carries the current id to
    // the error below.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Taken straight from the root by a cast rather than by lookup, so this step never breaks
      // out and id still holds R.id.arrow.
      ConstraintLayout category = (ConstraintLayout) rootView;

      id = R.id.category_ads_count;
      TextView categoryAdsCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryAdsCount == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ItemCategoryV2Binding((ConstraintLayout) rootView, arrow, category,
          categoryAdsCount, categoryIcon, categoryName);
    }
    // A missing category_icon, for instance, yields a message ending in
    // ng.jiji.app:id/category_icon, using the layout's id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
