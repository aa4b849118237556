/*
 * Wraps the item_admob_ad layout: inflate builds the view tree, and bind collects from it a banner
 * FrameLayout, a ClipCornersLayout container and a TextView, failing fast when one is absent.
 * Unlike a plain lookup, the flBackground field is the root itself rather than a child found by
 * id.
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
import ng.jiji.app.views.ClipCornersLayout;

public final class ItemAdmobAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout lBanner;

  @NonNull
  public final ClipCornersLayout lContainer;

  @NonNull
  public final TextView tvAd;

  private ItemAdmobAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackground,
      @NonNull FrameLayout lBanner, @NonNull ClipCornersLayout lContainer,
      @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.lBanner = lBanner;
    this.lContainer = lContainer;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root handed to bind;
    // attaching is done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admob_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as flBackground without any lookup, so it can never be the missing view;
      // the cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout flBackground = (FrameLayout) rootView;

      id = R.id.lBanner;
      FrameLayout lBanner = ViewBindings.findChildViewById(rootView, id);
      if (lBanner == null) {
        break missingId;
      }

      id = R.id.lContainer;
      ClipCornersLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new ItemAdmobAdBinding((FrameLayout) rootView, flBackground, lBanner, lContainer,
          tvAd);
    }
    // Reached only after a break; id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
