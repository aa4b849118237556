/*
 * Holds typed references to the auction gallery screen: a pager, a preview list, a state view, a
 * label, and toolbar back and title views, all under an app bar. inflate builds the tree from the
 * gallery layout and hands it to bind. bind looks up all seven children in a fixed order and
 * builds the holder only when every lookup succeeds. If any of these ids is dropped or renamed in
 * the layout, creation fails at once instead of failing later where the view is used.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentAuctionGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvPreviews;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ViewPager2 vpGallery;

  private FragmentAuctionGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvPreviews,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvLabel, @NonNull ViewPager2 vpGallery) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvPreviews = rvPreviews;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvLabel = tvLabel;
    this.vpGallery = vpGallery;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the root is returned detached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind requires.
    // When attachToParent is true, the addView step below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auction_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvPreviews;
      RecyclerView rvPreviews = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviews == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The toolbar children are resolved from the same root as the other views, so they follow
      // the same order-and-stop rule.
      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vpGallery;
      ViewPager2 vpGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpGallery == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root must be a CoordinatorLayout, or the
      // cast throws.
      return new FragmentAuctionGalleryBinding((CoordinatorLayout) rootView, appBar, rvPreviews,
          stateView, toolbarIvBack, toolbarTvTitle, tvLabel, vpGallery);
    }
    // For example, if only tvLabel is absent, the first five lookups succeed and id stays at
    // R.id.tvLabel, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
