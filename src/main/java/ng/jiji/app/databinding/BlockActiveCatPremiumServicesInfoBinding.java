/*
 * Binds the block_active_cat_premium_services_info layout, whose FrameLayout root holds one
 * required LinearLayout. Both inflate overloads route through bind, which throws a
 * NullPointerException naming active_services_layout if that view is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockActiveCatPremiumServicesInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference kept; callers reach anything else through getRoot or this layout.
   */
  @NonNull
  public final LinearLayout activeServicesLayout;

  private BlockActiveCatPremiumServicesInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activeServicesLayout) {
    this.rootView = rootView;
    this.activeServicesLayout = activeServicesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockActiveCatPremiumServicesInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the FrameLayout root, not parent, is returned; with
   * attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static BlockActiveCatPremiumServicesInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_active_cat_premium_services_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockActiveCatPremiumServicesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_services_layout;
      LinearLayout activeServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeServicesLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds; a root of another type
      // throws a ClassCastException here.
      return new BlockActiveCatPremiumServicesInfoBinding((FrameLayout) rootView,
          activeServicesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
