/*
 * Wraps the item_search_last_adverts_show_all layout, whose root is a MaterialCardView with no
 * children to find. bind checks the root for null and stores it twice, once as the root and once
 * as cvBackground.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemSearchLastAdvertsShowAllBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  private ItemSearchLastAdvertsShowAllBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBackground) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLastAdvertsShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLastAdvertsShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_last_adverts_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLastAdvertsShowAllBinding bind(@NonNull View rootView) {
    // Without this check both casts would accept null, and the binding would hold null in fields
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cvBackground is the root itself, so both fields point to the same card, and changes made
    // through either show on the other.
    MaterialCardView cvBackground = (MaterialCardView) rootView;

    return new ItemSearchLastAdvertsShowAllBinding((MaterialCardView) rootView, cvBackground);
  }
}
