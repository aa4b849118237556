/*
 * Gives typed access to the views of the quick-filter slider item: a card root holding three image
 * views and a title. Both inflate overloads end in bind, which is also the entry point for a view
 * that already exists. bind looks up each required view in a fixed order and throws on the first
 * one it cannot find. The resulting object only keeps final references and does no further work.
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

public final class ItemAdvertsQuickFiltersSliderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to this field as well.
   */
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

  private ItemAdvertsQuickFiltersSliderBinding(@NonNull MaterialCardView rootView,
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

  @NonNull
  public static ItemAdvertsQuickFiltersSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new view is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, and the view
    // is attached by hand afterwards; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_adverts_quick_filters_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersSliderBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a MaterialCardView.
    MaterialCardView cvFilter = (MaterialCardView) rootView;
    int id;
    // Each step stores the ID in id before searching, so a break leaves id holding the first view
    // not found; the lookups run in the order ivClose, ivDropDown, ivSelected, tvTitle.
    missingId: {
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

      return new ItemAdvertsQuickFiltersSliderBinding((MaterialCardView) rootView, cvFilter,
          ivClose, ivDropDown, ivSelected, tvTitle);
    }
    // For example, if ivClose and ivDropDown are found but ivSelected is not, id still holds
    // R.id.ivSelected, the message ends with that resource's name, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
