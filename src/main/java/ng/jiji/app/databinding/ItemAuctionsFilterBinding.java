/*
 * Binds an auctions filter item layout whose root is a MaterialCardView holding an icon, a select
 * icon and a filter text. inflate produces the view, and bind resolves the three children by id,
 * throwing on the first one that is missing. Unlike the other fields, vFilter is not looked up by
 * id, so vFilter and getRoot return the same object.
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

public final class ItemAuctionsFilterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvFilter;

  /**
   * This is the same instance as rootView, because bind assigns it from the root.
   */
  @NonNull
  public final MaterialCardView vFilter;

  private ItemAuctionsFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivSelect,
      @NonNull TextView tvFilter, @NonNull MaterialCardView vFilter) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvFilter = tvFilter;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auctions_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionsFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only three children are searched, in the order ivIcon, ivSelect, tvFilter, and id holds
      // the first one not found when the block ends.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The root card itself is the vFilter view
      MaterialCardView vFilter = (MaterialCardView) rootView;

      // rootView is cast twice, here and for vFilter above. A root that is not a MaterialCardView
      // throws ClassCastException at the first cast, before this line runs.
      return new ItemAuctionsFilterBinding((MaterialCardView) rootView, ivIcon, ivSelect, tvFilter,
          vFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
