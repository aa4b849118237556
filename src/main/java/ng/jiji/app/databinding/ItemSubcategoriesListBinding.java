/*
 * Binds the item_subcategories_list layout: a FrameLayout root holding two text views found by the
 * cat_count and catText ids. The root is exposed twice, as rootView and as category, so both
 * fields point at one view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemSubcategoriesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView catCount;

  @NonNull
  public final TextView catText;

  @NonNull
  public final FrameLayout category;

  private ItemSubcategoriesListBinding(@NonNull FrameLayout rootView, @NonNull TextView catCount,
      @NonNull TextView catText, @NonNull FrameLayout category) {
    this.rootView = rootView;
    this.catCount = catCount;
    this.catText = catText;
    this.category = category;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. addView below attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subcategories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoriesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // cat_count is checked before catText, so if both are missing the error names cat_count.
      id = R.id.cat_count;
      TextView catCount = ViewBindings.findChildViewById(rootView, id);
      if (catCount == null) {
        break missingId;
      }

      id = R.id.catText;
      TextView catText = ViewBindings.findChildViewById(rootView, id);
      if (catText == null) {
        break missingId;
      }

      // Cast, not lookup: the category view is the root, and a root that is not a FrameLayout
      // throws ClassCastException.
      FrameLayout category = (FrameLayout) rootView;

      return new ItemSubcategoriesListBinding((FrameLayout) rootView, catCount, catText, category);
    }
    // id holds whichever lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
