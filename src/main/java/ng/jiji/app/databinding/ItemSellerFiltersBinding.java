/*
 * Gives typed access to the item_seller_filters layout: three cards, four icons, two titles and
 * one plain View under a LinearLayout root. inflate creates the view tree and hands it to bind.
 * bind resolves every child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that carries its resource name. Only bind reaches the private
 * constructor, so no field of a returned binding is null.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemSellerFiltersBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvCategory;

  @NonNull
  public final MaterialCardView cvSort;

  @NonNull
  public final MaterialCardView cvStyle;

  @NonNull
  public final AppCompatImageView ivCategoryEndIcon;

  @NonNull
  public final AppCompatImageView ivSortEndIcon;

  @NonNull
  public final AppCompatImageView ivSortStartIcon;

  @NonNull
  public final AppCompatImageView ivStyle;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvSortTitle;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View vSpace;

  /**
   * Private, so a binding exists only after bind has found all ten children.
   */
  private ItemSellerFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvCategory, @NonNull MaterialCardView cvSort,
      @NonNull MaterialCardView cvStyle, @NonNull AppCompatImageView ivCategoryEndIcon,
      @NonNull AppCompatImageView ivSortEndIcon, @NonNull AppCompatImageView ivSortStartIcon,
      @NonNull AppCompatImageView ivStyle, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvSortTitle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.cvCategory = cvCategory;
    this.cvSort = cvSort;
    this.cvStyle = cvStyle;
    this.ivCategoryEndIcon = ivCategoryEndIcon;
    this.ivSortEndIcon = ivSortEndIcon;
    this.ivSortStartIcon = ivSortStartIcon;
    this.ivStyle = ivStyle;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvSortTitle = tvSortTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root keeps no container layout params and
   * stays detached.
   */
  @NonNull
  public static ItemSellerFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false keeps root as the layout's own top view, which bind needs;
   * attaching would return the parent instead. addView then does the attaching, and a null parent
   * with attachToParent true throws a NullPointerException there.
   */
  @NonNull
  public static ItemSellerFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seller_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Must receive this layout's root: children are searched beneath it, and it is cast to
   * LinearLayout, which throws a ClassCastException for another root type.
   */
  @NonNull
  public static ItemSellerFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was missing.
      id = R.id.cvCategory;
      MaterialCardView cvCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvCategory == null) {
        break missingId;
      }

      id = R.id.cvSort;
      MaterialCardView cvSort = ViewBindings.findChildViewById(rootView, id);
      if (cvSort == null) {
        break missingId;
      }

      id = R.id.cvStyle;
      MaterialCardView cvStyle = ViewBindings.findChildViewById(rootView, id);
      if (cvStyle == null) {
        break missingId;
      }

      id = R.id.ivCategoryEndIcon;
      AppCompatImageView ivCategoryEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryEndIcon == null) {
        break missingId;
      }

      id = R.id.ivSortEndIcon;
      AppCompatImageView ivSortEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortEndIcon == null) {
        break missingId;
      }

      id = R.id.ivSortStartIcon;
      AppCompatImageView ivSortStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortStartIcon == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvSortTitle;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // vSpace is the last lookup, so an absence here is reported only when the nine earlier views
      // were all found.
      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all ten lookups, so each @NonNull field really holds a view.
      return new ItemSellerFiltersBinding((LinearLayout) rootView, cvCategory, cvSort, cvStyle,
          ivCategoryEndIcon, ivSortEndIcon, ivSortStartIcon, ivStyle, tvCategoryTitle, tvSortTitle,
          vSpace);
    }
    // Only a break reaches here; the numeric id is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
