/*
 * Binds the item_looped_banners layout, whose FrameLayout root holds a ViewPager found by ID. The
 * one-argument inflate passes no parent. The three-argument inflate inflates, optionally attaches,
 * and hands the root to bind, which can also be used on an already inflated view.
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
import androidx.viewpager.widget.ViewPager;

import ng.jiji.app.R;

public final class ItemLoopedBannersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager vpBanners;

  private ItemLoopedBannersBinding(@NonNull FrameLayout rootView, @NonNull ViewPager vpBanners) {
    this.rootView = rootView;
    this.vpBanners = vpBanners;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoopedBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoopedBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_looped_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoopedBannersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpBanners;
      // findChildViewById searches beneath rootView, so the pager must be a descendant and cannot
      // be the root itself.
      ViewPager vpBanners = ViewBindings.findChildViewById(rootView, id);
      if (vpBanners == null) {
        break missingId;
      }

      return new ItemLoopedBannersBinding((FrameLayout) rootView, vpBanners);
    }
    // getResourceName turns the failed numeric id into its resource name, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
