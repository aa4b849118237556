/*
 * Gives typed access to the item_adverts_quick_filters_select layout: a MaterialCardView root that
 * also serves as cvFilter, plus close, drop-down and selected images and a title inside it.
 * Callers get an instance from inflate or bind. bind finds the four children in a fixed order and
 * fails with a NullPointerException naming the first id it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertsQuickFiltersSelectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvFilter;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsQuickFiltersSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvFilter, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatImageView ivSelected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.ivClose = ivClose;
    this.ivDropDown = ivDropDown;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching.
   */
  @NonNull
  public static ItemAdvertsQuickFiltersSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root. When
    // the flag is true the code adds the view itself, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_adverts_quick_filters_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the card, so this cast is the only check it gets; a root of another type
      // throws ClassCastException.
      MaterialCardView cvFilter = (MaterialCardView) rootView;

      // Because id is assigned before each find, a break leaves it on the first absent view. A
      // layout lacking only tvTitle passes the three image checks and reports tvTitle.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvertsQuickFiltersSelectBinding((MaterialCardView) rootView, cvFilter, ivClose,
          ivDropDown, ivSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
