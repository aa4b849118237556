/*
 * Binds the item_advert_details_ad_top_banner layout. Its FrameLayout root also serves as
 * flBackground, and it must contain a Google Mobile Ads AdManagerAdView under R.id.vExample.
 * inflate builds the tree and hands it to bind, which throws if that view is missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsAdTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final AdManagerAdView vExample;

  private ItemAdvertDetailsAdTopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull AdManagerAdView vExample) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.vExample = vExample;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsAdTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsAdTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; a true attachToParent is
    // honored afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_ad_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsAdTopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it cannot trigger the missing-view
      // path.
      FrameLayout flBackground = (FrameLayout) rootView;

      id = R.id.vExample;
      AdManagerAdView vExample = ViewBindings.findChildViewById(rootView, id);
      if (vExample == null) {
        break missingId;
      }

      return new ItemAdvertDetailsAdTopBannerBinding((FrameLayout) rootView, flBackground,
          vExample);
    }
    // Only R.id.vExample can reach this line, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
