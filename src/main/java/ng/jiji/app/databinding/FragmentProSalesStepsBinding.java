/*
 * Binds the fragment_pro_sales_steps layout, exposing its app bar, the bTryProSales button, the
 * flPreview frame with its ivPreview image, the rvSteps list, a StateView and the toolbar's back
 * icon, title and subtitle. inflate builds the tree and passes the root to bind. bind resolves the
 * nine children one by one and constructs the binding only when every one is found. All fields are
 * final, and after bind returns none of them is null. The first absent id stops the lookups and is
 * thrown as a NullPointerException naming that resource.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * The private constructor means instances come only from bind, directly or via inflate.
 */
public final class FragmentProSalesStepsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to it; a layout with a different top
   * element throws ClassCastException once all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Comes from the id app_bar; stateView, toolbarIvBack, toolbarTvSubtitle and toolbarTvTitle also
   * come from snake_case ids, and the other fields match their ids.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bTryProSales;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvSubtitle;

  @NonNull
  public final TextView toolbarTvTitle;

  private FragmentProSalesStepsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bTryProSales,
      @NonNull FrameLayout flPreview, @NonNull AppCompatImageView ivPreview,
      @NonNull RecyclerView rvSteps, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvSubtitle,
      @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bTryProSales = bTryProSales;
    this.flPreview = flPreview;
    this.ivPreview = ivPreview;
    this.rvSteps = rvSteps;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvSubtitle = toolbarTvSubtitle;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProSalesStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps no LayoutParams from a container and the caller has to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for the root's LayoutParams but never lets the inflater attach, so the returned
    // view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_pro_sales_steps, parent, false);
    // A true attachToParent requires a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere from this layout, because it only searches beneath
   * rootView and creates no views.
   */
  @NonNull
  public static FragmentProSalesStepsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each break exits with id holding the id that failed. For example, if ivPreview is missing,
    // appBar, bTryProSales and flPreview are found first, id equals R.id.ivPreview at the break,
    // and the five later views are not searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bTryProSales;
      MaterialButton bTryProSales = ViewBindings.findChildViewById(rootView, id);
      if (bTryProSales == null) {
        break missingId;
      }

      id = R.id.flPreview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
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

      id = R.id.toolbar_tv_subtitle;
      TextView toolbarTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new FragmentProSalesStepsBinding((CoordinatorLayout) rootView, appBar, bTryProSales,
          flPreview, ivPreview, rvSteps, stateView, toolbarIvBack, toolbarTvSubtitle,
          toolbarTvTitle);
    }
    // Converts the failing id to its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
