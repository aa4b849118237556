/*
 * Binds the item_pro_sales_ads_category layout, whose FrameLayout root holds a ConstraintLayout,
 * an image view and three TextViews. Both inflate overloads inflate detached and then call bind.
 * bind looks up the five required children in a fixed order and either returns a fully populated
 * binding or throws for the first id it can't find. The fields are public and final, so callers
 * read the views directly and can't reassign them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemProSalesAdsCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvAttentionCount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCount;

  private ItemProSalesAdsCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvAttentionCount, @NonNull TextView tvCategory, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivImage = ivImage;
    this.tvAttentionCount = tvAttentionCount;
    this.tvCategory = tvCategory;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProSalesAdsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: the root stays detached and receives no parent layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProSalesAdsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, which bind needs. The optional addView then attaches it, and throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_pro_sales_ads_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProSalesAdsCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first; when one returns null, the break carries that id to the error
      // below. The order is clBackground, ivImage, tvAttentionCount, tvCategory, tvCount.
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAttentionCount;
      TextView tvAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only for this layout's root; binding any other view fails
      // with ClassCastException.
      return new ItemProSalesAdsCategoryBinding((FrameLayout) rootView, clBackground, ivImage,
          tvAttentionCount, tvCategory, tvCount);
    }
    // getResourceName gives the package:type/name of the missing id, which makes the exception
    // name the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
