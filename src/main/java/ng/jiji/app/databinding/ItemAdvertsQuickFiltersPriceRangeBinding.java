/*
 * Binds the item_adverts_quick_filters_price_range layout to final typed fields; its
 * MaterialCardView root holds close, drop-down and selected images and a title. inflate just
 * builds the tree and calls bind. bind treats the root as cvFilter and resolves the other four
 * views by id, throwing for the first that is not present.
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

public final class ItemAdvertsQuickFiltersPriceRangeBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller and passes the same card as rootView and cvFilter.
   */
  private ItemAdvertsQuickFiltersPriceRangeBinding(@NonNull MaterialCardView rootView,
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
  public static ItemAdvertsQuickFiltersPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout, not the parent, before the
    // optional addView.
    View root = inflater.inflate(R.layout.item_adverts_quick_filters_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsQuickFiltersPriceRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root by cast, so it has no id lookup and never reaches the
      // missing-id path.
      MaterialCardView cvFilter = (MaterialCardView) rootView;

      // id changes just before each of the four searches. If ivClose alone is absent, the block
      // exits at once with id equal to R.id.ivClose.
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

      return new ItemAdvertsQuickFiltersPriceRangeBinding((MaterialCardView) rootView, cvFilter,
          ivClose, ivDropDown, ivSelected, tvTitle);
    }
    // getResourceName converts the remembered int id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
