/*
 * Gives typed access to the item_picker_splitter_v2 layout: a FrameLayout root with an arrow
 * ImageView, two TextViews for the category name and ads count, a category ImageView and a plain
 * View. Both inflate overloads pass their tree to bind, which needs all five children and throws
 * naming the first absent one. It shares only the shadow ID with item_picker_splitter, exposing
 * category_* views where that layout has icon and title.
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

public final class ItemPickerSplitterV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView categoryAdsCount;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View shadow;

  private ItemPickerSplitterV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView categoryAdsCount, @NonNull ImageView categoryIcon,
      @NonNull TextView categoryName, @NonNull View shadow) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.categoryAdsCount = categoryAdsCount;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerSplitterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerSplitterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout params only; attaching is manual and requires parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_picker_splitter_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerSplitterV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in the order arrow, category_ads_count, category_icon, category_name,
    // shadow; each one overwrites id first, so a break leaves id on the failing lookup.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ItemPickerSplitterV2Binding((FrameLayout) rootView, arrow, categoryAdsCount,
          categoryIcon, categoryName, shadow);
    }
    // Example: with category_icon absent, id is R.id.category_icon, the last two views are never
    // sought, and the message ends in id/category_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
