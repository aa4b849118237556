/*
 * Gives typed references to the two views of the fragment_lp_ads layout: an ImageButton and a
 * RecyclerView under a FrameLayout root. Both inflate overloads create the views and pass them to
 * bind, which requires both views and fails on the first absent ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentLpAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backToTop;

  @NonNull
  public final RecyclerView list;

  private FragmentLpAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backToTop,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.backToTop = backToTop;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLpAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLpAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind then casts. Parent is used only to
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_lp_ads, parent, false);
    // A null parent with attachToParent set to true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLpAdsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // backToTop is checked first, so if both views are absent the error names only backToTop.
      id = R.id.backToTop;
      ImageButton backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a FrameLayout.
      return new FragmentLpAdsBinding((FrameLayout) rootView, backToTop, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
