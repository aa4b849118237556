/*
 * Binds the fragment_pro_sales_daily_budget layout, exposing its app bar, the rvOptions list, the
 * svBackground scroll view, a StateView and the toolbar's back icon, title and subtitle. inflate
 * creates the tree and passes its root to bind. bind looks up the seven children in a fixed order
 * and calls the private constructor only when all of them exist, so every field is non-null
 * afterwards. The first absent id ends the search and is thrown as a NullPointerException carrying
 * its resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Instances exist only through bind or inflate, since the constructor is private.
 */
public final class FragmentProSalesDailyBudgetBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the root to that class; any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final StateView stateView;

  /**
   * Bound from the id svBackground; unlike appBar, stateView and the toolbar fields, its field
   * name matches its id.
   */
  @NonNull
  public final NestedScrollView svBackground;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvSubtitle;

  @NonNull
  public final TextView toolbarTvTitle;

  private FragmentProSalesDailyBudgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvOptions,
      @NonNull StateView stateView, @NonNull NestedScrollView svBackground,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvSubtitle,
      @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvOptions = rvOptions;
    this.stateView = stateView;
    this.svBackground = svBackground;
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
  public static FragmentProSalesDailyBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied here and attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesDailyBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; attaching happens below so that bind
    // gets the layout root, which inflating with attach true would not return.
    View root = inflater.inflate(R.layout.fragment_pro_sales_daily_budget, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent must be supplied
    // whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProSalesDailyBudgetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Leaving through break keeps id set to the view that was not found. For example, if
    // toolbar_tv_subtitle is absent, the first five lookups succeed, id is
    // R.id.toolbar_tv_subtitle at the break, and toolbar_tv_title is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.svBackground;
      NestedScrollView svBackground = ViewBindings.findChildViewById(rootView, id);
      if (svBackground == null) {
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

      // Reached only after all seven lookups returned a view.
      return new FragmentProSalesDailyBudgetBinding((CoordinatorLayout) rootView, appBar, rvOptions,
          stateView, svBackground, toolbarIvBack, toolbarTvSubtitle, toolbarTvTitle);
    }
    // Looks up the name of the failing id so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
