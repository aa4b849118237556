/*
 * Binds the fragment_post_ad_categories layout's seven views to final fields under a
 * CoordinatorLayout root: an AppBarLayout, a MaterialCardView, an EditText, two
 * AppCompatImageViews, a RecyclerView and a StateView. Both inflate overloads end in bind. bind
 * finds each id in turn and either builds the binding or throws, naming the first id it could not
 * resolve.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPostAdCategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvSearch;

  /**
   * Typed as EditText, so only EditText members are reachable without a cast.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * ivClear and toolbarIvBack share a type, so swapping them in the constructor call would still
   * compile but bind the wrong views; bind passes them in declaration order.
   */
  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  private FragmentPostAdCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostAdCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostAdCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed and addView is called separately, so root is the layout root that bind
    // expects; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_post_ad_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostAdCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids mix styles: app_bar, rv_list, state_view and toolbar_iv_back are snake case while
      // cvSearch, etSearch and ivClear are not. Each field keeps the camel-case form of its id.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The id is rv_list here, while other layouts in this package use rvList or list for their
      // RecyclerView, so the field name alone does not tell which id is looked up.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // Reached only when all seven views were found; a root that is not a CoordinatorLayout makes
      // the cast throw ClassCastException.
      return new FragmentPostAdCategoriesBinding((CoordinatorLayout) rootView, appBar, cvSearch,
          etSearch, ivClear, rvList, stateView, toolbarIvBack);
    }
    // Example: if app_bar and cvSearch are found but etSearch is not, id holds R.id.etSearch here.
    // The four later lookups were skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
