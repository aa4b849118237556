/*
 * Wraps the fragment_subcategories layout in typed references to its CoordinatorLayout root and
 * six children, among them an AppBarLayout, a MaterialToolbar, a card view, a RecyclerView and a
 * StateView. The one-argument inflate defers to the three-argument one. That overload inflates
 * detached, adds the root to the parent if asked, and then calls bind. bind checks the six IDs in
 * declaration order and throws a NullPointerException naming the first one absent, so a returned
 * binding never has a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSubcategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialToolbar tb;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  /**
   * Only bind calls this, after confirming that each of the six views exists.
   */
  private FragmentSubcategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cvSearch,
      @NonNull RecyclerView rvList, @NonNull StateView stateView, @NonNull MaterialToolbar tb,
      @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvSearch = cvSearch;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tb = tb;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. Adding happens only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoriesBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // tb is searched after state_view, so a layout lacking both reports state_view.
      id = R.id.tb;
      MaterialToolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a CoordinatorLayout.
      return new FragmentSubcategoriesBinding((CoordinatorLayout) rootView, appBar, cvSearch,
          rvList, stateView, tb, toolbarIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with cvSearch absent, id is R.id.cvSearch and the text reads "Missing required view
    // with ID: " followed by a name like package:id/cvSearch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
