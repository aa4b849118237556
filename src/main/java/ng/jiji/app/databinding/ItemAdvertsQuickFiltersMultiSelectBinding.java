/*
 * Wraps the item_adverts_quick_filters_multi_select layout, a MaterialCardView root with close,
 * drop-down and selected images and a title. inflate builds the tree and bind fills the holder,
 * using the root directly as cvFilter and finding the four children by id in order. The first
 * absent child stops the search and is named in a NullPointerException.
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

public final class ItemAdvertsQuickFiltersMultiSelectBinding implements ViewBinding {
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

  private ItemAdvertsQuickFiltersMultiSelectBinding(@NonNull MaterialCardView rootView,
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
   * Delegates with a null parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static ItemAdvertsQuickFiltersMultiSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. addView below does the
    // attaching and needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_adverts_quick_filters_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field reuses the root, so the only failure here is a wrong root type, which
      // throws ClassCastException.
      MaterialCardView cvFilter = (MaterialCardView) rootView;

      // Checks run ivClose, ivDropDown, ivSelected, then tvTitle. With ivClose and ivDropDown
      // found but ivSelected absent, id ends as R.id.ivSelected and tvTitle is not searched.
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

      return new ItemAdvertsQuickFiltersMultiSelectBinding((MaterialCardView) rootView, cvFilter,
          ivClose, ivDropDown, ivSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
