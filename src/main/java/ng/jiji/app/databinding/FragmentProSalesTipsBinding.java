/*
 * Binds the pro sales tips screen's layout to typed view references. Either inflate method builds
 * the view tree and hands it to bind, which looks up eight required children by id in a fixed
 * order and stores them in the final fields of an immutable holder. The first lookup that returns
 * null stops the search and raises a NullPointerException naming that view's resource, so callers
 * get either every view or none. The root must be a CoordinatorLayout, since bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Instances come only from bind, so each public field is a view that was present under the root at
 * bind time.
 */
public final class FragmentProSalesTipsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvNext;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpTips;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private, and bind has already checked every argument for null before it calls this.
   */
  private FragmentProSalesTipsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cvNext,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvNext, @NonNull ViewPager2 vpTips,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvNext = cvNext;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvNext = tvNext;
    this.vpTips = vpTips;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that passes no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentProSalesTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it; attaching is always left to the addView below.
    View root = inflater.inflate(R.layout.fragment_pro_sales_tips, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProSalesTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in field order. If both cvNext and vpTips are absent, id still holds R.id.cvNext
    // at the break, so only the first absent view is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvNext;
      MaterialCardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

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

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vpTips;
      ViewPager2 vpTips = ViewBindings.findChildViewById(rootView, id);
      if (vpTips == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout fails here with ClassCastException, after
      // all children were found.
      return new FragmentProSalesTipsBinding((CoordinatorLayout) rootView, appBar, cvNext,
          stateView, toolbarIvBack, toolbarTvTitle, tvNext, vpTips, wormDotsIndicator);
    }
    // getResourceName gives the package:type/entry form, so a missing tvNext yields a message
    // ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
